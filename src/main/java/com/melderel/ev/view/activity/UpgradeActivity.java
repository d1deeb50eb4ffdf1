/*
 * Shows details of an available app version and lets the user download it or postpone, with static
 * helpers that keep the postponement state in shared preferences. init reads a RestAppVersionInfo
 * from the "appversion" extra on creation and again on onNewIntent, builds the version, date and
 * description text, and wires both buttons. Both buttons call promptOneWeekLater, which stores a
 * start time and a hint flag under keys ending in the current server, so each server keeps its own
 * state. A live GallaTraMainActivity is also told to update its upgrade hint.
 */
package com.melderel.ev.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestAppVersionInfo;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.view.mainpage.me.AboutActivity;

import java.text.SimpleDateFormat;

public class UpgradeActivity extends BaseActivity {
	private RestAppVersionInfo info = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtil.initStatusBar(this);
		setContentView(R.layout.upgrade);
		Intent intent = getIntent();
		init(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		init(intent);
	}

	private void init(Intent intent) {
		// The caller must supply this extra; info is used below without a null check.
		info = (RestAppVersionInfo) intent.getSerializableExtra("appversion");

		StringBuilder sb = new StringBuilder();
		// When the version is null, the package name is shown after the version label instead.
		if (info.getVersion() != null) {
			sb.append(getString(R.string.version));
			sb.append((" " + info.getVersion()));
			sb.append("\n");
		} else {
			sb.append(getString(R.string.version));
			sb.append(" " + info.getPackageName());
			sb.append("\n");
		}

				sb.append(getString(R.string.publish_time));
				sb.append(" " + new SimpleDateFormat("yyyy-MM-dd").format(info.getPublishTime()));
				sb.append("\n");


		sb.append(getString(R.string.package_description));
		sb.append(" " + info.getDescription());
		sb.append("\n");


		TextView content = this.findViewById(R.id.content);
		content.setText(sb.toString());
		Button upgradeBtn = this.findViewById(R.id.upgrade_now);
		upgradeBtn.setTextSize(GallaTraApp.isEnVersion()?13:15);
		upgradeBtn.setOnClickListener(view ->{
				// Only URLs starting with "http" open in a viewer. The app context is not an
				// activity, so FLAG_ACTIVITY_NEW_TASK is needed to start from it.
				if (info.getDownloadUrl().startsWith("http")) {
					Uri uri = Uri.parse(info.getDownloadUrl());
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					GallaTraApp.getInstance().getContext().startActivity(it);
				}
				// Choosing upgrade clears the postponement: start time 0 and hint false.
				promptOneWeekLater(false);
				finish();
		});

		Button backBtn = this.findViewById(R.id.one_week_later);
		backBtn.setTextSize(GallaTraApp.isEnVersion()?12:15);
		// An urgent upgrade hides the postpone button, so the user cannot defer it.
		if (info.isUrgentUpgrade()) {
			backBtn.setVisibility(View.GONE);
		}
		backBtn.setOnClickListener(view -> {
				promptOneWeekLater(true);
				this.onBackPressed();
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed; it closes this screen only when AboutActivity is on
		// top, and otherwise does nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (GallaTraApp.getTopActivity()!= null&&GallaTraApp.getTopActivity() instanceof AboutActivity){
				finish();
    		}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * With isBack true, the current time is stored as the start and the hint flag set true; with
	 * false, 0 and false are stored. Each commit writes synchronously.
	 */
	public static void promptOneWeekLater(boolean isBack) {
		ApiClient.getSp().edit().putLong(getPropName_start(), isBack ? System.currentTimeMillis() : 0).commit();
		ApiClient.getSp().edit().putBoolean(getPropName_metab(), isBack).commit();
		if (GallaTraMainActivity.getInstance() != null) {
			GallaTraMainActivity.getInstance().showUpgradeHint(isBack);
		}
	}

	/**
	 * Returns 0 if nothing has been stored yet for the current server, or after an upgrade tap
	 * cleared it.
	 */
	public static long getStartOfOneWeek() {
		return ApiClient.getSp().getLong(getPropName_start(), 0);
	}

	public static boolean isShowUpgradeHintOnMe() {
		return ApiClient.getSp().getBoolean(getPropName_metab(), false);
	}

	public static void setUpgradeHintOnMe(boolean option) {
		ApiClient.getSp().edit().putBoolean(getPropName_metab(), option).commit();
	}

	/**
	 * Suffixing the server makes the stored values separate for each server the app connects to.
	 */
	private static String getPropName_start() {
		return "start_of_one_week_" + RuntimeData.getUcmServer();
	}

	private static String getPropName_metab() {
		return "me_tab_upgrade_hint_" + RuntimeData.getUcmServer();
			}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
