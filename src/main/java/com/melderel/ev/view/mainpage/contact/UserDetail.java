/*
 * Displays one user's details, received through an intent built by actionStart. The user travels
 * as a Serializable extra and userIds as an integer array list extra, and onCreate reads both back
 * before filling the bound views. The number field shows the call number, falling back to the
 * telephone when the call number is empty. The delete icon and the contact layout are always
 * hidden.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melderel.ev.databinding.ContactDetailBinding;
import com.melderel.ev.type.User;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.glideModule.GlideUtils;
import com.melderel.ev.view.activity.BaseVBActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserDetail extends BaseVBActivity<ContactDetailBinding> {

    private User user;
    private ArrayList<Integer> userIds;

    public static void actionStart(Context context, User user, List<Integer> userList) {
        Intent intent = new Intent(context, UserDetail.class);
        intent.putExtra("target_user", user);
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putIntegerArrayListExtra("userIds", (ArrayList<Integer>) userList);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtil.initStatusBar(this);
        // onCreate needs this extra to be present, since user is dereferenced right after.
        user = (User) getIntent().getSerializableExtra("target_user");
        userIds = getIntent().getIntegerArrayListExtra("userIds");

        // The avatar is loaded only for a non-empty URL; otherwise the view keeps whatever the
        // layout sets.
        if (!StringUtils.isEmpty(user.getImageUrl())) {
            GlideUtils.loadContactAvatar(viewBinding.contactHeadPicture, this, user.getImageUrl());
        }

        // Prefers the call number and falls back to the telephone; when both are empty the field
        // keeps its layout text.
        if (StringUtils.isEmpty(user.getCallNumber())) {
            if (StringUtils.isNotEmpty(user.getTelephone())) {
                viewBinding.contactInclude.weishiNumber.setText(user.getTelephone());
            }
        } else {
            viewBinding.contactInclude.weishiNumber.setText(user.getCallNumber());
        }

        viewBinding.contactInclude.account.setText(user.getUserName());
        viewBinding.contactInclude.contactDetailName.setText(user.getDisplayName());
        viewBinding.contactInclude.contactCellphone.setText(user.getMobile());
        viewBinding.contactInclude.contactEmail.setText(user.getEmail());

        viewBinding.deleteIcon.setVisibility(View.GONE);
        viewBinding.contactInclude.contactLayout.setVisibility(View.GONE);
        viewBinding.backBtn.setOnClickListener(v -> finish());
    }
}
