/*
 * Binds RestContact entries to rows inflated from the layout given to the constructor, showing
 * each contact's avatar, name and an owner badge. Recycled rows keep their looked-up views in a
 * ViewHolder stored as the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.utils.glideModule.GlideUtils;

import java.util.List;

public class GroupMemberAdapter extends ArrayAdapter<RestContact> {

    private int resource;

    public GroupMemberAdapter(Context context, int resource, List<RestContact> data) {
        super(context, resource, data);
        this.resource = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        View v;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            v = LayoutInflater.from(getContext()).inflate(resource, null);
            vh.avatar = v.findViewById(R.id.head_picture);
            vh.name = v.findViewById(R.id.show_name);
            vh.groupOwner = v.findViewById(R.id.group_owner);
            v.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        RestContact user = getItem(position);
        Log.i("contact", "getView: "+user.toString());
        // The badge shows when the contact's userId equals the signed-in user's id from
        // SystemCache. Both branches set the visibility because a recycled row may still carry the
        // previous row's state.
        if(user.getUserId() == SystemCache.getInstance().getUserId()){
            vh.groupOwner.setVisibility(View.VISIBLE);
        }else{
            vh.groupOwner.setVisibility(View.GONE);
        }

        GlideUtils.loadContactAvatar(vh.avatar, v.getContext(), user);
        vh.name.setText(user.getName());

        return v;
    }

    private class ViewHolder {
        public ImageView avatar;
        public TextView name;
        public TextView groupOwner;

    }
}
