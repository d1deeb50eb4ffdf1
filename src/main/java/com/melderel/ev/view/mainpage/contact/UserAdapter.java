/*
 * Builds list rows for users, each showing an avatar, a name (display name, falling back to the
 * user name) and either a contact icon or an already-added marker. Which one appears depends on
 * whether the user's id is in the shared userIds list. Tapping the icon sends an add-contact
 * request. Success appends the id and redraws; an unsuccessful reply shows a failure toast and
 * redraws; a transport failure shows only the toast.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.util.Log;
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
import com.melderel.ev.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserAdapter extends ArrayAdapter<User> {
    private int resource;

    /**
     * The same list is handed to the ArrayAdapter superclass, so positions here match getItem and
     * getCount.
     */
    private List<User> users = new ArrayList<>();

    /**
     * Shared with the caller; a successful add appends the new id, which the caller then also
     * sees.
     */
    private List<Integer> userIds;

    public UserAdapter(Context context, int resouceId, List<User> users,
                       List<Integer> userIds) {
        super(context, resouceId, users);
        resource = resouceId;
        this.users = users;
        this.userIds = userIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        final User user = users.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // New rows inflate without a parent and store their holder as the tag, which recycled
            // rows read back.
            view = LayoutInflater.from(getContext()).inflate(resource, null);
            viewHolder.headPicture = view.findViewById(R.id.head_picture);
            viewHolder.showName = view.findViewById(R.id.show_name);
            viewHolder.contactIcon = view.findViewById(R.id.contact_icon);
            viewHolder.alreadyAdd = view.findViewById(R.id.layout_already);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // display_name 和 userName 只显示一个，优先显示display_name
        AvatarLoader.load(user.getImageUrl(), viewHolder.headPicture);
        if (StringUtils.isNotEmpty(user.getDisplayName())) {
            viewHolder.showName.setText(user.getDisplayName());
        } else {
            viewHolder.showName.setText(user.getUserName());
        }

        // Both branches set both visibilities because a recycled row keeps the previous user's
        // state.
        if (userIds.contains(user.getId())) {
            viewHolder.contactIcon.setVisibility(View.GONE);
            viewHolder.alreadyAdd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contactIcon.setVisibility(View.VISIBLE);
            viewHolder.alreadyAdd.setVisibility(View.GONE);
        }

        // A fresh listener is set on each bind, so the captured user matches the current row.
        viewHolder.contactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestContactReq req = new RestContactReq();
                req.setUserId(user.getId());
                ApiClient.addContact(req, new Callback<RestContact>() {
                    @Override
                    public void onResponse(Call<RestContact> call,
                                           Response<RestContact> response) {
                        if (response.isSuccessful()) {
                            Log.e("aaaa", response.toString());
                            // Guards against a null list before appending.
                            if (userIds == null) {
                                userIds = new ArrayList<>();
                            }
                            userIds.add(user.getId());
                            // Rebinding with the id now present hides the contact icon and shows
                            // the already-added marker.
                            notifyDataSetChanged();
                        } else {
                            Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.action_fail);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<RestContact> call, Throwable t) {
                        // No redraw here, since nothing in the row was changed before the request.
                        Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.action_fail);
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
        public ImageView headPicture;
        public TextView showName;
        public LinearLayout contactIcon;
        public LinearLayout alreadyAdd;
    }

}
