package com.melderel.ev.view.mainpage.me;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.melderel.ev.R;
import com.melderel.ev.databinding.VoicelinkScanListLayoutBinding;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.view.activity.BaseVBActivity;

import java.util.ArrayList;

/**
 * The voice-link time sync list (voicelink_scan_list_layout): the voice-link devices found, one a
 * row (voicelink_item). Nothing on this client finds such devices, so the list stays empty and the
 * text above it says so.
 */
public class VoiceLinkListActivity extends BaseVBActivity<VoicelinkScanListLayoutBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        viewBinding.backIcon.setOnClickListener(v -> finish());
        viewBinding.voicelinkList.setAdapter(new ArrayAdapter<String>(this, R.layout.voicelink_item, R.id.textView, new ArrayList<>()));
        viewBinding.voicelinkScanTextview.setText(R.string.voicelink_none_found);
    }
}
