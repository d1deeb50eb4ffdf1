/*
 * Shows one contact group, received as a serialized extra, with its title and member list, and
 * lets the user rename or delete the group, open a member's details or remove a member from it.
 * onCreate binds the list to the group's contacts and wires the buttons. onResume and each
 * successful member removal call refreshContacts, which fetches the group again and swaps in a
 * fresh adapter. Renaming goes from showDialogInput to updateGroupName. Deleting the group and
 * removing a member call ApiClient asynchronously and react in Retrofit callbacks. The `contact`
 * field holds the member last tapped, and the member dialog's actions read it.
 */
package com.melderel.ev.view.mainpage.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestGroupReq;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.view.activity.BaseActivity;
import com.melderel.ev.widget.CustomWin;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetail extends BaseActivity {
    private static final String KEY_GROUP = "group";
    private GroupMemberAdapter groupMembersAdapter;
    private List<RestContact> groupMembersList = new ArrayList<>();
    private RestGroup group;
    private RestContact contact;
    private Activity context;
    private ImageView rightImage;

    private ListView listView;

    /**
     * The group travels as a Serializable extra under KEY_GROUP, and onCreate reads it back from
     * that same key.
     */
    public static void actionStart(Context context, RestGroup group) {
        Intent intent = new Intent(context, GroupDetail.class);
        intent.putExtra(KEY_GROUP, group);
        context.startActivity(intent);
    }

    /**
     * Launches for a result under requestCode; this overload attaches no group extra.
     */
    public static void actionStart(Activity context, int requestCode) {
        Intent intent = new Intent(context, GroupDetail.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.group_detail);
        context = this;
        group = (RestGroup) getIntent().getSerializableExtra(KEY_GROUP);
        // Without a group nothing on the screen can be bound, so the activity closes before any
        // view lookups or listener setup.
        if (group == null) {
            finish();
            return;
        }
        listView = findViewById(R.id.group_member_list);
        // The adapter wraps the group's own contacts list, so the rows show that list until
        // refreshContacts replaces both the list and the adapter.
        groupMembersList = group.getContacts();
        groupMembersAdapter = new GroupMemberAdapter(this, R.layout.group_member_item, groupMembersList);
        listView.setAdapter(groupMembersAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped position indexes group.getContacts(), which lines up with the rows
            // because refreshContacts sets `group` and the adapter from the same response.
            contact = group.getContacts().get(position);
            showMyDialog("member");
        });
        TextView title = findViewById(R.id.title);
        title.setText(group.getName());
        RelativeLayout myGroupRow = findViewById(R.id.my_group_row);
        myGroupRow.setOnClickListener(view -> {
            // Opens the contact selector for this group; when the user comes back, onResume
            // reloads the members from the server.
            GroupContactSelectorKt.actionStart(this, group);
        });
        LinearLayout back_icon = findViewById(R.id.back_icon);
        back_icon.setOnClickListener(v -> {
            finish();
        });

        rightImage = findViewById(R.id.right_btn);
        // The top-right button opens a dropdown whose entries map by index: 0 renames the group
        // and 1 deletes it.
        rightImage.setOnClickListener(v -> {
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.update_group_name));
            items.add(getString(R.string.delete_group));
            CustomWin pw = new CustomWin(context, items, (item, argument) -> {
                switch (item) {
                    case 0:
                        showDialogInput();
                        break;
                    case 1:
                        ApiClient.deleteGroup(group.getId(), new Callback<RestResult>() {
                            @Override
                            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                                // Any non-success status shows the incomplete-conference message.
                                // A network failure shows a toast and leaves the screen open.
                                if (response.isSuccessful()) {
                                    // The caller that started this screen for a result gets
                                    // group_deleted=true with RESULT_OK, so it can tell a deletion
                                    // from a plain back press.
                                    Intent intent = new Intent();
                                    intent.putExtra("group_deleted", true);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    new AlertDialog.Builder(GroupDetail.this)
                                            .setMessage(R.string.group_has_incomplete_conference)
                                            .setPositiveButton(R.string.ok, null).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<RestResult> call, Throwable t) {
                                Utils.showToast(GroupDetail.this, R.string.server_unavailable);
                            }
                        });
                        break;
                }
                // The popup closes after either choice, even while the delete request is still in
                // flight.
                argument.dismiss();
                return null;
            });
            // Anchors the dropdown under the button, shifted 70dp left and 2dp down, converted to
            // pixels for the current screen density.
            pw.showAsDropDown(rightImage, -ScreenUtil.dp2px(70), ScreenUtil.dp2px(2));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return from a child screen, so the members are
        // fetched again each time the screen is shown.
        refreshContacts();
        groupMembersAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the current group by id. On a successful response it replaces `group`, the member
     * list and the adapter together. Failures and non-success responses leave the shown list
     * unchanged.
     */
    public void refreshContacts() {
        Callback<RestGroup> callback = new Callback<RestGroup>() {
            @Override
            public void onResponse(Call<RestGroup> call, Response<RestGroup> response) {
                if (response.isSuccessful()) {
                    group = response.body();
                    groupMembersList = response.body().getContacts();
                    // A new adapter is built because groupMembersList now refers to the list from
                    // the new response, not the one the old adapter wraps.
                    groupMembersAdapter = new GroupMemberAdapter(GroupDetail.this, R.layout.group_member_item, groupMembersList);
                    listView.setAdapter(groupMembersAdapter);
                }
            }

            @Override
            public void onFailure(Call<RestGroup> call, Throwable t) {

            }
        };
        // The call returns at once and the result arrives later in the callback, so code right
        // after a refreshContacts call still sees the old group.
        ApiClient.getGroup(group.getId(), callback);

    }

    /**
     * Rename dialog, prefilled with the current name. Cancel only closes it. Submit validates the
     * text, sends it and closes the dialog.
     */
    private void showDialogInput() {
        View view = LayoutInflater.from(context).inflate(R.layout.alertdialog_input, null);
        EditText et_content_info = view.findViewById(R.id.et_content);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        dialog.show();
        et_content_info.setText(group.getName());
        // Puts the cursor after the last character; for a name "Team" the selection index is 4.
        et_content_info.setSelection(group.getName().length());
        Button concel = view.findViewById(R.id.concel);
        Button submit = view.findViewById(R.id.submit);
        concel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            String text = et_content_info.getText().toString();
            // Rejects empty and whitespace-only input: "   " trims to "" and shows
            // group_name_not_empty while the input dialog stays open.
            if (StringUtils.isEmpty(text) || StringUtils.isEmpty(text.trim())) {
                new AlertDialog.Builder(this).setMessage(R.string.group_name_not_empty).setPositiveButton(R.string.ok, null).show();
                return;
            }
            et_content_info.setText(text.trim());
            // The trimmed name is sent, so " Sales " is stored as "Sales".
            updateGroupName(text.trim());
            dialog.dismiss();
            refreshContacts();
            groupMembersAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Builds a two-entry dialog whose labels depend on `action`, compared ignoring case. For
     * "group" both entries only close the dialog. For any other action the first opens the stored
     * contact's details and the second removes that contact from the group.
     */
    private void showMyDialog(String action) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog);
        // The custom layout replaces the window's content, and the transparent decor lets the
        // layout's own background show through.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        TextView content1 = window.findViewById(R.id.tv_content1);
        TextView content2 = window.findViewById(R.id.tv_content2);
        dialog.setCanceledOnTouchOutside(true);
        if ("group".equalsIgnoreCase(action)) {
            content1.setText(R.string.update_group_name);
            content2.setText(R.string.delete_group);
        } else if ("member".equalsIgnoreCase(action)) {
            content1.setText(R.string.personal_information);
            content2.setText(R.string.remove_member);
        }
        content1.setOnClickListener(v -> {
            if (!"group".equalsIgnoreCase(action)) {
                ContactDetail.actionStart(this, true, contact);
            }
            dialog.cancel();
        });
        content2.setOnClickListener(v -> {
            if (!"group".equalsIgnoreCase(action)) {

                Callback<RestResult> callback = new Callback<RestResult>() {
                    @Override
                    public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                        if (response.isSuccessful()) {
                            refreshContacts();
                            groupMembersAdapter.notifyDataSetChanged();
                        } else {
                            Utils.showToast(GroupDetail.this, R.string.action_fail);
                        }
                    }

                    @Override
                    public void onFailure(Call<RestResult> call, Throwable t) {
                        Utils.showToast(GroupDetail.this, R.string.server_unavailable);
                    }
                };
                // Removes the stored contact from this group by their ids. On success the member
                // list is reloaded, and a network failure shows a toast.
                ApiClient.deteleContactFromGroup(group.getId(), contact.getId(), callback);

            }
            dialog.cancel();
        });
    }

    /**
     * Sends the group id, the new name and the current user's id from SystemCache. On success only
     * the title text changes; the local `group` object keeps its old name until the next
     * refreshContacts. A non-success response shows action_fail, and a network failure shows
     * nothing.
     */
    private void updateGroupName(String name) {
        RestGroupReq groupReq = new RestGroupReq();
        groupReq.setId(group.getId());
        groupReq.setName(name);
        groupReq.setUserId(SystemCache.getInstance().getUserId());
        ApiClient.updateGroup(group.getId(), groupReq, new Callback<RestGroup>() {
            @Override
            public void onResponse(Call<RestGroup> call, Response<RestGroup> response) {
                if (response.isSuccessful()) {
                    TextView title = findViewById(R.id.title);
                    title.setText(name);
                } else {
                    Utils.showToast(getApplicationContext(), R.string.action_fail);
                }
            }

            @Override
            public void onFailure(Call<RestGroup> call, Throwable t) {

            }
        });

    }
}
