/*
 * Switches one activity between two inflated views, the current-rate row and the list of rates, by
 * calling setContentView with either binding's root. showingList records which view is on screen,
 * so the back key can return from the list before leaving. Picking a row takes that row's label
 * text as the new wifi rate, stores it and goes back to the rate view. Only the wifi rate can
 * change here; the external rate is carried through as it arrived.
 */
package com.melderel.ev.view.mainpage.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.databinding.CallspeedLayoutBinding;
import com.melderel.ev.databinding.CallspeedWifiBinding;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

/**
 * The call rate screen. The "callspeed" extra is "wifi rate,external rate" (e.g.
 * "2048 Kbps,2048 Kbps"); the row shows the wifi rate and opens the list of eight rates
 * (callspeed_wifi). A choice is saved under "callrate_wifi" in the "settings" preferences; leaving
 * the screen returns the pair, changed or not, under "callspeed" with RESULT_OK.
 */
public class CallSpeedActivity extends BaseActivity {
    private static final String TAG = "CallSpeedActivity";
    private CallspeedLayoutBinding rateBinding;
    private CallspeedWifiBinding listBinding;
    private TextView[] labels;
    private String wifiRate;
    private String externalRate;
    private boolean showingList = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        String callSpeed = getIntent().getStringExtra("callspeed");
        // A null extra gives no rates, and missing parts fall back. With no rates, both values are
        // empty strings. With one rate "1024 Kbps", the screen returns "1024 Kbps,1024 Kbps".
        String[] rates = callSpeed == null ? new String[0] : callSpeed.split(",");
        wifiRate = rates.length > 0 ? rates[0] : "";
        externalRate = rates.length > 1 ? rates[1] : wifiRate;

        rateBinding = CallspeedLayoutBinding.inflate(getLayoutInflater());
        // Both bindings are inflated once, up front, and swapped in and out, so their views and
        // listeners survive each switch.
        listBinding = CallspeedWifiBinding.inflate(getLayoutInflater());
        rateBinding.backIcon.setOnClickListener(v -> back());
        rateBinding.rowWifi.setOnClickListener(v -> showList());
        listBinding.backIcon.setOnClickListener(v -> showRate());

        RelativeLayout[] rows = {listBinding.reCallspeedOne, listBinding.reCallspeedTwo, listBinding.reCallspeedThree,
                listBinding.reCallspeedFour, listBinding.reCallspeedFive, listBinding.reCallspeedSix,
                listBinding.reCallspeedSeven, listBinding.reCallspeedEight};
        labels = new TextView[]{listBinding.tvCallspeedOne, listBinding.tvCallspeedTwo, listBinding.tvCallspeedThree,
                listBinding.tvCallspeedFour, listBinding.tvCallspeedFive, listBinding.tvCallspeedSix,
                listBinding.tvCallspeedSeven, listBinding.tvCallspeedEight};
        for (int i = 0; i < rows.length; i++) {
            // The label is copied into a local so that each listener reads its own row's text. The
            // rows and labels arrays must stay the same length and in the same order.
            TextView label = labels[i];
            rows[i].setOnClickListener(v -> {
                wifiRate = label.getText().toString();
                Logger.info(TAG, "call rate " + wifiRate);
                // commit writes synchronously before the view switches back. The saved value is
                // exactly the label's text.
                getSharedPreferences("settings", MODE_PRIVATE).edit().putString("callrate_wifi", wifiRate).commit();
                showRate();
            });
        }
        showRate();
    }

    private void showRate() {
        showingList = false;
        rateBinding.wifiCallrate.setText(wifiRate);
        setContentView(rateBinding.getRoot());
    }

    /**
     * The list, with the current rate in red.
     */
    private void showList() {
        showingList = true;
        for (TextView label : labels) {
            // The comparison ignores case, so a passed rate that differs only in case still marks
            // its row. When no label matches, every label is black.
            boolean current = label.getText().toString().equalsIgnoreCase(wifiRate);
            label.setTextColor(current ? Color.parseColor("#f04848") : Color.BLACK);
        }
        setContentView(listBinding.getRoot());
    }

    private void back() {
        Intent intent = new Intent();
        intent.putExtra("callspeed", wifiRate + "," + externalRate);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the list, back only returns to the rate view. On the rate view it finishes with the
        // result, the same as the back icon. Returning true stops the default handling, which
        // would finish without setting that result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showingList) {
                showRate();
            } else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
