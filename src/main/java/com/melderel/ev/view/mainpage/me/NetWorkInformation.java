/*
 * Displays registration and server details from an AvRegisterInfo: the copy cached in SystemCache
 * is shown at start, and any AvRegisterInfo posted on EventBus while the activity exists refreshes
 * the same five fields through setTextInfo. The back button just finishes the activity.
 */
package com.melderel.ev.view.mainpage.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.AvRegisterInfo;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NetWorkInformation extends BaseActivity {

    private static final String TAG = "NetWorkInformation";

    private ImageView back_btn;
    private TextView tv_register_status;
    private TextView tv_user_internal_server;
    private TextView tv_internal_server;
    private TextView tv_external_server;
    private TextView tv_trans_protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events reach this activity only between
        // onCreate and onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.network_information);
        initView();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetWorkInformation.this.finish();
            }
        });
        // With no cached info the fields keep their layout text until an event arrives.
        AvRegisterInfo registerInfo = SystemCache.getInstance().getRegisterInfo();
        if (registerInfo != null){
            setTextInfo(registerInfo);
        }else {
            Logger.info(TAG,"Network information is null");
        }
        
    }

    private void initView() {
        back_btn = findViewById(R.id.back_btn);
        tv_register_status = findViewById(R.id.tv_register_status);
        tv_user_internal_server = findViewById(R.id.tv_user_internal_server);
        tv_internal_server = findViewById(R.id.tv_internal_server);
        tv_external_server = findViewById(R.id.tv_external_server);
        tv_trans_protocol = findViewById(R.id.tv_trans_protocol);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further event delivery to this instance
        // before it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterInfoEvent(AvRegisterInfo info){
        if (info != null){
            Logger.info(TAG,"event : " +info.toString());
            setTextInfo(info);
        }else {
            Logger.info(TAG,"AvRegisterInfo NULL ");
        }
    }

    private void setTextInfo(AvRegisterInfo info){
        tv_register_status.setText(info.getState());
        // Picks one of two string resources: the intranet label when the internal server is in
        // use, the extranet label otherwise.
        tv_user_internal_server.setText(info.isUseInternalServer() ? R.string.network_Intranet : R.string.network_Extranet);
        tv_external_server.setText(info.getExternalServer());
        tv_internal_server.setText(info.getInternalServer());
        tv_trans_protocol.setText(info.getTransProtocol());
    }


}
