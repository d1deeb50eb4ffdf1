package com.melderel.ev.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.melderel.ev.ActivityCollector;
import com.melderel.ev.databinding.ActionBarTitleBinding;

/**
 * Base of the app's activities: each one is kept in the ActivityCollector while it lives, and the
 * main screen's fragments set the action bar through it.
 */
public class BaseActivity extends AppCompatActivity {

    private ActionBarTitleBinding actionBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Shows the action bar with the app's own title view (R.layout.action_bar_title) holding the
     * given text.
     */
    public void showCustomerActionBar(int titleResId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (actionBarTitle == null) {
            actionBarTitle = ActionBarTitleBinding.inflate(getLayoutInflater());
        }
        actionBarTitle.actionTitle.setText(titleResId);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(actionBarTitle.getRoot());
        actionBar.show();
    }

    /**
     * Takes the custom title away and hides the bar (the page shows its own header).
     */
    public void hideCustomerActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.hide();
        }
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
