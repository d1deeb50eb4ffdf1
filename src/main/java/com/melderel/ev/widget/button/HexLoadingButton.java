/*
 * Material button that can swap its label for a spinning circular progress drawable while work
 * runs, then restore itself. The constructor builds the drawable as the left compound drawable and
 * records the text and padding present right after inflation. startLoading blanks the text, shifts
 * the spinner toward the middle with a posted left padding, dims and disables the button and
 * notifies an optional listener. finishLoading undoes each step from the recorded values, and
 * isLoading tells which of the two ran last.
 */
package com.melderel.ev.widget.button;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.melderel.ev.R;
import com.melderel.ev.extended.ExtendedKt;
import com.google.android.material.button.MaterialButton;

public class HexLoadingButton extends MaterialButton {

    private static final String TAG = "HexLoadingButton";

    private CircularProgressDrawable circularProgressDrawable;
    private boolean isLoading = false;

    private String oldText;

    private int orgPaddingLeft;//原padding记录
    private int orgPaddingRight;
    private int orgPaddingTop;
    private int orgPaddingBottom;

    private float loadingCenterRadius = 20f;//loading drawable 大小

    public HexLoadingButton(@NonNull Context context) {
        this(context, null);
        Log.d(TAG, "HexButton: 1");
    }

    public HexLoadingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.hexBtnStyle);
        Log.d(TAG, "HexButton: 2");
    }

    /**
     * As in the other constructors, the theme's hexBtnStyle is passed on, so defStyleAttr is
     * ignored; the drawable is set up before the text and padding are recorded.
     */
    public HexLoadingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, R.attr.hexBtnStyle);
        initLoadingDrable();
        getOrgData();
        Log.d(TAG, "HexButton: 3");
    }

    private void getOrgData() {
        // Captured once here, so finishLoading restores this constructor-time text even if setText
        // was called afterwards.
        oldText = getText().toString();
        orgPaddingLeft = getPaddingLeft();
        orgPaddingRight = getPaddingRight();
        orgPaddingTop = getPaddingTop();
        orgPaddingBottom = getPaddingBottom();

        Log.d(TAG, "getOrgData: " +
                "oldText:" + oldText +
                " orgPaddingLeft:" + orgPaddingLeft +
                " orgPaddingRight:" + orgPaddingRight +
                " orgPaddingTop:" + orgPaddingTop +
                " orgPaddingBottom:" + orgPaddingBottom);
    }

    public void setLoadingCenterRadius(float loadingCenterRadius) {
        this.loadingCenterRadius = loadingCenterRadius;
        circularProgressDrawable.setCenterRadius(loadingCenterRadius);
    }

    /**
     * The padding is set in a posted runnable so getWidth returns the laid-out width. Left padding
     * becomes half of it: a 600 px wide button gets 300 px on the left and zero on the other
     * sides, which pushes the left compound spinner toward the centre.
     */
    public void setLeftPaddingCenter(MaterialButton loginBtn) {
        loginBtn.post(() -> {
            int width = loginBtn.getWidth();
            Log.d(TAG, "Width: " + width);
            loginBtn.measure(0, 0);
            loginBtn.setPadding(width / 2, 0, 0, 0);
        });
    }

    public void resetPadding() {
        setPadding(orgPaddingLeft
                , orgPaddingTop
                , orgPaddingRight
                , orgPaddingBottom);
    }

    /**
     * 初始化loading drawable参数
     */
    private void initLoadingDrable() {
        circularProgressDrawable = new CircularProgressDrawable(getContext());
        circularProgressDrawable.setStyle(CircularProgressDrawable.LARGE);
        circularProgressDrawable.setBounds(0, 0, 5, 5);
        circularProgressDrawable.setStrokeWidth(10f);
        circularProgressDrawable.setColorSchemeColors(ExtendedKt.getColorX(getContext(), R.color.White));
        circularProgressDrawable.setStrokeCap(Paint.Cap.SQUARE);

        // Initial radius; a later setLoadingCenterRadius call updates the drawable directly.
        circularProgressDrawable.setCenterRadius(loadingCenterRadius);

        setCompoundDrawables(circularProgressDrawable, null, null, null);
    }

    public void startLoading() {
        setLeftPaddingCenter(this);
        // The label is cleared here and restored from oldText in finishLoading.
        setText("");
        circularProgressDrawable.start();
        setFocusable(false);
        setClickable(false);
        setAlpha(0.4f);
        // The listener runs before isLoading becomes true, so inside onLoadingStart isLoading
        // still reports false.
        if(loadingBtnListener != null) {
            loadingBtnListener.onLoadingStart();
        }
        isLoading = true;
        Log.d(TAG, ": LoadingStart");
    }

    private IHexLoadingBtnListener loadingBtnListener;

    public void startLoading(IHexLoadingBtnListener loadingBtnListener) {
        // The listener is stored in the field, so it also fires on later calls to the no-argument
        // startLoading and finishLoading.
        this.loadingBtnListener = loadingBtnListener;
        startLoading();
    }

    public void finishLoading() {
        resetPadding();
        // finishLoading may run without a prior startLoading; the drawable is only stopped when it
        // is running.
        if (circularProgressDrawable.isRunning()) {
            circularProgressDrawable.stop();
        }
        setFocusable(true);
        setClickable(true);
        setAlpha(1f);
        if(loadingBtnListener != null) {
            loadingBtnListener.onLoadingFinish();
        }
        setText(oldText);
        isLoading = false;
        Log.d(TAG, ": finishLoading");
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void finishLoading(IHexLoadingBtnListener loadingBtnListener) {
        this.loadingBtnListener = loadingBtnListener;
        finishLoading();
    }

    public interface IHexLoadingBtnListener {

        void onLoadingStart();

        void onLoadingFinish();


    }

}
