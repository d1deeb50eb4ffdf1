package com.melderel.ev.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen helpers for the Java callers (ScreenUtilKt holds the Kotlin dp extensions).
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * dp to pixels, rounded to nearest (ScreenUtilKt's Int.dp).
     */
    public static int dp2px(int dp) {
        return ScreenUtilKt.Companion.dpOfInt(dp);
    }

    /**
     * Light status bar with dark icons, as the app's white pages use.
     */
    public static void initStatusBar(Activity activity) {
        setStatusBar(false, activity);
    }

    /**
     * transparent: the page draws behind a see-through status bar with light icons (call
     * screens); otherwise a white status bar with dark icons.
     */
    public static void setStatusBar(boolean transparent, Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            window.setStatusBarColor(Color.WHITE);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
