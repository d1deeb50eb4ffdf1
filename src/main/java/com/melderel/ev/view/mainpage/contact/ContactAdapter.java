/*
 * Binds contacts to list rows showing an avatar, a name, a "me" marker for the signed-in user, an
 * optional checkbox, and a sort-key header at the start of each SectionIndexer section. Selection
 * lives in selectedContact and is matched by contact id, not by object identity. Tapping a row
 * toggles the contact in that list, updates its checkbox at once, and then tells the OnItemClick
 * listener the position. The List form of setSelectedContacts replaces the selection, and
 * addSelectedContacts merges into it, both converting through Convertor.from.
 */
package com.melderel.ev.view.mainpage.contact;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.type.Contact;
import com.melderel.ev.type.Convertor;
import com.melderel.ev.utils.glideModule.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends ArrayAdapter<Contact> {

    /**
     * Layout id inflated for each new row.
     */
    private int resource;
    private boolean showSelectionIcon = false;
    private SparseArray<RestContact> selectedContacts = null;

    private OnItemClick onItemClick;

    /**
     * Current selection; getSelectedContact returns this same list, so callers see later toggles.
     */
    private ArrayList<Contact> selectedContact = new ArrayList<>();

    private SectionIndexer mIndexer;

    public ContactAdapter(Context context, int resource, List<Contact> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    public interface OnItemClick {
        void onClick(int position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // New rows cache their child views in a Holder stored as the view tag; recycled rows read
        // it back instead of calling findViewById again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(getContext()).inflate(resource, null);
            holder.sort_key_layout = convertView.findViewById(R.id.sort_key_layout);
            holder.sort_key = convertView.findViewById(R.id.sort_key);
            holder.checked = convertView.findViewById(R.id.checked);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.name = convertView.findViewById(R.id.name);
            holder.is_me = convertView.findViewById(R.id.is_me);
            holder.mBoxDivider = convertView.findViewById(R.id.box_divider);
            holder.item = convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else
            holder = (Holder) convertView.getTag();
        // Effectively final alias so the click lambda can use the holder, which is assigned in two
        // branches.
        Holder clickHolder = holder;

        Contact contact = getItem(position);

        // When selection is off, the checkbox visibility is not changed here and stays as the
        // layout defines it.
        if (showSelectionIcon) {
            holder.checked.setVisibility(View.VISIBLE);
            Log.d("AAAAAAaaa", selectedContact.contains(contact)+contact.getName());
            if (mySelectedContain(contact)) {
                holder.checked.setImageResource(R.drawable.checkbox_selected);
            } else {
                holder.checked.setImageResource(R.drawable.checkbox_empty);
            }
        }

        GlideUtils.loadContactAvatar(holder.avatar, getContext(), contact);
        holder.name.setText(contact.getName());
        // The marker appears only when a self contact exists and its id equals this row's id.
        if (RuntimeData.getSelfContact() != null && (contact.getId() == RuntimeData.getSelfContact().getId())) {
            holder.is_me.setVisibility(View.VISIBLE);
        } else {
            holder.is_me.setVisibility(View.GONE);
        }
        // A row shows its header only when it is the first position of its section. For example,
        // if section B starts at position 5, row 5 shows header B while rows 6 and 7 show the
        // divider. Position 0, and every row when no indexer is set, gets the divider instead.
        if (mIndexer != null && position != 0) {
            int section = mIndexer.getSectionForPosition(position);
            int i = mIndexer.getPositionForSection(section);
            if (position == i) {
                holder.sort_key.setVisibility(View.VISIBLE);
                holder.sort_key.setText(contact.getSortKey());
                holder.sort_key_layout.setVisibility(View.VISIBLE);
                holder.mBoxDivider.setVisibility(View.GONE);

            } else {
                holder.sort_key_layout.setVisibility(View.GONE);
                holder.mBoxDivider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.sort_key_layout.setVisibility(View.GONE);
            holder.mBoxDivider.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind, so it always captures the contact and position
        // of the current binding.
        holder.item.setOnClickListener(v -> {
            if (mySelectedContain(contact)) {
                clickHolder.checked.setImageResource(R.drawable.checkbox_empty);

                // On API 24 and later, every entry with the same id is removed; below that,
                // List.remove drops the first element equal to the contact by equals.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    selectedContact.removeIf(contact1 -> contact1.getId() == contact.getId());
                }else{
                    selectedContact.remove(contact);
                }
            } else {
                clickHolder.checked.setImageResource(R.drawable.checkbox_selected);
                selectedContact.add(contact);
            }

            // Called after the toggle, so the listener already sees the updated selection.
            if (onItemClick != null)
                onItemClick.onClick(position);
        });
        return convertView;
    }

    public void setIndexer(SectionIndexer indexer) {
        this.mIndexer = indexer;
    }

    public void setShowSelectionIcon(boolean showSelectionIcon) {
        this.showSelectionIcon = showSelectionIcon;
    }

    public void setSelectedContacts(SparseArray<RestContact> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    /**
     * Replaces the whole selection with converted copies of the given contacts.
     */
    public void setSelectedContacts(List<RestContact> selectedContacts) {
        selectedContact.clear();
        for(RestContact restContact : selectedContacts){
            selectedContact.add(Convertor.from(restContact));
        }

    }

    /**
     * Adds only contacts whose id is not yet selected, so repeated calls create no duplicates by
     * id.
     */
    public void addSelectedContacts(List<RestContact> selectedContacts) {
        for(RestContact restContact : selectedContacts){
            Contact converted = Convertor.from(restContact);
            if(!mySelectedContain(converted)){
                selectedContact.add(converted);
            }
        }

    }

    /**
     * Linear scan by id, run on every bind and every click, so each check costs time proportional
     * to the selection size.
     */
    public boolean mySelectedContain(Contact obj){
        for(Contact contact : selectedContact){
            if(contact.getId() == obj.getId()){
                return true;
            }
        }
        return false;
    }

    public ArrayList<Contact> getSelectedContact(){
        return selectedContact;
    }

    private class Holder {
        private ImageView checked;
        private ImageView avatar;
        private TextView name;
        private TextView sort_key;
        private LinearLayout sort_key_layout;
        private LinearLayout item;
        private TextView is_me;
        private View mBoxDivider;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

}
