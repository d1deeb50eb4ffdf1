/*
 * Shows the "me" page: it inflates R.layout.me, fills in the avatar, display name and account line
 * from RuntimeData and SystemCache, and sends each row's tap to its activity. The fragment
 * subscribes to EventBus in its first onCreateView and stays subscribed until onDestroy, so a
 * RenameEvent can update the shown name while it lives. Setup also starts a delayed password
 * policy request and hides the password row when RuntimeData says a password change is not
 * allowed. The avatar is loaded again in onResume and through loadAvatar.
 */
package com.melderel.ev.view.mainpage.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestLoginResp;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.event.RenameEvent;
import com.melderel.ev.utils.glideModule.GlideUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFrag extends Fragment {

    private static final String TAG = "MeFrag";

    private ImageView avatar;
    private TextView username;
    private LinearLayout mLlAboutEv;
    private LinearLayout mParametersLayout;
    private LinearLayout mPasswordLayout;
    private LinearLayout invite;
    private LinearLayout mFeedBackLayout;
    private RelativeLayout titleBar;
    private View view;
    /**
     * Set to true by destroy(), which also drops the avatar and username references.
     */
    boolean isThisFragmentDestroyed = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.me,
                container, false);
        // onCreateView can run again for the same fragment when its view is recreated, while the
        // subscription lasts until onDestroy; EventBus throws if an object registers twice, hence
        // the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        avatar = view.findViewById(R.id.avatar);
        username = view.findViewById(R.id.username);
        mLlAboutEv = view.findViewById(R.id.about_ev);
        mParametersLayout = view.findViewById(R.id.parameters_layout);
        mPasswordLayout = view.findViewById(R.id.password_layout);
        invite = view.findViewById(R.id.invite);
        mFeedBackLayout = view.findViewById(R.id.feedback);
        titleBar = view.findViewById(R.id.title_bar);


        GlideUtils.loadLoginUserAvatar(avatar, getContext());
        setUseName();
        setOnClick();

        getPwdPolicy();

        // The password row stays visible unless RuntimeData reports that changing the password is
        // disabled.
        if(!RuntimeData.isChangePassword()){
            mPasswordLayout.setVisibility(View.GONE);
        }

        invite.setVisibility(View.VISIBLE);

        ((BaseActivity) getActivity()).hideActionBar();
        return view;
    }

    private void getPwdPolicy(){
        // Request the password policy on a background thread after a short delay
        Handler handler = new Handler(Looper.getMainLooper());
        // The handler waits 200 ms on the main thread, then a new thread makes the call so the
        // request stays off the UI thread; the returned value is not used here.
        handler.postDelayed(() -> new Thread(() -> GallaTraApp.getInstance().getAppService().passwordPolicy()).start(), 200);
    }
    private void setUseName() {
        // A null or empty display name leaves the username view with the text the layout gives it.
        if (RuntimeData.getDisplayName() != null && !"".equals(RuntimeData.getDisplayName())) {
            username.setText(RuntimeData.getDisplayName());
        }
        RestLoginResp loginResponse = SystemCache.getInstance().getLoginResponse();
        TextView account = view.findViewById(R.id.user_account);
        // The account row shows the account string resource, then " : ", then the login name; it
        // is hidden when there is no cached login response or it has no name.
        if (loginResponse != null && loginResponse.getName() != null ) {
            account.setVisibility(View.VISIBLE);
            account.setText(getString(R.string.account) + " : " + loginResponse.getName());
        }else {
            account.setVisibility(View.GONE);
        }
    }

    private void setOnClick() {
        // Every listener uses requireActivity(), which throws if the fragment is no longer
        // attached when the tap is handled; the title bar and the avatar both open
        // MeDetailActivity.
        invite.setOnClickListener(view -> InviteFriendsActivity.actionStart(requireActivity()));
        mLlAboutEv.setOnClickListener(view -> AboutActivity.actionStart(requireActivity()));
        mPasswordLayout.setOnClickListener(view -> EditPassWordActivity.Companion.startAction(requireActivity()));
        mParametersLayout.setOnClickListener(view -> ParametersActivity.actionStart(requireActivity()));
        mFeedBackLayout.setOnClickListener(view -> FeedbackActivity.actionStart(requireActivity()));
        titleBar.setOnClickListener(v -> {
            MeDetailActivity.Companion.actionStart(requireActivity());
        });
        avatar.setOnClickListener(v -> {
            MeDetailActivity.Companion.actionStart(requireActivity());
        });

    }

    public void loadAvatar() {
        GlideUtils.loadLoginUserAvatar(avatar, getContext());
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume()");
        // Reloaded on every resume so an avatar changed while this page was hidden appears when it
        // returns.
        GlideUtils.loadLoginUserAvatar(avatar, getContext());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info(TAG, "onDestroyView() :");
    }

    public void destroy() {
        isThisFragmentDestroyed = true;
        avatar = null;
        username = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the TextView can be set directly
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameEvent(RenameEvent event) {
        // On success the event message is the new name to show; on failure it is only logged.
        if (event.isSuccess()) {
            Log.i("==setname", event.isSuccess() + "");
            username.setText(event.getMessage());
        } else {
            Logger.e(TAG, "User rename failed: [" + event.getMessage() + "]");
        }
    }

}
