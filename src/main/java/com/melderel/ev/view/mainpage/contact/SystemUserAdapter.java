/*
 * Builds list rows for users, each showing an avatar, a name, and either an add button or an added
 * marker depending on whether the user's id is in userIds. The display name is shown, falling back
 * to the user name when it is empty. Tapping add checks the network, greys out and disables the
 * button, and sends an add-contact request. A successful reply appends the id to userIds and
 * redraws, which switches that row to the added marker. Both lists are the caller's own objects,
 * so changes made by the activity show up after notifyDataSetChanged.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestContactReq;
import com.melderel.ev.type.User;
import com.melderel.ev.utils.AvatarLoader;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemUserAdapter extends ArrayAdapter<User> {

    private int resource;

    /**
     * The same list is handed to the ArrayAdapter superclass, so getCount and getItem agree with
     * the positions read here.
     */
    private List<User> users = new ArrayList<>();

    /**
     * Ids of users already in the contacts; a successful add appends here, which also changes the
     * caller's list because it is the same object.
     */
    private List<Integer> userIds;

    public SystemUserAdapter(Context context, int resouceId, List<User> users,
                             List<Integer> userIds) {
        super(context, resouceId, users);
        resource = resouceId;
        this.users = users;
        this.userIds = userIds;
    }

    private static final String TAG = "SystemUserAdapter";

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        final User user = users.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // New rows inflate without a parent and get a fresh holder, while recycled rows reuse
            // the holder kept in their tag.
            view = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder.avatar = view.findViewById(R.id.avatar);
            viewHolder.display_name = view.findViewById(R.id.display_name);
            viewHolder.add = view.findViewById(R.id.add);
            viewHolder.added = view.findViewById(R.id.added);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // display_name 和 userName 只显示一个，优先显示display_name
        AvatarLoader.load(user.getImageUrl(), viewHolder.avatar);
        if (StringUtils.isNotEmpty(user.getDisplayName())) {
            viewHolder.display_name.setText(user.getDisplayName());
        } else {
            viewHolder.display_name.setText(user.getUserName());
        }

        // Both branches set every visibility because a recycled row still carries the previous
        // user's state. The else branch also restores the background and clickability left grey
        // and disabled by an earlier tap.
        if (userIds.contains(user.getId())) {
            viewHolder.add.setVisibility(View.GONE);
            viewHolder.added.setVisibility(View.VISIBLE);
        } else {
            viewHolder.add.setVisibility(View.VISIBLE);
            viewHolder.add.setBackgroundResource(R.drawable.user_list_add_bg);
            viewHolder.add.setClickable(true);
            viewHolder.added.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind, so the captured user always matches the row's
        // current position.
        viewHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtil
                        .isNetConnected(GallaTraApp.getInstance().getContext())) {
                    Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.server_unavailable);
                    return;
                }
                RestContactReq req = new RestContactReq();
                req.setUserId(user.getId());
                // Greying out and disabling the button while the request is running stops a second
                // request for the same user.
                v.setBackgroundResource(R.drawable.btn_gray);
                v.setClickable(false);
                ApiClient.addContact(req, new Callback<RestContact>() {
                    @Override
                    public void onResponse(Call<RestContact> call, Response<RestContact> response) {
                        if (response.isSuccessful()) {
                            // Guards against a null list before appending the new id.
                            if (userIds == null) {
                                userIds = new ArrayList<>();
                            }
                            userIds.add(user.getId());
                            // Redrawing rebinds this row with the id now in userIds, so the add
                            // button is hidden and the added marker is shown.
                            notifyDataSetChanged();
                        } else {
                            Logger.e(TAG, "add contact failure!");
                            Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.action_fail);
                            // Redrawing a row whose id is still missing from userIds restores the
                            // normal background and clickability, so the user can try again.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<RestContact> call, Throwable t) {
                        Logger.e(TAG, "add contact failure!");
                        Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.action_fail);
                        notifyDataSetChanged();
                    }
                });
            }
        });

        return view;
    }

    /**
     * Cached child views of one row, stored as that row's view tag.
     */
    private class ViewHolder {
        public ImageView avatar;
        public TextView display_name;
        public LinearLayout add;
        public LinearLayout added;
    }
}
