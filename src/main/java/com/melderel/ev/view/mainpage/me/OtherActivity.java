/*
 * About screen built on R.layout.activity_about: it shows the installed version, opens the service
 * terms, and lets the user check for an update. The check goes to getAppVersion when RuntimeData
 * reports a "CCM" server and to getLatestAppVersion otherwise; both are asynchronous Retrofit
 * calls whose callbacks either open the upgrade dialog or report that the app is current. The
 * dialog's buttons start UpgradeService with the APK URL or postpone, and each of these outcomes
 * ends in promptOneWeekLater, which stores the prompt state in shared preferences keyed per server
 * and passes it to the main activity's upgrade hint.
 */
package com.melderel.ev.view.mainpage.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestAppVersionInfo;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.service.UpgradeService;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.GallaTraMainActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherActivity extends AppCompatActivity {

    private static final String TAG = "OtherActivity";
    private RelativeLayout service_terms;
    private RelativeLayout check_version;
    private ImageView back_btn;


    /**
     * Set to true in getLatestAppVersion's callback when the server offers nothing newer; the
     * version row's click handler reads it to decide on the up-to-date toast.
     */
    private boolean isUcmUpdate = false;


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OtherActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        service_terms = findViewById(R.id.service_terms);
        check_version = findViewById(R.id.check_version);

        back_btn = findViewById(R.id.back_btn);

        service_terms.setVisibility(View.VISIBLE);
        // The version check row is made visible only for a "CCM" server; otherwise it keeps the
        // visibility the layout gives it.
        if ("CCM".equals(RuntimeData.getAppServerType())) {
            check_version.setVisibility(View.VISIBLE);
        }


        TextView version = findViewById(R.id.version);
        version.setText(Utils.getPackageVersion());

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherActivity.this.finish();
            }
        });

        check_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.info(TAG, "isServerType CCM : " + RuntimeData.getAppServerType());
                if ("CCM".equals(RuntimeData.getAppServerType())) {
                    getAppVersion();
                } else {
                    getLatestAppVersion();
                    if (isUcmUpdate) {
                        Utils.showToast(OtherActivity.this, R.string.current_is_the_latest);
                    }
                }

            }
        });

        service_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OtherActivity.this, ServiceTermsActivity.class);
                // Passes the boolean extra "terms_of_service" set to true for ServiceTermsActivity
                // to read.
                intent.putExtra("terms_of_service", true);
                startActivity(intent);
            }
        });
    }

    public void getAppVersion() {
        // The callbacks run after the click handler returns, possibly once the user has left;
        // showVerstionInput checks isFinishing for that case.
        ApiClient.getAppVersion("android", new Callback<RestAppVersionInfo>() {
            @Override
            public void onResponse(Call<RestAppVersionInfo> call, Response<RestAppVersionInfo> response) {
                if (response.isSuccessful()) {
                    RestAppVersionInfo info = response.body();
                    // A successful reply without a body or without a version is treated as no
                    // update available.
                    if (info == null || info.getVersion() == null) {
                        Utils.showToast(OtherActivity.this, R.string.current_is_the_latest);
                        return;
                    }
                    String versionFound = info.getVersion();

                    Logger.info(TAG, "versionFound : " + versionFound + ", appVersion : " + Utils.getPackageVersion() + ",Version compare result : " + Utils.compareVersion(versionFound, Utils.getPackageVersion()));

                    // compareVersion is run against the installed version: a result of 1 opens the
                    // upgrade dialog and clears the cache's show-dialog flag, 0 reports the app as
                    // current and clears any postponement, and any other result does nothing.
                    if (Utils.compareVersion(versionFound, Utils.getPackageVersion()) == 1) {
                        showVerstionInput(info);
                        SystemCache.getInstance().setShowVersionDialog(false);
                    } else if (Utils.compareVersion(versionFound, Utils.getPackageVersion()) == 0) {
                        Logger.info(TAG, "appVersion the same versionFound ");
                        Utils.showToast(OtherActivity.this, R.string.current_is_the_latest);
                        promptOneWeekLater(false);
                    }
                } else {
                    Logger.e(TAG, ApiClient.fromErrorResponse(response));
                }
            }

            @Override
            public void onFailure(Call<RestAppVersionInfo> call, Throwable t) {

            }
        });
    }

    public void getLatestAppVersion() {
        // Locale.toString gives a form such as "en_US", sent along with the "Android" platform
        // name.
        ApiClient.getLatestAppVersion("Android", Locale.getDefault().toString(), new Callback<RestAppVersionInfo>() {
            @Override
            public void onResponse(Call<RestAppVersionInfo> call, Response<RestAppVersionInfo> response) {
                Logger.info(TAG, "getLatestAppVersion :" + response.isSuccessful());
                if (response.isSuccessful()) {
                    RestAppVersionInfo info = response.body();

                    // Here the offered version is read from getPackageName, not getVersion; a
                    // missing body or package name counts as up to date.
                    if (info == null || info.getPackageName() == null) {
                        Logger.info(TAG, "getLatestAppVersion :" + RuntimeData.getUcmVersion());
                        isUcmUpdate = true;
                        promptOneWeekLater(false);
                        return;
                    }

                    Logger.info(TAG, "getLatestAppVersion response : " + info.toString());
                    String androidVersion = info.getPackageName();

                    Logger.info(TAG, "androidVersion :" + androidVersion);
                    // Any result other than 1, including an older version on the server, marks the
                    // app as current and clears the postponement.
                    if (Utils.compareVersion(androidVersion, Utils.getPackageVersion()) == 1) {
                        showVerstionInput(info);
                    } else {
                        Logger.info(TAG, "getLatestAppVersion :" + RuntimeData.getUcmVersion());
                        isUcmUpdate = true;
                        promptOneWeekLater(false);
                    }
                } else {
                    Logger.e(TAG, ApiClient.fromErrorResponse(response));
                }
            }

            @Override
            public void onFailure(Call<RestAppVersionInfo> call, Throwable t) {

            }
        });
    }

    private void showVerstionInput(final RestAppVersionInfo info) {
        // The response can arrive after the activity has begun finishing, and no dialog is shown
        // on a finishing activity.
        if (isFinishing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(OtherActivity.this);
        View view = inflater.inflate(R.layout.alertdialog_verstion, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(OtherActivity.this);
        builder.setView(view);
        final AlertDialog dlg = builder.create();
        // Not cancelable, so the dialog closes only through one of its two buttons; for an urgent
        // upgrade only the upgrade button remains.
        dlg.setCancelable(false);
        dlg.show();

        StringBuilder sb = new StringBuilder();
        Logger.info(TAG, "getVersion :" + info.getVersion());
        Logger.info(TAG, "getDownLoadUrl :" + info.getDownloadUrl());
        // getAppVersion supplies the version field and getLatestAppVersion the package name, so
        // whichever is present is shown after the version label.
        if (info.getVersion() != null) {
            sb.append(getString(R.string.version));
            sb.append(" " + info.getVersion());
            sb.append("\n");
        } else {
            sb.append(getString(R.string.version));
            sb.append(" " + info.getPackageName());
            sb.append("\n");
        }

        sb.append(getString(R.string.publish_time));
        // The publish time is formatted with the pattern yyyy-MM-dd in the default locale.
        sb.append(" " + new SimpleDateFormat("yyyy-MM-dd").format(info.getPublishTime()));
        sb.append("\n");

        // The description line is added only when it is non-null and non-empty.
        if (info.getDescription() != null && !info.getDescription().equals("")) {
            sb.append(getString(R.string.package_description));
            sb.append(" " +  info.getDescription());
            sb.append("\n");
        }

        ((TextView) view.findViewById(R.id.content)).setText(sb.toString());
        Button upgrade_now = view.findViewById(R.id.upgrade_now);
        // Smaller text when GallaTraApp.isEnVersion() is true: 13 instead of 15 here, and 12
        // instead of 15 for the postpone button.
        upgrade_now.setTextSize(GallaTraApp.isEnVersion() ? 13 : 15);
        upgrade_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String url;
                // Relative download paths are resolved against the server web URL
                if (info.getDownloadUrl() != null && (info.getDownloadUrl().contains("http://") || info.getDownloadUrl().contains("https://"))) {
                    url = info.getDownloadUrl();
                } else {
                    // For example, a download path of "/files/app.apk" becomes the server web URL
                    // followed by "/files/app.apk"; the protocol check looks anywhere in the
                    // string, not only at its start.
                    url = LoginSetting.getInstance().getServerFullWebURL() + info.getDownloadUrl();
                }

                Logger.info(TAG, "getDownLoad : " + url);
                // UpgradeService receives the final URL under the "APK_URL" extra, and the prompt
                // state is then cleared because an upgrade is under way.
                Intent intent = new Intent(OtherActivity.this, UpgradeService.class);
                intent.putExtra("APK_URL", url);
                startService(intent);
                Utils.showToast(OtherActivity.this, R.string.new_version);
                promptOneWeekLater(false);
                dlg.dismiss();
            }
        });

        Button one_week_later = view.findViewById(R.id.one_week_later);
        one_week_later.setTextSize(GallaTraApp.isEnVersion() ? 12 : 15);
        if (info.isUrgentUpgrade()) {
            one_week_later.setVisibility(View.GONE);
        }

        one_week_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Postponing records the current time and sets the hint flag for this server.
                promptOneWeekLater(true);
                dlg.dismiss();
            }
        });
    }

    /**
     * With later true it stores the current time in milliseconds and true; with later false it
     * stores 0 and false, which clears the postponement. Each commit() writes its value
     * synchronously before later is passed to the main activity's showUpgradeHint, which happens
     * only when an instance exists.
     */
    public static void promptOneWeekLater(boolean later) {
        ApiClient.getSp().edit().putLong(getPropName_start(), later ? System.currentTimeMillis() : 0).commit();
        ApiClient.getSp().edit().putBoolean(getPropName_metab(), later).commit();
        if (GallaTraMainActivity.getInstance() != null) {
            GallaTraMainActivity.getInstance().showUpgradeHint(later);
        }
    }

    private static String getPropName_start() {
        // Suffixing the server lets each server keep its own postponement time and hint flag.
        return "start_of_one_week_" + RuntimeData.getUcmServer();
    }

    private static String getPropName_metab() {
        return "me_tab_upgrade_hint_" + RuntimeData.getUcmServer();
    }

}
