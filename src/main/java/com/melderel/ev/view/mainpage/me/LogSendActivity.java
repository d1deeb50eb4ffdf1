/*
 * Settings hub built on a generated view binding. Its three rows open the parameters, about and
 * feedback screens, and the back button returns.
 */
package com.melderel.ev.view.mainpage.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melderel.ev.databinding.ActivityLoggingSettingBinding;
import com.melderel.ev.view.activity.BaseVBActivity;

public class LogSendActivity extends BaseVBActivity<ActivityLoggingSettingBinding> {
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LogSendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate, so viewBinding is used only once the base class has set it
        // up.
        initView();
    }

    private void initView() {
        viewBinding.backBtn.setOnClickListener(v-> onBackPressed());
        // Each row starts its target screen through that screen's actionStart, passing this
        // activity as the Context.
        viewBinding.reSetparameters.setOnClickListener(v->ParametersActivity.actionStart(this));
        viewBinding.reAbount.setOnClickListener(v->AboutActivity.actionStart(this));
        viewBinding.reFeedback.setOnClickListener(v-> FeedbackActivity.actionStart(this));
    }
}
