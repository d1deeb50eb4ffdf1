/*
 * Lets the user choose contacts for a meeting and returns them to the caller. The starting
 * contacts arrive in the "contacts" extra and fill map_id_selectedContact, a SparseArray keyed by
 * contact id that is also given to the ContactListFrag adapter for its check marks. Three things
 * update that map and then rebuild mSelections: the initial load, taps on list rows, and group
 * picks returning through onActivityResult. mSelections is the ordered list that GalleryAdapter
 * shows in a horizontal strip. The invite button sends the map's contents back as
 * "selectedContacts" with RESULT_OK. onCreate must run first, because the other handlers use the
 * button, fragment, list and adapter it sets up.
 */
package com.melderel.ev.view.mainpage.conference;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.type.Contact;
import com.melderel.ev.type.Convertor;
import com.melderel.ev.utils.AvatarLoader;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.view.mainpage.contact.ContactListFrag;
import com.melderel.ev.view.mainpage.contact.GroupList;

import java.util.ArrayList;
import java.util.List;

public class ConferenceContactSelector extends BaseActivity {
    private Button inviteBtn;
    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    /**
     * Holds at most one contact per id; adding an id that is already present replaces its value.
     */
    private SparseArray<RestContact> map_id_selectedContact = new SparseArray<>();
    /**
     * Mirrors the map in display order for the strip. This same list object is handed to
     * GalleryAdapter, so changes here appear after notifyDataSetChanged.
     */
    private List<RestContact> mSelections;
    private ContactListFrag contactListFrag;

    /**
     * Draws one avatar and one name for each entry of the list it is given; it keeps that list by
     * reference and never copies it.
     */
    private static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView mTxt;
            ImageView mImg;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        private LayoutInflater mInflater;
        private List<RestContact> mSelections;

        public GalleryAdapter(Context context, List<RestContact> selections) {
            mInflater = LayoutInflater.from(context);
            mSelections = selections;
        }

