/*
 * Lets the user pick contacts to add to an existing group; it is opened by actionStart with the
 * group as a Serializable extra. onCreate passes the current members to the embedded
 * ContactListFrag as exclusions and wires row taps to toggle a contact in map_id_selectedContact.
 * Each tap also keeps the horizontal GalleryAdapter strip in step through mSelections and updates
 * the invite button's count and style. Pressing invite sends the selected ids to
 * ApiClient.addContactsToGroup, closes the screen on success and shows a toast on error.
 */
package com.melderel.ev.view.mainpage.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestGroupContactLink;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.diffutils.ContactDiffUtils;
import com.melderel.ev.utils.glideModule.GlideUtils;
import com.melderel.ev.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupContactSelector extends BaseActivity
{
    private ContactListFrag contactListFrag;
    private RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    /**
     * Backing list of the gallery strip; the adapter holds this same instance, so changes here
     * show after a notify. It is created near the end of onCreate, before any row tap can reach
     * the listener.
     */
    private List<RestContact> mSelections;
    /**
     * Current picks keyed by contact id. This is the selection that gets sent, and the same
     * instance is shared with the fragment's adapter.
     */
    private SparseArray<RestContact> map_id_selectedContact = new SparseArray<>();
    /**
     * Contacts already in the group, keyed by id, handed to the fragment as exclusions.
     */
    private SparseArray<RestContact> contactSelected = new SparseArray<>();
    private RestGroup currentGroup;
    private Button inviteBtn;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void actionStart(Activity activity, RestGroup restGroup) {
        Intent intent = new Intent(activity, GroupContactSelector.class);
        intent.putExtra("target_rest_group", restGroup);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.group_contact_selector);

        // Assumes the activity was started through actionStart with a non-null group; otherwise
        // the next line throws.
        currentGroup = (RestGroup)this.getIntent().getSerializableExtra("target_rest_group");
        List<RestContact> groupContacts = currentGroup.getContacts();
        if(groupContacts == null)
            groupContacts = new ArrayList<>();

        if (groupContacts != null && groupContacts.size() > 0)
        {
            for (RestContact restContact : groupContacts)
            {
                contactSelected.put(restContact.getId(), restContact);
            }
        }

        contactListFrag = (ContactListFrag) getSupportFragmentManager().findFragmentById(R.id.group_contact_selector);
        // Shares the live SparseArray rather than a copy, so the adapter sees later toggles.
        contactListFrag.getContactAdapter().setSelectedContacts(map_id_selectedContact);
        contactListFrag.setExcludeContacts(contactSelected);
        contactListFrag.getContactAdapter().setShowSelectionIcon(true);
        contactListFrag.getMyGroupRow().setVisibility(View.GONE);

        View myGroupRow = this.findViewById(R.id.my_group_row);
        myGroupRow.setVisibility(View.GONE);
        View addContactRow = this.findViewById(R.id.add_contact_row);
        addContactRow.setVisibility(View.GONE);

        //Invite Contacts
        inviteBtn = findViewById(R.id.invite);
        // The callback is built on every press, and the request is only sent when something is
        // selected.
        inviteBtn.setOnClickListener(v ->
        {
            Callback<RestResult> callback = new Callback<RestResult>()
            {
                @Override
                public void onResponse(Call<RestResult> call, Response<RestResult> response)
                {
                    if (response.isSuccessful())
                    {
                        finish();
                    }
                    else
                    {
                        Utils.showToast(getApplicationContext(),
                                getString(R.string.action_fail) + ": " + ApiClient.fromErrorResponse(response));
                    }
                }

                @Override
                public void onFailure(Call<RestResult> call, Throwable t) {
                    Utils.showToast(getApplicationContext(), getString(R.string.action_fail));
                }
            };

            int selected = map_id_selectedContact.size();
            if(selected > 0)
            {
                RestGroupContactLink restGroupContactLink = new RestGroupContactLink();
                // SparseArray keys come back in ascending order, so ids are sent sorted by id, not
                // by tap order.
                for (int count = 0; count < selected; count++)
                    restGroupContactLink.getContactIds().add(map_id_selectedContact.keyAt(count));

                ApiClient.addContactsToGroup(currentGroup.getId(), restGroupContactLink, callback);
            }
        });

        // A tap toggles the contact: the first tap selects it, the second removes it from both the
        // map and the strip.
        contactListFrag.getContactListView().setOnItemClickListener(((parent, view, position, id) ->
        {
            // Assumes the list view's position indexes the fragment's adapter contacts directly.
            int current_contact_id = contactListFrag.getAdapterContacts().get(position).getId();
            ImageView checkedContact = view.findViewById(R.id.checked);
            Object object = map_id_selectedContact.get(current_contact_id);
            if( null == object )
            {
                checkedContact.setImageResource(R.drawable.checkbox_selected);
                map_id_selectedContact.put(current_contact_id, contactListFrag.getMapRestContact().get(current_contact_id));
            }
            else
            {
                checkedContact.setImageResource(R.drawable.checkbox_empty);
                map_id_selectedContact.remove(current_contact_id);

                // Removes only the first entry with this id; later duplicates are not expected
                // because of the de-duplication below.
                if(mSelections.size() > 0)
                {
                    for(int count = 0; count < mSelections.size(); ++count)
                    {
                        if(mSelections.get(count).getId() == current_contact_id)
                        {
                            mSelections.remove(count);
                            break;
                        }
                    }
                }
            }

            // Both branches set the same "OK(n)" text; only the colour and background change to
            // show whether sending is possible.
            int selected = map_id_selectedContact.size();
            if(selected == 0)
            {
                inviteBtn.setText( getString(R.string.ok) + "(" + selected +")");
                inviteBtn.setTextColor(Color.parseColor("#c1c1c1"));
                inviteBtn.setBackgroundResource(R.drawable.rounded_rect_frame);
            }
            else
            {
                inviteBtn.setText( getString(R.string.ok) + "(" + selected +")");
                inviteBtn.setTextColor(Color.parseColor("#ffffff"));
                inviteBtn.setBackgroundResource(R.drawable.rounded_rect_fill_red);
            }

            // Appends every selected contact again and relies on the loop below to drop repeats.
            // For example, mSelections [A] with selection {A, B} becomes [A, A, B] and then [A,
            // B].
            for(int count = 0; count < selected; ++ count)
            {
                mSelections.add(map_id_selectedContact.valueAt(count));
            }

            // remove duplicate contacts by id
            for(int i = 0; i < mSelections.size(); i++)
            {
                int iid = mSelections.get(i).getId();
                for(int j=i+1;j<mSelections.size();j++)
                {
                    int jid = mSelections.get(j).getId();
                    if(iid == jid)
                    {
                        mSelections.remove(j);
                        // Steps back because removal shifts the next element into index j, which
                        // would otherwise be skipped.
                        j--;
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }));

        mSelections = new ArrayList<>();
        // Shows the count of whatever the map holds at this point, and mirrors those contacts into
        // the strip's initial list.
        int selected = map_id_selectedContact.size();
        inviteBtn.setText( getString(R.string.ok) + "(" + selected +")");

        for(int count = 0; count < selected; ++count)
        {
            mSelections.add(map_id_selectedContact.valueAt(count));
        }

        mRecyclerView = findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GalleryAdapter(this, mSelections);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Draws the selected contacts as avatar and name tiles in the horizontal strip, reading the
     * list it was given without copying it.
     */
    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private Context mContext;

        private List<RestContact> mSelections;

        /**
         * 属性设置
         */
        public GalleryAdapter(Context context, List<RestContact> list) {
            mInflater = LayoutInflater.from(context);
            mSelections = list;
            mContext = context;
        }

        /**
         * 获取条目个数，覆写此方法，以使RecyclerView获取到Adapter中Item的相关信息
         */
        @Override
        public int getItemCount()
        {
            return mSelections.size();
        }

        /**
         * 用来创建不同种类的ViewHolder，并将item的布局文件加载进来。也可能创建Layout Manager可能所需要的数据结构
         */
        @Override
        public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(
                    R.layout.gallery_contact_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            //初始化Holder，获得条目布局中控件的引用
            viewHolder.mImg = (ImageView) view
                    .findViewById(R.id.item_image);
            viewHolder.mTxt = (TextView) view
                    .findViewById(R.id.item_text);
            return viewHolder;
        }

        /**
         * 将数据与界面进行绑定的操作
         */
        @Override
        public void onBindViewHolder(GalleryAdapter.ViewHolder holder,
                                     int position) {
            // Loads the avatar asynchronously into the recycled image view, then sets the name.
            GlideUtils.loadContactAvatar(holder.mImg, mContext, mSelections.get(position));
            holder.mTxt.setText(mSelections.get(position).getName());
        }

        static public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mImg;
            TextView mTxt;

            public ViewHolder(View view) {
                super(view);
            }
        }
        /**
         * Dispatches change notifications computed from the two lists, with move detection on. The
         * list the adapter reads remains mSelections, with its contents replaced by the new list.
         */
        public void updateDataWithDiffUtils(List<RestContact> newDataList) {
            // The diff must be computed before mSelections is cleared, since the callback is given
            // the old list.
            ContactDiffUtils diffUtils = new ContactDiffUtils(newDataList, mSelections);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffUtils, true);
            // Copies first so that clearing mSelections cannot empty the source when the caller
            // passes that same list.
            List<RestContact> newItems = new ArrayList<>(newDataList);
            mSelections.clear();
            mSelections.addAll(newItems);
            diffResult.dispatchUpdatesTo(this);
        }
    }

}
