// Stand-in for a swipe-menu list widget's item class (com.widget.SwipeMenuItem; no library under
// com.widget is served by Maven Central): one button of a row's swipe menu.
package com.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private final Context context;
    private String title;
    private int titleColor;
    private int titleSize;
    private Drawable background;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setBackground(int resId) {
        background = context.getDrawable(resId);
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    String getTitle() {
        return title;
    }

    int getTitleColor() {
        return titleColor;
    }

    int getTitleSize() {
        return titleSize;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }
}
