package com.melderel.ev.view.mainpage.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.UpgradeUtils;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity {
    private static final String TAG = "AboutActivity";
    private LinearLayout backImage;
    private Activity context;
    private final boolean isUcmUpdate = false;

    private RelativeLayout introduction_row;
    private RelativeLayout service_terms;
    private RelativeLayout privacy_terms;
    private RelativeLayout upgrade_row;
    private TextView upgrade;

    /**
     * Static entry point that starts this screen from the given Context with a plain explicit
     * Intent.
     */
    public static void actionStart(Context c) {
        Intent intent = new Intent(c, AboutActivity.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_gallatra);
        context = this;

        Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/MyFont.ttf");// 得到字体
        TextView ev = findViewById(R.id.ev);
        TextView tvVersion = findViewById(R.id.version);
        tvVersion.setText("Version  " + Utils.getPackageVersion());
        TextView copyright1 = findViewById(R.id.copyright1);
        copyright1.setTextSize(GallaTraApp.isEnVersion() ? 10: 12);
        TextView copyright2 = findViewById(R.id.copyright2);
        copyright2.setTextSize(GallaTraApp.isEnVersion() ? 10: 12);

        introduction_row = findViewById(R.id.introduction_row);
        service_terms = findViewById(R.id.service_terms);
        privacy_terms = findViewById(R.id.privacy_terms);
        service_terms.setVisibility(View.VISIBLE);
        privacy_terms.setVisibility(View.VISIBLE);
        // Both terms rows open the same ServiceTermsActivity. The boolean extra "terms_of_service"
        // picks the document: true here for the service terms, false below for the privacy terms.
        service_terms.setOnClickListener(v -> {
            Intent intent = new Intent(this, ServiceTermsActivity.class);
            intent.putExtra("terms_of_service", true);
            startActivity(intent);
        });
        privacy_terms.setOnClickListener(v -> {
            Intent intent = new Intent(this, ServiceTermsActivity.class);
            intent.putExtra("terms_of_service", false);
            startActivity(intent);
        });

        backImage = findViewById(R.id.back_icon);
        backImage.setOnClickListener(v -> {
            finish();
        });

        upgrade_row = findViewById(R.id.upgrade_row);
        upgrade_row.setOnClickListener(v ->{
            Logger.info(TAG,"Upgrade check isServerType CCM : " + RuntimeData.getAppServerType());
            checkUpgrade();
        });

        upgrade = findViewById(R.id.upgrade);
    }

    /**
     * No check runs without a login server. A null or empty value shows a toast and returns before
     * any UpgradeUtils is created. Otherwise this activity and true are passed to
     * UpgradeUtils.checkUpgrade.
     */
    private void checkUpgrade() {
        String ip =  LoginSetting.getInstance().getLoginServer();
        if(ip == null || "".equals(ip)){
            ToastUtils.showTextToast(AboutActivity.this,getString(R.string.server_port_unavailable));
            return;
        }
        "CCM".equals(RuntimeData.getAppServerType());
        UpgradeUtils upgradeUtils = new UpgradeUtils();
        upgradeUtils.checkUpgrade(this,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on each resume, so the color is refreshed whenever the user comes back to this
        // screen. Any positive stored value gives red. Zero, a negative value, or the missing-key
        // default of 0 gives black.
        if(getStartOfOneWeek() > 0){
            upgrade.setTextColor(Color.parseColor("#f04848"));
        } else {
            upgrade.setTextColor(getResources().getColor(R.color.text_color_black));
        }
    }

    /**
     * Reads a long with default 0. The key depends on the current UCM server, so each server keeps
     * its own value. The method is static and public so it can be read without an instance of this
     * activity.
     */
    public static long getStartOfOneWeek() {
        long time = ApiClient.getSp().getLong(getPropNameStart(), 0);
        return time;
    }

    /**
     * For example, a server string "s1" gives the key "start_of_one_week_s1". A null server gives
     * "start_of_one_week_null" through string concatenation.
     */
    private static String getPropNameStart() {
        return "start_of_one_week_" + RuntimeData.getUcmServer();
    }
}
