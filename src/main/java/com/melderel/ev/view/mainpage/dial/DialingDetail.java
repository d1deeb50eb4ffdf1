/*
 * Builds the call detail screen for one number. The header shows the contact name looked up
 * through GallaTraApp. Each record that CallRecordManager returns for the number becomes one
 * TextView, appended to call_record_list in the order returned.
 */
package com.melderel.ev.view.mainpage.dial;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.db.RestCallRow_;
import com.melderel.ev.utils.CallRecordManager;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The calls with one peer (extra "callNumber"), newest first: the peer's name and number, then
 * one line a call with its time, direction and kind.
 */
public class DialingDetail extends BaseActivity {
    private static final String TAG = "DialingDetail";

    /**
     * Formats each call's start as year-month-day and 24-hour time, using the device locale.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialing_detail);
        showCustomerActionBar(R.string.call_detail);
        String callNumber = getIntent().getStringExtra("callNumber");
        Logger.info(TAG, "call detail of " + callNumber);

        RestContact contact = GallaTraApp.getContact(callNumber);
        TextView peerName = findViewById(R.id.peer_name);
        // When no contact matches, or the contact has no name, the number itself is shown as the
        // name.
        peerName.setText(contact != null && contact.getName() != null ? contact.getName() : callNumber);
        TextView peerNumber = findViewById(R.id.peer_number);
        peerNumber.setText(callNumber);

        LinearLayout recordList = findViewById(R.id.call_record_list);
        List<RestCallRow_> records = CallRecordManager.getCallRecords(callNumber);
        for (RestCallRow_ record : records) {
            TextView line = new TextView(this);
            line.setPadding(0, 8, 0, 8);
            line.setText(describe(record));
            recordList.addView(line);
        }
    }

    private String describe(RestCallRow_ record) {
        // Direction is decided in order: any outgoing call is outgoing; otherwise a call with zero
        // duration is missed; otherwise it is incoming. An incoming call of duration 0 shows as
        // missed, while an outgoing call of duration 0 stays outgoing.
        int dir;
        if (record.getIsOutgoing()) {
            dir = R.string.call_dir_outgoing;
        } else if (record.getDuration() == 0) {
            dir = R.string.call_dir_missed;
        } else {
            dir = R.string.call_dir_incoming;
        }
        // Each line reads: formatted start time, two spaces, direction, one space, then audio or
        // video.
        return sdf.format(record.getStartTime()) + "  " + getString(dir) + " "
                + getString(record.getIsVideoCall() ? R.string.call_kind_video : R.string.call_kind_audio);
    }
}
