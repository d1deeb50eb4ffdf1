/*
 * Picks the title and body strings by the extra, defaulting to the terms of service when the extra
 * is absent. It shows them as a small HTML page in the WebView and hides the progress bar once the
 * page finishes loading.
 */
package com.melderel.ev.view.mainpage.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melderel.ev.R;
import com.melderel.ev.databinding.ServiceTermsBinding;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.view.activity.BaseVBActivity;

/**
 * Shows the terms of service (extra "terms_of_service" true) or the privacy policy (false) in the
 * screen's WebView.
 */
public class ServiceTermsActivity extends BaseVBActivity<ServiceTermsBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        boolean termsOfService = getIntent().getBooleanExtra("terms_of_service", true);

        viewBinding.backIcon.setOnClickListener(v -> finish());
        viewBinding.isTitle.setText(termsOfService ? R.string.terms_of_service : R.string.privacy_policy_title);

        // The terms text takes the app name as a format argument; the privacy text takes none.
        String text = termsOfService
                ? getString(R.string.terms_of_service_text, getString(R.string.app_name))
                : getString(R.string.privacy_policy_one);
        viewBinding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                viewBinding.processBar.setVisibility(View.GONE);
            }
        });
        // Title and body are HTML-escaped, so characters such as < or & in the strings show as
        // text instead of being read as markup. The title is read back from the TextView set
        // above.
        viewBinding.webView.loadDataWithBaseURL(null, "<html><body><h3>" + TextUtils.htmlEncode(viewBinding.isTitle.getText().toString())
                + "</h3><p>" + TextUtils.htmlEncode(text) + "</p></body></html>", "text/html", "utf-8", null);
    }
}
