/*
 * Lets the user pick one of two delay types and hands the choice back to the caller as a
 * "delay_type" extra with RESULT_OK. The incoming "delay_type" value is matched against the text
 * of the two label views, and the matching label is shown in red. Tapping a row returns that row's
 * label text. The back icon and the Back key both return the value that was passed in, unchanged.
 */
package com.melderel.ev.view.mainpage.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.view.activity.BaseActivity;

/**
 * 功能描述：选择延迟类型界面
 */
public class DelayTypeActivity extends BaseActivity {

    private LinearLayout delayIcon;
    private RelativeLayout delayNormal;
    private TextView typeNormal;
    private RelativeLayout delayLow;
    private TextView typeLow;

    private String delayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_type);
        // The activity expects to be started with an extras bundle holding "delay_type". This read
        // must come before initView, which compares the labels against it.
        delayType = getIntent().getExtras().getString("delay_type");
        initView();
        initData();
    }

    private void initView() {
        delayIcon = findViewById(R.id.delay_icon);
        delayNormal = findViewById(R.id.delay_normal);
        typeNormal = findViewById(R.id.type_normal);
        delayLow = findViewById(R.id.delay_low);
        typeLow = findViewById(R.id.type_low);
        // The match is made against the displayed label text, ignoring case, so the caller's value
        // must equal a layout string. If neither label matches, nothing is highlighted. Because of
        // the else-if, only one label is ever highlighted.
        if (typeNormal.getText().toString().equalsIgnoreCase(delayType)) {
            typeNormal.setTextColor(Color.parseColor("#f04848"));
        } else if (typeLow.getText().toString().equalsIgnoreCase(delayType)) {
            typeLow.setTextColor(Color.parseColor("#f04848"));
        }
    }

    private void initData() {
        delayNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The label text itself is returned, so passing it back in on the next launch
                // highlights the same row.
                intent.putExtra("delay_type", typeNormal.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        delayLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("delay_type", typeLow.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // 返回
        delayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving without a choice still reports RESULT_OK, but with the original value
                // from the launching intent, so the caller's setting stays as it was.
                String delayType = getIntent().getExtras().getString("delay_type");
                Intent intent = new Intent();
                intent.putExtra("delay_type", delayType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the Back key, so the default finish is skipped and the result
        // set just above is the one delivered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String delayType = getIntent().getExtras().getString("delay_type");
            Intent intent = new Intent();
            intent.putExtra("delay_type", delayType);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
