/*
 * Call-rate picker with eight fixed rates, from 128 to 2048 Kbps. The caller passes the current
 * rate in "callspeed_ex", and the first row whose label matches it, ignoring case, is colored red.
 * Tapping a row commits that rate to the "settings" preferences under "callrate_ex". It then
 * returns the same rate under "callspeed_ex" with RESULT_OK and finishes. The back icon and the
 * hardware back key both return the incoming value unchanged, also with RESULT_OK.
 */
package com.melderel.ev.view.mainpage.me;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.view.activity.BaseActivity;

public class CallSpeed3GActivity extends BaseActivity {
    private LinearLayout backImage;
    /**
     * Rows and labels pair by position: re_one goes with tv_one, and so on up to re_eight with
     * tv_eight. That order must match the rates written in the listeners below.
     */
    private RelativeLayout re_one, re_two, re_three, re_four, re_five, re_six, re_seven, re_eight;
    private TextView tv_one, tv_two, tv_three, tv_four, tv_five, tv_six, tv_seven, tv_eight;
    private SharedPreferences sp;

    public static void actionStart(Context c) {
        Intent intent = new Intent(c,CallSpeed3GActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.callspeed_extranet);
        sp = getSharedPreferences("settings", MODE_PRIVATE);
        // This is null when the caller sends no extra. equalsIgnoreCase(null) returns false, so
        // then no row is highlighted.
        String callspeed_ex = getIntent().getStringExtra("callspeed_ex");
        backImage = findViewById(R.id.back_icon);
        re_one = findViewById(R.id.re_callspeed_one);
        re_two = findViewById(R.id.re_callspeed_two);
        re_three = findViewById(R.id.re_callspeed_three);
        re_four = findViewById(R.id.re_callspeed_four);
        re_five = findViewById(R.id.re_callspeed_five);
        re_six = findViewById(R.id.re_callspeed_six);
        re_seven = findViewById(R.id.re_callspeed_seven);
        re_eight = findViewById(R.id.re_callspeed_eight);
        tv_one = findViewById(R.id.tv_callspeed_one);
        tv_two = findViewById(R.id.tv_callspeed_two);
        tv_three = findViewById(R.id.tv_callspeed_three);
        tv_four = findViewById(R.id.tv_callspeed_four);
        tv_five = findViewById(R.id.tv_callspeed_five);
        tv_six = findViewById(R.id.tv_callspeed_six);
        tv_seven = findViewById(R.id.tv_callspeed_seven);
        tv_eight = findViewById(R.id.tv_callspeed_eight);

        // The layout labels are compared with the extra, ignoring case, so "512 kbps" matches "512
        // Kbps". The else-if chain highlights at most one row, the first that matches.
        if (tv_one.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_one.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_two.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_two.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_three.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_three.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_four.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_four.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_five.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_five.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_six.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_six.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_seven.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_seven.setTextColor(Color.parseColor("#f04848"));
        } else if (tv_eight.getText().toString().equalsIgnoreCase(callspeed_ex)) {
            tv_eight.setTextColor(Color.parseColor("#f04848"));
        }

        // commit() writes synchronously before the result is set. The stored string and the
        // returned string are separate literals in each listener, so they must be kept the same.
        // The labels must spell each rate the same way, or the highlight check above will not find
        // it.
        re_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "128 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "128 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "256 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "256 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "384 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "384 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "512 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "512 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "768 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "768 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "1024 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "1024 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "1536 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "1536 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        re_eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sp.edit().putString("callrate_ex", "2048 Kbps").commit();
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", "2048 Kbps");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Returns the rate the screen was opened with, read again from the launching Intent, and
        // leaves the preferences untouched.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String callspeed_ex = getIntent().getStringExtra("callspeed_ex");
                Intent intent = new Intent();
                intent.putExtra("callspeed_ex", callspeed_ex);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The hardware back key is handled like the back icon. Returning true consumes the key, so the
     * default back handling does not run as well. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //这里重写返回键
            String callspeed_ex = getIntent().getStringExtra("callspeed_ex");
            Intent intent = new Intent();
            intent.putExtra("callspeed_ex", callspeed_ex);
            setResult(RESULT_OK, intent);
            CallSpeed3GActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
