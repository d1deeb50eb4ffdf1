package com.melderel.ev.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.melderel.ev.login.EditTextWithDel;

/**
 * An input field with a clear icon at its end while it has focus and text (as EditTextWithDel);
 * it sets its own focus listener, which callers may wrap.
 */
public class ClearEditText extends EditTextWithDel {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
