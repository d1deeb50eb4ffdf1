/*
 * Builds an edit field whose end drawable is a clear icon, shown only while the field is focused
 * and holds text. A text watcher and a focus listener both call updateDeleteIcon, which swaps only
 * the end drawable. onTouchEvent clears the text when an ACTION_UP lands on the icon's side,
 * mirrored for right-to-left layouts.
 */
package com.melderel.ev.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * An input field with a delete icon at its end while it has focus and text; touching the icon
 * clears the text.
 */
public class EditTextWithDel extends AppCompatEditText {

    private Drawable deleteIcon;

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // setCompoundDrawablesRelative uses a drawable's existing bounds, so the icon is sized
        // here to a square the height of the text size.
        deleteIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (deleteIcon != null) {
            int size = (int) getTextSize();
            deleteIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // This is the view's only focus listener; setting another one from outside would replace
        // it, and the icon would stop following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateDeleteIcon());
        // Sets the starting state, so a field created with text but without focus shows no icon.
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        boolean show = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Indexes 0, 1 and 3 keep the start, top and bottom drawables; only the end slot is
        // replaced.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The identity check means a touch only counts while the icon is actually shown.
        if (event.getAction() == MotionEvent.ACTION_UP && deleteIcon != null
                && getCompoundDrawablesRelative()[2] == deleteIcon) {
            boolean rtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
            // For example, with width 600, right padding 20 and a 40-pixel icon, a release at x
            // 540 or more clears the text; in right-to-left layouts the icon sits at the left, so
            // the test becomes x at most left padding plus 40.
            int iconStart = getWidth() - getPaddingRight() - deleteIcon.getBounds().width();
            int iconEndRtl = getPaddingLeft() + deleteIcon.getBounds().width();
            if (rtl ? event.getX() <= iconEndRtl : event.getX() >= iconStart) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
