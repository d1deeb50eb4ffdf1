/*
 * Lets the user pick a QoS marking scheme for calls, either "IP Precedence" or "Diffserv", plus a
 * delay type and audio and video values. The scheme and delay choices come back from TypeActivity
 * and DelayTypeActivity through onActivityResult, matched by the request codes 110 and 111. The
 * isPrecedence flag follows the applied scheme. It decides whether the delay row is shown and
 * which number range the audio and video dialogs accept. Of the "qos_setup" preferences, "qosType"
 * is only read, at start, and only the delay type is written. The audio and video numbers live
 * only in their TextViews.
 */
package com.melderel.ev.view.mainpage.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallServerSettings extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CallServerSettings";
    private ImageView settingsBackBtn;
    private RelativeLayout callServerType;
    private TextView serverTypeName;
    private RelativeLayout qosVideo,qosAudio,qosDelay;
    private TextView qosVideoName,qosAudioName,deleay_name;
    private TextView qosVideoNum,qosAudioNum;
    /**
     * True means IP Precedence: values 0 to 7 and a visible delay row. False means Diffserv:
     * values 0 to 63 and a hidden delay row. The flag stays true unless initData or setType sees
     * exactly "Diffserv".
     */
    private boolean isPrecedence = true;
    /**
     * These request codes let onActivityResult tell the two pickers apart.
     */
    private static final int CALLQOSTYPE = 110;
    private static final int SUPPORTDELAY = 111;
    private SharedPreferences sp;
    public static void actionStart(Context c) {
        Intent intent = new Intent(c, CallServerSettings.class);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_server_settings);
        sp = getSharedPreferences("qos_setup", MODE_PRIVATE);
        // initView must run before initData, because initData reads and changes the views it looks
        // up.
        initView();
        initData();
    }

    /**
     * A stored "qosType" wins over the layout. If it is missing or empty, the label the layout
     * gives serverTypeName is used instead. Only the two exact scheme names change any state; any
     * other text leaves the row visibility and isPrecedence as they are. Unlike setType, this does
     * not reset the numbers or the delay label.
     */
    private void initData() {
        String qosType = sp.getString("qosType", "");
        if(qosType.equals("")){
            qosType = serverTypeName.getText().toString();
        }
        if(!"".equals(qosType) && qosType.equals("IP Precedence")){
            serverTypeName.setText(qosType);
            qosDelay.setVisibility(View.VISIBLE);
            isPrecedence = true;
        } else if(!"".equals(qosType) && qosType.equals("Diffserv")){
            serverTypeName.setText(qosType);
            qosDelay.setVisibility(View.GONE);
            isPrecedence = false;
        }
    }

    private void initView() {
        settingsBackBtn = findViewById(R.id.settings_back_btn);
        callServerType = findViewById(R.id.call_server_type);
        serverTypeName = findViewById(R.id.server_type_name);
        qosVideo = findViewById(R.id.qos_video);
        qosVideoName = findViewById(R.id.qos_video_name);
        qosVideoNum = findViewById(R.id.qos_video_num);
        qosAudio = findViewById(R.id.qos_audio);
        qosAudioName = findViewById(R.id.qos_audio_name);
        qosAudioNum = findViewById(R.id.qos_audio_num);
        qosDelay = findViewById(R.id.qos_delay);
        deleay_name = findViewById(R.id.deleay_name);
        settingsBackBtn.setOnClickListener(this);
        callServerType.setOnClickListener(this);
        qosVideo.setOnClickListener(this);
        qosAudio.setOnClickListener(this);
        qosDelay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.settings_back_btn:
                onBackPressed();
                break;
            case R.id.call_server_type:
                intent = new Intent(this, TypeActivity.class);
                // The current label is sent as "call_qostype", and the answer comes back under it.
                intent.putExtra("call_qostype",serverTypeName.getText().toString());
                startActivityForResult(intent, CALLQOSTYPE);
                break;
            case R.id.qos_video:
                showDialogVideo();
                break;
            case R.id.qos_audio:
                showDialogAudio();
                break;
            case R.id.qos_delay:
                // The delay picker gets the current delay label under "delay_type" and sends its
                // answer back under the same key.
                intent = new Intent(this,DelayTypeActivity.class);
                intent.putExtra("delay_type",deleay_name.getText().toString());
                startActivityForResult(intent, SUPPORTDELAY);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result is chosen by request code alone. The value is read from the same extra key
        // that was sent out.
        if (CALLQOSTYPE == requestCode) {
            setType(intent.getExtras().getString("call_qostype"));
        } else if (SUPPORTDELAY == requestCode) {
            typeDelay(intent.getExtras().getString("delay_type"));
        }
    }

    /**
     * An empty result keeps the current label. The label, new or old, is then committed at once to
     * "delayType" either way.
     */
    private void typeDelay(String delayTypeData) {
        Logger.info(TAG,"delayType : " + delayTypeData);
        if (!delayTypeData.isEmpty()) {
            deleay_name.setText(delayTypeData);
        }
        sp.edit().putString("delayType", deleay_name.getText().toString()).commit();
    }
    /**
     * Returns 1 when the label equals the low_delay string, and 0 for anything else, including
     * normal_delay.
     */
    private int delayType(){
        if(deleay_name.getText().toString().equals(getString(R.string.low_delay))){
            return 1;
        }
        return 0;
    }
    /**
     * Applying a scheme sets both the audio and video numbers to "0", because the ranges differ: a
     * Diffserv 40 would be outside the Precedence range. Precedence also sets the delay label back
     * to normal_delay. Diffserv leaves the delay label as it is and only hides its row. Any other
     * value changes nothing.
     */
    private void setType(String qosTypeData){
        Logger.info(TAG,"qosType : " + qosTypeData);
        if(!"".equals(qosTypeData) && qosTypeData.equals("IP Precedence")){
            serverTypeName.setText(qosTypeData);
            qosDelay.setVisibility(View.VISIBLE);
            qosAudioNum.setText(String.valueOf(0));
            qosVideoNum.setText(String.valueOf(0));
            deleay_name.setText(R.string.normal_delay);
            isPrecedence = true;
        } else if(!"".equals(qosTypeData) && qosTypeData.equals("Diffserv")){
            serverTypeName.setText(qosTypeData);
            qosDelay.setVisibility(View.GONE);
            qosAudioNum.setText(String.valueOf(0));
            qosVideoNum.setText(String.valueOf(0));
            isPrecedence = false;
        }
    }

    /**
     * Builds a new dialog from alertdialog_qos on each call, with a hint that shows the valid
     * range for the current scheme. The submit button dismisses the dialog only when the input
     * matches. An invalid entry shows a toast and leaves the dialog open for another try.
     */
    private void showDialogVideo() {
        final View view = LayoutInflater.from(this).inflate(R.layout.alertdialog_qos, null);
        final EditText editText = view.findViewById(R.id.qos_content);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        alertDialog.show();
        if(isPrecedence){
            editText.setHint(R.string.precedence_range);
        } else {
            editText.setHint(R.string.diffserv_range);
        }

        Button cancel = view.findViewById(R.id.qos_concel);
        Button sure = view.findViewById(R.id.qos_submit);
        cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        sure.setOnClickListener(v -> {
            String qosNum = editText.getText().toString();
            if(isPrecedence){
                // Accepts empty or a single digit from 0 to 7. For example, "5" passes, but
                // "8" and "07" fail.
                String regexPrecedence = "^[0-7]?$";
                Pattern pattern = Pattern.compile(regexPrecedence);
                Matcher matcher = pattern.matcher(qosNum);
                boolean isMatch = matcher.matches();
                if (!isMatch) {
                    Utils.showToastWithCustomLayout(this,getString(R.string.precedence_range));
                } else {
                    // The pattern also matches an empty entry, so submitting blank clears the
                    // shown video number to "".
                    qosVideoNum.setText(qosNum);
                    alertDialog.dismiss();
                }
            } else{
                // empty, or a number from 0 to 63
                String regexDiffserv = "^([0-9]|[1-5][0-9]|6[0-3])?$";
                Pattern pattern = Pattern.compile(regexDiffserv);
                Matcher matcher = pattern.matcher(qosNum);
                boolean isMatch = matcher.matches();
                if (!isMatch) {
                    Utils.showToastWithCustomLayout(this,getString(R.string.diffserv_range));
                } else {
                    qosVideoNum.setText(qosNum);
                    alertDialog.dismiss();
                }
            }

        });
    }
    /**
     * Works the same way as the video dialog but writes to qosAudioNum. The two dialogs must be
     * changed together if the ranges change.
     */
    private void showDialogAudio() {
        final View view = LayoutInflater.from(this).inflate(R.layout.alertdialog_qos, null);
        final EditText editText = view.findViewById(R.id.qos_content);
        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        alertDialog.show();
        if(isPrecedence){
            editText.setHint(R.string.precedence_range);
        } else {
            editText.setHint(R.string.diffserv_range);
        }

        Button cancel = view.findViewById(R.id.qos_concel);
        Button sure = view.findViewById(R.id.qos_submit);
        cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });

        sure.setOnClickListener(v -> {
            String qosNum = editText.getText().toString();
            if(isPrecedence){
                // Allows an empty entry or a single digit from 0 to 7, the same as the video
                // dialog.
                String regexPrecedence = "^[0-7]?$";
                Pattern pattern = Pattern.compile(regexPrecedence);
                Matcher matcher = pattern.matcher(qosNum);
                boolean isMatch = matcher.matches();
                if (!isMatch) {
                    Utils.showToastWithCustomLayout(this,getString(R.string.precedence_range));
                } else {
                    qosAudioNum.setText(qosNum);
                    alertDialog.dismiss();
                }
            } else{
                // empty, or a number from 0 to 63
                String regexDiffserv = "^([0-9]|[1-5][0-9]|6[0-3])?$";
                Pattern pattern = Pattern.compile(regexDiffserv);
                Matcher matcher = pattern.matcher(qosNum);
                boolean isMatch = matcher.matches();
                if (!isMatch) {
                    Utils.showToastWithCustomLayout(this,getString(R.string.diffserv_range));
                } else {
                    qosAudioNum.setText(qosNum);
                    alertDialog.dismiss();
                }
            }

        });
    }
}
