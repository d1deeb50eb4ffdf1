package com.melderel.ev.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melderel.ev.R;
import com.google.android.material.button.MaterialButton;

/**
 * Button that always takes the HexBtnStyle style.
 */
public class HexButton extends MaterialButton {

    private static final String TAG = "HexButton";

    public HexButton(@NonNull Context context) {
        this(context, null);
        Log.d(TAG, "HexButton: 1");
    }

    public HexButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.hexBtnStyle);
        Log.d(TAG, "HexButton: 2");
    }

    public HexButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends here and passes the theme's hexBtnStyle (HexBtnStyle) as the third
        // super argument, so defStyleAttr never changes the style.
        super(context, attrs, R.attr.hexBtnStyle);
        Log.d(TAG, "HexButton: 3");
    }
}
