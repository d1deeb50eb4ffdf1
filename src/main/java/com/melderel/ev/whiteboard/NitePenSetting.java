/*
 * Popup that picks the nite pen's colour (four choices) and line width (levels 1 to 4) and keeps
 * them in step with WhiteBoardSetting. When the popup is built, it checks the radio buttons that
 * match the stored level and colour. Each check change sends the choice to the INative2JSInterface
 * and writes it back to WhiteBoardSetting; colour changes also refresh the toolbar icon. The
 * listeners are attached before the stored values are checked, so those first check calls fire
 * them and send the saved settings to the page again. The popup is anchored to the view given to
 * setParentView and closes on outside touches.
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

public class NitePenSetting {

    private Context mContext;
    private View mRootView;
    private View mParentView;
    private PopupWindow mDialog;
    private INative2JSInterface mJSInterface;

    private RadioGroup mColorGrp;
    private RadioGroup mLineWidthGrp;

    /**
     * The order YELLOW, GREEN, LAKE, PINK matches indices 0 to 3 used in initDialog.
     */
    private final int[] mColorImageIds = new int[]{
            R.id.iv_nite_color_yellow,
            R.id.iv_nite_color_green,
            R.id.iv_nite_color_lake,
            R.id.iv_nite_color_pink
    };

    /**
     * The index is the width level minus one; level 1 maps to the first id.
     */
    private final int[] mWidthImageIds = new int[]{
            R.id.iv_nite_line_width_1,
            R.id.iv_nite_line_width_2,
            R.id.iv_nite_line_width_3,
            R.id.iv_nite_line_width_4,
    };

    /**
     * The context must implement INative2JSInterface, or the cast throws ClassCastException.
     */
    public NitePenSetting(Context context) {
        this.mContext = context;
        this.mJSInterface = (INative2JSInterface) context;
        initDialog();
    }

    /**
     * Use this form when the JavaScript interface is an object other than the context.
     */
    public NitePenSetting(Context context, INative2JSInterface iCallJSInterface) {
        this.mContext = context;
        this.mJSInterface = iCallJSInterface;
        initDialog();
    }


    private void initDialog() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.nite_pen_property, null);
        mColorGrp = mRootView.findViewById(R.id.rg_nite_pen_color);
        mLineWidthGrp = mRootView.findViewById(R.id.rg_nite_pen_line_width);

        mDialog = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setBackgroundDrawable(new BitmapDrawable());
        mDialog.setOutsideTouchable(true);
        mDialog.setFocusable(true);
        mDialog.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mDialog.dismiss();
                    return true;
                }

                return false;
            }
        });


        setListener();

        // The stored level must be 1 to 4, or the array index is out of bounds. For example, level
        // 3 checks mWidthImageIds[2].
        int lwIndex = WhiteBoardSetting.getInstance().getNitePenWidthLevel();
        mLineWidthGrp.check(mWidthImageIds[lwIndex - 1]);

        // The stored name must be non-null and is compared ignoring case. A name that matches none
        // of the four checks no colour button.
        String nitePenColor = WhiteBoardSetting.getInstance().getNitePenColor();

        if (nitePenColor.equalsIgnoreCase(PenColorMode.YELLOW.getName())) {
            mColorGrp.check(mColorImageIds[0]);
        } else if (nitePenColor.equalsIgnoreCase(PenColorMode.GREEN.getName())) {
            mColorGrp.check(mColorImageIds[1]);
        } else if (nitePenColor.equalsIgnoreCase(PenColorMode.LAKE.getName())) {
            mColorGrp.check(mColorImageIds[2]);
        } else if (nitePenColor.equalsIgnoreCase(PenColorMode.PINK.getName())) {
            mColorGrp.check(mColorImageIds[3]);
        }
    }

    private void setListener() {
        mColorGrp.setOnCheckedChangeListener(colorCheckedListener);
        mLineWidthGrp.setOnCheckedChangeListener(lineWidthCheckedListener);
    }

    /**
     * Each known id sends the colour to the page and then saves its name. An unknown id skips
     * both, but the toolbar icon is still refreshed.
     */
    private RadioGroup.OnCheckedChangeListener colorCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.iv_nite_color_yellow) {
                mJSInterface.setLineColor(PenColorMode.YELLOW);

                WhiteBoardSetting.getInstance().setNitePenColor(PenColorMode.YELLOW.getName());
            } else if (checkedId == R.id.iv_nite_color_green) {
                mJSInterface.setLineColor(PenColorMode.GREEN);

                WhiteBoardSetting.getInstance().setNitePenColor(PenColorMode.GREEN.getName());
            } else if (checkedId == R.id.iv_nite_color_lake) {
                mJSInterface.setLineColor(PenColorMode.LAKE);

                WhiteBoardSetting.getInstance().setNitePenColor(PenColorMode.LAKE.getName());
            } else if (checkedId == R.id.iv_nite_color_pink) {
                mJSInterface.setLineColor(PenColorMode.PINK);

                WhiteBoardSetting.getInstance().setNitePenColor(PenColorMode.PINK.getName());
            }

            mJSInterface.refreshToolbarIcon();
        }
    };

    /**
     * Sends the level to the page and saves it, with no toolbar refresh; an unknown id does
     * nothing.
     */
    private RadioGroup.OnCheckedChangeListener lineWidthCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.iv_nite_line_width_1) {
                mJSInterface.setLineWidth(1);

                WhiteBoardSetting.getInstance().setNitePenWidthLevel(1);
            } else if (checkedId == R.id.iv_nite_line_width_2) {
                mJSInterface.setLineWidth(2);

                WhiteBoardSetting.getInstance().setNitePenWidthLevel(2);
            } else if (checkedId == R.id.iv_nite_line_width_3) {
                mJSInterface.setLineWidth(3);

                WhiteBoardSetting.getInstance().setNitePenWidthLevel(3);
            } else if (checkedId == R.id.iv_nite_line_width_4) {
                mJSInterface.setLineWidth(4);

                WhiteBoardSetting.getInstance().setNitePenWidthLevel(4);
            }
        }
    };


    /**
     * Shows the popup only when it is not already showing. It is lifted 170 dp so it sits higher
     * above the anchor. At density 1.5 that is 255 px up and 15 px right.
     */
    public void show() {
        if (mDialog == null) {
            initDialog();
        }

        if (!mDialog.isShowing()) {
            int xOff = dpToPx(10);
            int yOff = dpToPx(170);
            mDialog.showAsDropDown(mParentView, xOff, -yOff);
        }
    }

    public boolean isShowing() {
        if (mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void setParentView(View parent) {
        mParentView = parent;
    }

    /**
     * Scales by the display density. For example, at a density of 1.5, 10 becomes 15.
     */
    public int dpToPx(int value) {
        float density = mContext.getResources()
                .getDisplayMetrics().density;
        return Math.round(value * density);
    }
}
