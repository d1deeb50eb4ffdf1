/*
 * Lists the user's contact groups sorted by name, either for browsing, where a tap opens
 * GroupDetail, or in selection mode, where the user ticks groups and the screen returns their
 * merged contacts. refreshGroup fetches all groups and keeps those with a non-blank name. It sorts
 * them by pinyin initial, with A to Z first, and refills the `groups` list that the adapter shows.
 * groupSparseArray holds the ticked groups keyed by id, and mapRestGroup maps ids back to the
 * fetched groups during a refresh. A swipe menu on each row deletes that group on the server and
 * refreshes on success.
 */
package com.melderel.ev.view.mainpage.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.utils.PinyinUtil;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.utils.logutils.Logger;
import com.melderel.ev.view.activity.BaseActivity;
import com.widget.SwipeMenuCreator;
import com.widget.SwipeMenuItem;
import com.widget.SwipeMenuListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupList extends BaseActivity {

    /**
     * Backing list of the adapter. Each successful, non-empty refresh clears it and refills it in
     * sorted order.
     */
    private final List<RestGroup> groups = new ArrayList<>();
    /**
     * Id-to-group lookup, rebuilt on each refresh so the sorted entries can be mapped back to
     * their RestGroup objects.
     */
    private final SparseArray<RestGroup> mapRestGroup = new SparseArray<>();
    /**
     * Groups ticked in selection mode, keyed by group id; tapping a ticked group again removes it.
     */
    private final SparseArray<RestGroup> groupSparseArray = new SparseArray<>();

    private static final String REGEX_A_Z = "[A-Z]";
    /**
     * With a count of one, only the first non-empty refresh changes it; later countDown calls have
     * no effect.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    private static final String TAG = "GroupList";
    private GroupAdapter groupAdapter;
    private LinearLayout noGroup;
    private SwipeMenuListView groupListView;
    private Activity context;
    private boolean isSelecting = false;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GroupList.class);
        context.startActivity(intent);
    }

    /**
     * Selection mode is passed as the isSelecting extra, and the merged contacts come back to
     * requestCode.
     */
    public static void actionStart(Activity context, boolean isSelecting, int requestCode) {
        Intent intent = new Intent(context, GroupList.class);
        intent.putExtra("isSelecting", isSelecting);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, " OnCreate");
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.group_list);
        context = this;
        noGroup = findViewById(R.id.no_group);
        groupListView = findViewById(R.id.group_list_view);
        groupAdapter = new GroupAdapter(this, R.layout.group_item, groups);

        groupListView.setAdapter(groupAdapter);
        // Every row gets one swipe action, 50dp wide, labelled with the dismiss string in white
        // 16-size text on the brand colour.
        SwipeMenuCreator creator = (menu) -> {
            String item = getString(R.string.dismiss);
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(R.color.brand_normal);
            deleteItem.setWidth(ScreenUtil.dp2px(50));
            deleteItem.setTitle(item);
            deleteItem.setTitleColor(Color.parseColor("#FFFFFF"));
            deleteItem.setTitleSize(16);
            menu.addMenuItem(deleteItem);
        };

        // set creator
        groupListView.setMenuCreator(creator);
        groupListView.setOnMenuItemClickListener((position, menu, index) -> {
            // `position` indexes `groups` directly, which matches the rows because the adapter
            // wraps that same list.
            int groupId = groups.get(position).getId();
            ApiClient.deleteGroup(groupId, new Callback<RestResult>() {
                @Override
                public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                    if (response.isSuccessful()) {
                        // Drops the deleted group from the selection so its contacts cannot end up
                        // in the returned result.
                        groupSparseArray.remove(groupId);
                        refreshGroup();
                        groupAdapter.notifyDataSetChanged();
                    } else {
                        new AlertDialog.Builder(context).setMessage(R.string.group_has_incomplete_conference).setPositiveButton(R.string.ok, null).show();
                    }
                }

                @Override
                public void onFailure(Call<RestResult> call, Throwable t) {
                    Utils.showToast(context, R.string.server_unavailable);
                }
            });
            return false;
        });


        groupListView.setOnItemClickListener((parent, view, position, id) -> {
            RestGroup group = (RestGroup) parent.getAdapter().getItem(position);
            Logger.info(TAG, "RestGroup():" + group .getId());
            // In selection mode a tap toggles the group in groupSparseArray and swaps the checkbox
            // icon on the tapped row's own view.
            if (isSelecting) {
                int id1 = group.getId();
                ImageView checkBox = view.findViewById(R.id.select);
                if (groupSparseArray.get(id1) == null) {
                    checkBox.setImageResource(R.drawable.checkbox_selected);
                    groupSparseArray.put(id1, group);
                } else {
                    checkBox.setImageResource(R.drawable.checkbox_empty);
                    groupSparseArray.remove(id1);
                }
            } else {
                GroupDetail.actionStart(context, group);
            }
        });
        // The listeners above read isSelecting at tap time, so setting it after they are
        // registered still takes effect.
        isSelecting = getIntent().getBooleanExtra("isSelecting", false);

        if (isSelecting) {
            groupAdapter.setShowSelectionIcon(true);
            TextView tvRight = findViewById(R.id.right_text);
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(v -> {
                // Confirming with nothing ticked shows at_least_one_group and keeps the screen
                // open.
                if (groupSparseArray.size() == 0) {
                    new AlertDialog.Builder(context).setMessage(R.string.at_least_one_group).setNeutralButton(R.string.got_it, null).show();
                    return;
                }
                ArrayList<RestContact> contacts = new ArrayList<>();
                SparseArray<RestContact> contactSparseArray = new SparseArray<>();
                // Merges the contacts of all ticked groups into a sparse array keyed by contact
                // id, so a contact in two groups appears once. For example, groups with contacts
                // {1,2} and {2,3} give 1, 2 and 3.
                for (int i = 0; i < groupSparseArray.size(); i++) {
                    RestGroup selectedGroup = groupSparseArray.valueAt(i);
                    List<RestContact> groupContacts = selectedGroup.getContacts();
                    for (RestContact c : groupContacts) {
                        contactSparseArray.put(c.getId(), c);
                    }
                }
                // SparseArray keeps its keys sorted, so the returned list is in ascending
                // contact-id order.
                for (int i = 0; i < contactSparseArray.size(); i++) {
                    RestContact contact = contactSparseArray.valueAt(i);
                    contacts.add(contact);
                }
                Intent intent = new Intent();
                intent.putExtra("groupContacts", contacts);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
        LinearLayout back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(v -> {
            // Empties the list and the adapter before closing this screen.
            groups.clear();
            groupAdapter.clear();
            finish();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the groups every time the screen becomes visible, including after returning from
        // GroupDetail.
        refreshGroup();
        groupAdapter.notifyDataSetChanged();
    }

    private void refreshGroup() {
        Callback<List<RestGroup>> callback = new Callback<List<RestGroup>>() {
            @Override
            public void onResponse(Call<List<RestGroup>> call, Response<List<RestGroup>> response) {
                if (response.isSuccessful()) {
                    // An empty list shows the no-group placeholder and returns early, without
                    // touching `groups` or notifying the adapter.
                    if (response.body().isEmpty()) {
                        noGroup.setVisibility(View.VISIBLE);
                        groupListView.setVisibility(View.GONE);
                        return;
                    } else {
                        noGroup.setVisibility(View.GONE);
                        groupListView.setVisibility(View.VISIBLE);
                        groups.clear();
                        mapRestGroup.clear();
                        ArrayList<ContactForSort> groupForSort = new ArrayList<>();
                        List<RestGroup> body = response.body();
                        for (RestGroup group : body) {
                            mapRestGroup.put(group.getId(), group);
                            ContactForSort sort = new ContactForSort();
                            String name = group.getName();
                            // Groups with an empty or blank name get no sort entry, so they never
                            // reach `groups` and are not shown.
                            if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(name.trim())) {
                                sort.setName(name);
                                String pinyin = PinyinUtil.getPinYin(name);
                                sort.setEnname(pinyin);
                                sort.setUserName(name);
                                // The head character is the first pinyin letter upper-cased with
                                // the English locale, so "b" becomes "B" whatever the device
                                // locale is.
                                String headword = pinyin.substring(0, 1).toUpperCase(Locale.ENGLISH);
                                sort.setHeadchar(headword);
                                sort.setId(group.getId());
                                groupForSort.add(sort);
                            }

                        }
                        if (!groupForSort.isEmpty()) {
                            // Groups whose head character is A to Z sort before the rest, so "#"
                            // comes after "Z". Otherwise, including when both heads are
                            // non-letters, entries compare by lower-cased pinyin, so "alpha" comes
                            // before "beta".
                            Collections.sort(groupForSort, (o1, o2) -> {
                                String headchar = o1.getHeadchar();
                                String nnheadchar = o2.getHeadchar();
                                if (!headchar.matches(REGEX_A_Z) && nnheadchar.matches(REGEX_A_Z)) {
                                    return 1;
                                }
                                if (headchar.matches(REGEX_A_Z) && !nnheadchar.matches(REGEX_A_Z)) {
                                    return -1;
                                }
                                return o1.getEnname().toLowerCase().compareTo(o2.getEnname().toLowerCase());
                            });

                            String[] columnNames = {"name", "sort_key", "topSectionBarText", "id"};
                            MatrixCursor cursor = new MatrixCursor(columnNames);
                            // One pass adds each sorted entry as a cursor row and appends its
                            // RestGroup to `groups` in that same order.
                            for (int i = 0; i < groupForSort.size(); i++) {
                                ContactForSort c = groupForSort.get(i);
                                cursor.addRow(new Object[]{c.getName(), c.getHeadchar(), c.getUserName(), c.getId()});
                                RestGroup group = mapRestGroup.get(c.getId());
                                // Ids with no entry in mapRestGroup are skipped rather than added
                                // as null.
                                if (group != null) {
                                    groups.add(group);
                                }
                            }
                            cursor.moveToLast();
                            cursor.close();
                        }
                        latch.countDown();
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<RestGroup>> call, Throwable t) {
            }
        };
        ApiClient.getGroups(callback);
    }
}
