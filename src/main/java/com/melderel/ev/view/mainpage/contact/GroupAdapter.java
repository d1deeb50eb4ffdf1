/*
 * Renders each RestGroup as a list row showing its name and up to eight member avatars. getView
 * inflates the layout resource given to the constructor only when no view is being recycled, and
 * caches the child views in a ViewHolder stored as the row's tag. It then fills the avatar slots
 * in reverse order, image8 first. When a group has more than eight contacts, the last slot becomes
 * a coloured tile with a "+" count. setShowSelectionIcon switches rows to show an empty checkbox
 * in place of the arrow.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.extended.ExtendedKt;
import com.melderel.ev.utils.glideModule.GlideUtils;

import java.util.List;

public class GroupAdapter extends ArrayAdapter<RestGroup> {
    /**
     * Layout id inflated for each new row; it must contain every id looked up in getView.
     */
    private int resource = 0;
    private boolean showSelectionIcon = false;
    private Context mContext;


    public GroupAdapter(Context context, int resouce, List<RestGroup> objects) {
        super(context, resouce, objects);
        this.resource = resouce;
        mContext = context;
    }

    /**
     * Caches findViewById results so recycled rows skip the lookups.
     */
    private class ViewHolder
    {
        private ImageView checked;
        private TextView name;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;
        private ImageView image6;
        private ImageView image7;
        private ImageView image8;
        private TextView count;
        private ImageView arrow;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        RestGroup restGroup = getItem(position);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder.checked = convertView.findViewById(R.id.select);
            holder.name = convertView.findViewById(R.id.name);
            holder.image1 = convertView.findViewById(R.id.image1);
            holder.image2 = convertView.findViewById(R.id.image2);
            holder.image3 = convertView.findViewById(R.id.image3);
            holder.image4 = convertView.findViewById(R.id.image4);
            holder.image5 = convertView.findViewById(R.id.image5);
            holder.image6 = convertView.findViewById(R.id.image6);
            holder.image7 = convertView.findViewById(R.id.image7);
            holder.image8 = convertView.findViewById(R.id.image8);
            holder.count = convertView.findViewById(R.id.count);
            holder.arrow = convertView.findViewById(R.id.group_arrow);
            // Stores the holder on the row so the else branch can retrieve it when this view is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only applies when enabled: the checkbox is always drawn empty and the arrow hidden,
        // while the checked state is drawn elsewhere.
        if(showSelectionIcon)
        {
            holder.checked.setVisibility(View.VISIBLE);
            holder.checked.setImageResource(R.drawable.checkbox_empty);
            holder.arrow.setVisibility(View.INVISIBLE);
        }

        holder.name.setText(restGroup.getName());

        // Reverse order, so index 0 is image8: with one contact, only image8 shows an avatar.
        ImageView[] image_holders = {holder.image8, holder.image7, holder.image6, holder.image5,
                holder.image4, holder.image3, holder.image2, holder.image1};
        if(restGroup.getContacts() != null && !restGroup.getContacts().isEmpty())
        {
            int group_count = restGroup.getContacts().size();

            int MAX_IMAGE_NUM = 8;
            // For example, 3 contacts: indices 3 to 7 (image5 to image1) are hidden, and indices 0
            // to 2 get the first three avatars.
            if(group_count <= MAX_IMAGE_NUM)
            {
                holder.count.setVisibility(View.GONE);
                // make sure invisible
                for(int index = group_count; index < MAX_IMAGE_NUM; ++index)
                {
                    // INVISIBLE rather than GONE keeps the unused slots' space, so the row layout
                    // does not shift between groups.
                    image_holders[index].setVisibility(View.INVISIBLE);
                }

                for(int index = 0; index < group_count; ++index)
                {
                    image_holders[index].setVisibility(View.VISIBLE);
                    GlideUtils.loadContactAvatar(image_holders[index], mContext, restGroup.getContacts().get(index));
                }
            }
            else
            {
                // More than eight members: the first seven contacts fill indices 0 to 6, and the
                // last slot is kept for the count tile.
                for(int index = 0; index < MAX_IMAGE_NUM - 1; ++index)
                {
                    image_holders[index].setVisibility(View.VISIBLE);
                    GlideUtils.loadContactAvatar(image_holders[index], mContext, restGroup.getContacts().get(index));
                }

                // Index 7 is image1. It is cleared, then filled with the "more" colour through
                // Glide so that it replaces any avatar request still pending on this recycled
                // view.
                image_holders[MAX_IMAGE_NUM - 1].setVisibility(View.VISIBLE);
                image_holders[MAX_IMAGE_NUM - 1].setImageResource(R.color.text_color_white);
                Glide.with(mContext).load(mContext.getDrawable(R.color.group_list_count_more)).into(image_holders[MAX_IMAGE_NUM - 1]);
                holder.count.setVisibility(View.VISIBLE);
                // Counts the members not shown as avatars. For example, 12 contacts gives 12 - 8 +
                // 1 = 5, displayed as "5+", since seven avatars are drawn.
                holder.count.setText(group_count - MAX_IMAGE_NUM + 1 + "+");
                holder.count.setTextColor(ExtendedKt.getColorX(mContext, R.color.group_list_count_more_text));
            }
        }
        else
        {
            // No members: all slots and the count collapse with GONE, unlike the INVISIBLE used
            // for partly filled rows.
            image_holders[0].setVisibility(View.GONE);
            image_holders[1].setVisibility(View.GONE);
            image_holders[2].setVisibility(View.GONE);
            image_holders[3].setVisibility(View.GONE);
            image_holders[4].setVisibility(View.GONE);
            image_holders[5].setVisibility(View.GONE);
            image_holders[6].setVisibility(View.GONE);
            image_holders[7].setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setShowSelectionIcon(boolean show)
    {
        showSelectionIcon = show;
    }
}
