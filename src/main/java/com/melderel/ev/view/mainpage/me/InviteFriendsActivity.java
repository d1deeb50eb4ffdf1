/*
 * Invite screen with two share buttons that call WeChat.share with the scene for a friend chat or
 * for the timeline. The back button simply closes the screen.
 */
package com.melderel.ev.view.mainpage.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melderel.ev.R;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.mainpage.conference.WeChat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class InviteFriendsActivity extends BaseActivity {
    private LinearLayout backImage;
    private ImageView wechat;
    private ImageView friend;

    /**
     * Holds the activity itself so that the click lambdas can pass it to WeChat.share as an
     * Activity.
     */
    private Activity context;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏颜色
        ScreenUtil.initStatusBar(this);

        setContentView(R.layout.invite_friends);
        context = this;

        backImage = findViewById(R.id.back_icon);
        wechat = findViewById(R.id.wechat);
        friend = findViewById(R.id.friend);

        //返回
        backImage.setOnClickListener(v -> finish());

        // 微信好友
        wechat.setOnClickListener(v -> {
            // The scene constant alone decides where the share goes: WXSceneSession sends to a
            // chat, and WXSceneTimeline below posts to the timeline.
            WeChat.share(context, SendMessageToWX.Req.WXSceneSession);
        });

        //微信朋友圈
        friend.setOnClickListener(v -> {
            WeChat.share(context, SendMessageToWX.Req.WXSceneTimeline);
        });
    }
}
