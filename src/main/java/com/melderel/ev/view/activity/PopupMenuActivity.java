/*
 * Shows a popup, also over the lock screen, announcing an invitation from a caller with answer and
 * reject buttons, and closes itself after a fixed delay. A static list holds every open instance
 * so closeAllMenus can finish them together. Each instance adds itself in onCreate and removes
 * itself in onDestroy, where its pending auto-close task is also cancelled.
 */
package com.melderel.ev.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.utils.logutils.Logger;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuActivity extends Activity {

	private static final String TAG = "PopupMenuActivity";
	private static final String tag = TAG;

	/**
	 * Static and shared by all instances. Each entry must be removed in onDestroy, or finished
	 * activities would stay referenced here.
	 */
	private static List<Activity> activities = new ArrayList<Activity>();
	private String mCallUri;
	private boolean mIsVideoCall = false;

	private Handler closeHandler = new Handler();
	private Runnable closeTask = null;

	public static void closeAllMenus() {
		for (Activity a : activities) {
			a.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Lets the popup appear above the keyguard and wakes the screen.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		setFinishOnTouchOutside(false);
		setContentView(R.layout.popupmenu_activity);
		
		Bundle b = getIntent().getExtras();
		// If the extras are missing, the exception is caught and logged. mCallUri then stays null
		// and the title shows "[null]".
		try {
			mCallUri = b.getString("callName");
			mIsVideoCall = b.getBoolean("VideoCall");
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
	
		// set popup title
		TextView hint = this.findViewById(R.id.hint);
		hint.setText(getString(R.string.come_from) + "["+ mCallUri +"]" + getString(R.string.invitation));

		Button button = findViewById(R.id.menutiem0);

		button = findViewById(R.id.menutiem1);
		button.setText(getString(R.string.audio_response));
		button = findViewById(R.id.menutiemx);
		button.setText(getString(R.string.reject));

		closeTask = new Runnable() {
			public void run() {
				finish();
			}
		};
		// 130000 ms is 130 seconds, after which the popup finishes itself unless onDestroy has
		// removed the task first.
		closeHandler.postDelayed(closeTask, 130000);
		activities.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeHandler.removeCallbacks(closeTask);
		activities.remove(this);
	}
}
