/*
 * Turns an edit text into a search box that reports its input to a SearchViewListener and, while
 * the field is empty, draws a centred search icon followed by a search label. Every text change
 * calls onSearch with the new text when it is non-empty, or onInputEmpty when it has become empty.
 * The keyboard search action also calls onSearch and then toggles the soft keyboard. The icon
 * size, label colour and label size are read from the searchedit styleable attributes before the
 * paint is built from them. The icon drawable is loaded when the view is attached and released
 * when it is detached.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.melderel.ev.R;

public class SearchView2 extends AppCompatEditText {

    /**
     * Kept from construction because drawing, attaching and keyboard handling all need it after
     * the constructor returns.
     */
    private Context mContext;
    /**
     * Side length in pixels of the square icon; it also sets how far right the label starts.
     */
    private float searchSize = 0;
    private float textSize = 0;
    private int textColor = 0xff000000;
    private Paint paint;
    private Drawable mDrawable;
    /**
     * May stay null; each callback site checks it before calling.
     */
    private SearchViewListener mListener;

    public interface SearchViewListener {
        void onSearch(String input);

        void onInputEmpty();

        void onRefreshAutoComplete(String input);
    }

    public void setSearchViewListener(SearchViewListener listener) {
        mListener = listener;
    }

    public SearchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before InitPaint, which reads textColor and textSize that this call sets.
        InitResource(context, attrs);
        InitPaint();

        setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                notifyStartSearching(getText().toString());
            }
            // Returns true for every action, so each action counts as handled, including actions
            // other than search.
            return true;
        });

        this.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // This fires on every edit, so the listener's onSearch runs once per keystroke and
                // not only on the search action.
                if (s.toString().length() > 0) {
                    notifyStartWhenTyping(s.toString());
                } else {
                    if (mListener != null) {
                        mListener.onInputEmpty();
                    }
                }
            }
        });
    }

    private void notifyStartSearching(String text) {
        if (mListener != null) {
            mListener.onSearch(text);
        }
        //Hide the input method panel
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void notifyStartWhenTyping(String text) {
        if (mListener != null) {
            mListener.onSearch(text);
        }
    }

    private void InitResource(Context context, AttributeSet attrs) {
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.searchedit);
        // Index 0 of the searchedit array; the default is 18 density-independent units turned into
        // pixels plus 0.5, e.g. 18*2+0.5 = 36.5 px at density 2.
        searchSize = a.getDimension(0, 18
                * context.getResources().getDisplayMetrics().density + 0.5f);
        textColor = a.getColor(1, 0xff848484);
        // Index 2; the default of 14 units becomes 14*2+0.5 = 28.5 px at density 2.
        textSize = a.getDimension(2, 14
                * context.getResources().getDisplayMetrics().density + 0.5f);
        a.recycle();
    }

    private void InitPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        DrawSearchIcon(canvas);
    }

    /**
     * Draws only when the field is empty. Icon, an 8 px gap and the label are centred as one
     * block, e.g. width 400, icon 36.5 and label 60 give nStartX = (400-36.5-60-8)/2 = 147.75, and
     * the icon is centred vertically on its own height.
     */
    private void DrawSearchIcon(Canvas canvas) {
        if (getText().toString().length() == 0) {
            float measureText = paint.measureText(mContext.getText(R.string.search).toString());
            float fontLeading = getFontLeading(paint);
            float nStartX, nStartY;
            nStartX = (getWidth() - searchSize - measureText - 8.0f) / 2;
            nStartY = (getHeight() - searchSize) / 2;
            canvas.save();
            // Adding the scroll offsets keeps the hint in the same place on screen when the text
            // content is scrolled.
            canvas.translate(getScrollX() + nStartX, getScrollY() + nStartY);
            if (null != mDrawable) {
                mDrawable.draw(canvas);
            }
            // Coordinates are relative to the translated origin. The baseline comes from the view
            // height and the font height (bottom minus top) and is then lifted by nStartY to
            // cancel the vertical translation.
            canvas.drawText(mContext.getString(R.string.search),
                    getScrollX() + searchSize + 8.0f, getScrollY()
                            + (getHeight() - (getHeight() - fontLeading) / 2.0f)
                            - paint.getFontMetrics().bottom - nStartY, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable is loaded only when none is held; detaching sets it back to null, so it is
        // reloaded on each new attach. If loading throws, it stays null and only the label is
        // drawn.
        if (mDrawable == null) {
            try {
                mDrawable = mContext.getDrawable(R.drawable.icon_search_normal);
            } catch (java.lang.Exception localException) {
            }
            if (null != mDrawable) {
                // Bounds start at the origin, so the canvas translation in DrawSearchIcon alone
                // sets where the icon appears.
                mDrawable.setBounds(0, 0, (int) (searchSize), (int) (searchSize));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDrawable != null) {
            // Clearing the callback stops the drawable from keeping a reference back to this view
            // after it is detached.
            mDrawable.setCallback(null);
            mDrawable = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the full font height, bottom minus top, taken from the paint's metrics.
     */
    public float getFontLeading(Paint p) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return fm.bottom - fm.top;
    }
}
