/*
 * Builds one PopupWindow with two RadioGroups, selects the stored color and width level, and then
 * attaches the listeners. Each later change goes to the page through INative2JSInterface and is
 * saved in WhiteBoardSetting, so the next popup opens on the same choice. The stored width level
 * indexes mWidthImageIds after subtracting one, so it must lie between 1 and 4. A touch outside
 * the popup closes it.
 */
package com.melderel.ev.whiteboard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.melderel.ev.R;

/**
 * Popup for choosing the pencil color and line width (layout pen_property). It pushes each choice
 * to the page and stores it in WhiteBoardSetting, as NitePenSetting does for the highlighter.
 */
public class PencilSetting {

    private Context mContext;
    private View mRootView;
    private View mParentView;
    /**
     * Set by initDialog, which the constructor runs, so it is non-null from construction on.
     */
    private PopupWindow mDialog;
    private INative2JSInterface mJSInterface;

    private RadioGroup mColorGrp;
    private RadioGroup mLineWidthGrp;

    /**
     * Index i holds width level i + 1. Levels run from 1 to 4.
     */
    private final int[] mWidthImageIds = new int[]{
            R.id.iv_line_width_1,
            R.id.iv_line_width_2,
            R.id.iv_line_width_3,
            R.id.iv_line_width_4,
    };

    public PencilSetting(Context context, INative2JSInterface iCallJSInterface) {
        this.mContext = context;
        this.mJSInterface = iCallJSInterface;
        initDialog();
    }

    private void initDialog() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.pen_property, null);
        mColorGrp = mRootView.findViewById(R.id.rg_pencil_color);
        mLineWidthGrp = mRootView.findViewById(R.id.rg_line_width);

        mDialog = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background set together with setOutsideTouchable lets the popup receive touches that
        // fall outside it.
        mDialog.setBackgroundDrawable(new BitmapDrawable());
        mDialog.setOutsideTouchable(true);
        mDialog.setFocusable(true);
        // An ACTION_OUTSIDE touch is consumed after dismissing the popup. Other touches return
        // false so the radio buttons still receive them.
        mDialog.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                mDialog.dismiss();
                return true;
            }
            return false;
        });

        // The saved choice is checked before the listeners are attached, so opening the popup sends
        // nothing to the page.
        mLineWidthGrp.check(mWidthImageIds[WhiteBoardSetting.getInstance().getPencilWidthLevel() - 1]);
        // A stored color that matches none of the four buttons leaves the color group unchecked.
        PenColorMode color = PenColorMode.getColorModeByName(WhiteBoardSetting.getInstance().getPencilColor());
        if (color == PenColorMode.BLACK) {
            mColorGrp.check(R.id.iv_color_black);
        } else if (color == PenColorMode.BLUE) {
            mColorGrp.check(R.id.iv_color_blue);
        } else if (color == PenColorMode.RED) {
            mColorGrp.check(R.id.iv_color_red);
        } else if (color == PenColorMode.YELLOW) {
            mColorGrp.check(R.id.iv_color_yellow);
        }

        mColorGrp.setOnCheckedChangeListener(colorCheckedListener);
        mLineWidthGrp.setOnCheckedChangeListener(lineWidthCheckedListener);
    }

    /**
     * A check on one of the four buttons sends that color to the page and stores its name. Any
     * other id leaves the color unchanged. The toolbar icon is refreshed in both cases.
     */
    private final RadioGroup.OnCheckedChangeListener colorCheckedListener = (group, checkedId) -> {
        PenColorMode color = null;
        if (checkedId == R.id.iv_color_black) {
            color = PenColorMode.BLACK;
        } else if (checkedId == R.id.iv_color_blue) {
            color = PenColorMode.BLUE;
        } else if (checkedId == R.id.iv_color_red) {
            color = PenColorMode.RED;
        } else if (checkedId == R.id.iv_color_yellow) {
            color = PenColorMode.YELLOW;
        }
        if (color != null) {
            mJSInterface.setLineColor(color);
            WhiteBoardSetting.getInstance().setPencilColor(color.getName());
        }
        mJSInterface.refreshToolbarIcon();
    };

    private final RadioGroup.OnCheckedChangeListener lineWidthCheckedListener = (group, checkedId) -> {
        // Maps the checked id back to its level by position. The third id gives level 3, which is
        // sent to the page and stored.
        for (int i = 0; i < mWidthImageIds.length; i++) {
            if (checkedId == mWidthImageIds[i]) {
                mJSInterface.setLineWidth(i + 1);
                WhiteBoardSetting.getInstance().setPencilWidthLevel(i + 1);
            }
        }
    };

    /**
     * setParentView must be called first. The popup is shifted 10 dp right and 170 dp up from the
     * anchor's bottom-left corner, as the highlighter's.
     */
    public void show() {
        if (mDialog == null) {
            initDialog();
        }

        if (!mDialog.isShowing()) {
            // At density 3.0 the offsets are 30 px right and 510 px up. The negative y offset
            // lifts the popup above the anchor's bottom edge.
            mDialog.showAsDropDown(mParentView, dpToPx(10), -dpToPx(170));
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setParentView(View parent) {
        mParentView = parent;
    }

    public int dpToPx(int value) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp is 15 px at density 1.5, and 27.5 rounds to 28 px at
        // density 2.75.
        return Math.round(value * density);
    }
}