        @Override
        public int getItemCount() {
            return this.mSelections.size();
        }

        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.gallery_contact_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.mImg = view.findViewById(R.id.item_image);
            viewHolder.mTxt = view.findViewById(R.id.item_text);
            return viewHolder;
        }

        /**
         * The avatar URL is derived from the contact by Convertor, and AvatarLoader loads it into
         * the row's image.
         */
        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder holder, int position) {
            AvatarLoader.load(Convertor.getAvatarUrl(mSelections.get(position)), holder.mImg);
            holder.mTxt.setText(mSelections.get(position).getName());
        }

    }

    /**
     * The cast requires getContacts to return an ArrayList or null so the Serializable overload of
     * putExtra can carry it; any other List type throws ClassCastException. filterContact becomes
     * hideInputContacts, which hides the given contacts and leaves them out of the result.
     */
    public static void actionStart(Fragment activity, RestMeeting conference, boolean filterContact, int requestCode) {
        Intent intent = new Intent(activity.getActivity(), ConferenceContactSelector.class);
        intent.putExtra("contacts", (ArrayList) conference.getContacts());
        intent.putExtra("hideInputContacts", filterContact);
        final int TPE_SELECT_CONTACT = requestCode;
        activity.startActivityForResult(intent, TPE_SELECT_CONTACT);
    }

    /**
     * Same as the Fragment overload, except that it starts from an Activity, so the result returns
     * to that activity.
     */
    public static void actionStart(Activity activity, RestMeeting conference, boolean filterContact, int requestCode) {
        Intent intent = new Intent(activity, ConferenceContactSelector.class);
        intent.putExtra("contacts", (ArrayList) conference.getContacts());
        intent.putExtra("hideInputContacts", filterContact);
        final int TPE_SELECT_CONTACT = requestCode;
        activity.startActivityForResult(intent, TPE_SELECT_CONTACT);
    }

    /**
     * Request code 1 matches the GroupList launches in onCreate. data is read without a null
     * check, so a RESULT_OK reply must carry "groupContacts".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            ArrayList<RestContact> groupContacts = (ArrayList<RestContact>) data.getSerializableExtra("groupContacts");
            for (RestContact restContact : groupContacts) {
                // Null entries are skipped, and an id that is already selected is overwritten, so
                // the map keeps one entry per id.
                if (restContact != null) {
                    map_id_selectedContact.put(restContact.getId(), restContact);
                }
            }
            int size = map_id_selectedContact.size();
            inviteBtn.setText(getString(R.string.invite) + "(" + size + ")");
            // Appends every selected contact again and ticks its check mark if its row is on
            // screen. getChildAt indexes visible rows only, so the adapter position is the first
            // visible position plus the child index.
            for (int i = 0; i < size; i++) {
                mSelections.add(map_id_selectedContact.valueAt(i));
                int itemCount = contactListFrag.getContactListView().getChildCount();
                for (int position = 0; position < itemCount; position++) {
                    int adapterPosition = contactListFrag.getContactListView().getFirstVisiblePosition() + position;
                    if (((Contact) contactListFrag.getAdapterContacts().get(adapterPosition)).getId() == map_id_selectedContact.valueAt(i).getId()) {
                        ImageView checkBox = contactListFrag.getContactListView().getChildAt(position).findViewById(R.id.checked);
                        checkBox.setImageResource(R.drawable.checkbox_selected);
                        break;
                    }
                }
            }
            // Removes later duplicates by id and keeps first occurrences: [A, B] plus the appended
            // map [A, B, C] gives [A, B, A, B, C], then [A, B, C]. Stepping j back after a removal
            // re-checks the element that shifted into slot j.
            for (int i = 0; i < mSelections.size(); i++) {
                for (int j = i + 1; j < mSelections.size(); j++) {
                    if (mSelections.get(i).getId() == mSelections.get(j).getId()) {
                        mSelections.remove(j);
                        j--;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.conference_contact_selector);

        // The map is filled from the intent before the fragment receives it, so rows for the
        // starting contacts show as checked.
        ArrayList<RestContact> intentContacts = (ArrayList<RestContact>) getIntent().getSerializableExtra("contacts");
        if (intentContacts != null) {
            for (RestContact restContact : intentContacts) {
                map_id_selectedContact.put(restContact.getId(), restContact);
            }
        }
        contactListFrag = (ContactListFrag) getSupportFragmentManager().findFragmentById(R.id.conference_contact_selector);
        contactListFrag.getContactAdapter().setSelectedContacts(map_id_selectedContact);
        final boolean hideInputContacts = getIntent().getBooleanExtra("hideInputContacts", false);
        // With hideInputContacts set, the same map also serves as the set of contacts to exclude.
        if (hideInputContacts) {
            contactListFrag.setExcludeContacts(map_id_selectedContact);
        }
        contactListFrag.getContactAdapter().setShowSelectionIcon(true);
        // Both the fragment's group row and the view found by my_group_row open GroupList with
        // request code 1, which onActivityResult handles.
        contactListFrag.getMyGroupRow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupList.actionStart(ConferenceContactSelector.this, true, 1);
            }
        });
        findViewById(R.id.my_group_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupList.actionStart(ConferenceContactSelector.this, true, 1);
            }
        });
        inviteBtn = findViewById(R.id.invite);
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on a copy so a failed check leaves the real selection untouched. With
                // hidden input contacts, only new picks count: input {1, 2} with picks {1, 2, 5}
                // leaves {5}.
                SparseArray<RestContact> remaining = map_id_selectedContact.clone();
                if (hideInputContacts && intentContacts != null) {
                    for (RestContact intentContact : intentContacts) {
                        remaining.remove(intentContact.getId());
                    }
                }
                if (remaining.size() == 0) {
                    AlertDialog dlg = new AlertDialog.Builder(ConferenceContactSelector.this)
                            .setMessage(getString(R.string.at_least_one))
                            .setNeutralButton(R.string.got_it, null)
                            .show();
                    return;
                }
                // Hidden input contacts are removed from the real map only after the check passes,
                // so the result holds just the new picks.
                if (hideInputContacts && intentContacts != null) {
                    for (RestContact intentContact : intentContacts) {
                        map_id_selectedContact.remove(intentContact.getId());
                    }
                }
                // valueAt walks the keys in ascending order, so callers receive the contacts
                // sorted by id.
                ArrayList<RestContact> resultContacts = new ArrayList<>();
                int selectedCount = map_id_selectedContact.size();
                for (int i = 0; i < selectedCount; i++) {
                    RestContact selectedContact = map_id_selectedContact.valueAt(i);
                    resultContacts.add(selectedContact);
                }
                Intent intent = new Intent();
                intent.putExtra("selectedContacts", resultContacts);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        contactListFrag.getContactListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is an adapter position, unlike the child index used in
                // onActivityResult.
                Contact contact = (Contact) contactListFrag.getAdapterContacts().get(position);
                int contactId = contact.getId();
                ImageView checkBox = view.findViewById(R.id.checked);
                // An id missing from the map means the row was unticked: tick it and store the
                // RestContact that the fragment maps to that id. Otherwise untick it and drop it
                // from both the map and the strip list.
                if (map_id_selectedContact.get(contactId) == null) {
                    checkBox.setImageResource(R.drawable.checkbox_selected);
                    RestContact restContact = (RestContact) contactListFrag.getMapRestContact().get(contactId);
                    map_id_selectedContact.put(contactId, restContact);
                } else {
                    checkBox.setImageResource(R.drawable.checkbox_empty);
                    map_id_selectedContact.remove(contactId);
                    if (mSelections.size() > 0) {
                        for (int i = 0; i < mSelections.size(); i++) {
                            if (mSelections.get(i).getId() == contactId) {
                                mSelections.remove(i);
                                break;
                            }
                        }
                    }
                }
                int selectedCount = map_id_selectedContact.size();
                inviteBtn.setText(getText(R.string.invite) + "(" + selectedCount + ")");
                // With nothing selected the button shows grey text on an outline frame; with any
                // selection it shows white text on the red fill.
                if (selectedCount == 0) {
                    inviteBtn.setTextColor(Color.parseColor("#c1c1c1"));
                    inviteBtn.setBackgroundResource(R.drawable.rounded_rect_frame);
                } else {
                    inviteBtn.setTextColor(Color.parseColor("#ffffff"));
                    inviteBtn.setBackgroundResource(R.drawable.rounded_rect_fill_red);
                }
                // Same append-then-deduplicate step as after a group pick, so newly ticked
                // contacts land at the end of the strip.
                for (int i = 0; i < selectedCount; i++) {
                    RestContact selectedContact = map_id_selectedContact.valueAt(i);
                    mSelections.add(selectedContact);
                }
                for (int i = 0; i < mSelections.size(); i++) {
                    for (int j = i + 1; j < mSelections.size(); j++) {
                        if (mSelections.get(i).getId() == mSelections.get(j).getId()) {
                            mSelections.remove(j);
                            j--;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

        });
        // Created after the listeners are attached; they read mSelections only when clicked, which
        // happens after onCreate has finished.
        mSelections = new ArrayList<>();
        //初始化数据集
        int selectedSize = map_id_selectedContact.size();
        inviteBtn.setText(getString(R.string.invite) + "(" + selectedSize + ")");
        // Starts the strip with the intent contacts, in ascending id order.
        for (int i = 0; i < selectedSize; i++) {
            RestContact selectedContact = map_id_selectedContact.valueAt(i);
            mSelections.add(selectedContact);
        }
        mRecyclerView = findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GalleryAdapter(this, mSelections);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contactListFrag.destroy();
    }

}
