/*
 * Shows users fetched from the server, sorted by name, with a search field that replaces the list
 * with server-side search results. Each load first fetches contacts to rebuild userIds, then
 * fetches users and passes them to onRestUsersReturned, which sorts them and refills
 * systemUserList. The adapter shares both lists and is then told to redraw. SearchView2 calls
 * onSearch on each text change and onInputEmpty when the field is cleared, and onResume repeats
 * whichever of these applies. Failed calls and unsuccessful replies change nothing; only the
 * offline checks show a toast.
 */
package com.melderel.ev.view.mainpage.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestUser;
import com.melderel.ev.type.Convertor;
import com.melderel.ev.type.User;
import com.melderel.ev.utils.NetworkUtil;
import com.melderel.ev.utils.PinyinUtil;
import com.melderel.ev.utils.ScreenUtil;
import com.melderel.ev.utils.Utils;
import com.melderel.ev.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemUserList extends BaseActivity implements SearchView2.SearchViewListener {
    /**
     * Shared with the adapter and never replaced, only cleared and refilled, so the adapter keeps
     * seeing the current rows.
     */
    private final List<User> systemUserList = new ArrayList<>();
    private ListView listView;
    private SystemUserAdapter systemUserAdapter;
    private LinearLayout backImage;
    private SearchView2 searchView;
    /**
     * Maps user id to server user for the latest result, so sorted entries can be turned back into
     * users.
     */
    private SparseArray<RestUser> mapRestUser = new SparseArray<>();

    private Activity context;
    /**
     * Contact user ids shared with the adapter and passed to UserDetail; cleared and refilled on
     * each contacts reply.
     */
    private final List<Integer> userIds = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SystemUserList.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenUtil.initStatusBar(this);
        setContentView(R.layout.system_user_list);
        context = this;
        // onResume runs right after onCreate and calls this again when the field is empty, so the
        // first start issues two loads.
        refreshUserList();
        searchView = (SearchView2) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        listView = findViewById(R.id.system_user_list_view);
        systemUserAdapter = new SystemUserAdapter(this, R.layout.system_user_item, systemUserList, userIds);
        listView.setAdapter(systemUserAdapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            User item = systemUserAdapter.getItem(position);
            // Passes the shared list, which UserDetail casts to ArrayList; this works because
            // userIds is an ArrayList.
            UserDetail.actionStart(context, item, userIds);
        });
        backImage = findViewById(R.id.back_icon);
        backImage.setOnClickListener((view) -> finish());
    }

    @Override
    public void onResume() {
        super.onResume();
        // When text is present the current search is repeated, so coming back to this screen does
        // not replace the results with the full list.
        if (searchView.getText() != null && searchView.getText().length() > 0) {
            onSearch(searchView.getText().toString());
        } else {
            refreshUserList();
        }
    }

    private void refreshUserList() {
        if (!NetworkUtil.isNetConnected(GallaTraApp.getInstance().getContext())) {
            Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.server_unavailable);
            return;
        }

        // Contacts are fetched first so that userIds is rebuilt before users are shown, giving
        // each row the right add state.
        ApiClient.getContacts(new Callback<List<RestContact>>() {
            @Override
            public void onResponse(Call<List<RestContact>> call,
                                   Response<List<RestContact>> response) {
                if (response.isSuccessful()) {
                    List<RestContact> restContacts = response.body();
                    userIds.clear();
                    for (RestContact restContact : restContacts) {
                        // Contacts with a user id of 0 are left out of userIds.
                        if (restContact.getUserId() != 0) {
                            userIds.add(restContact.getUserId());
                        }
                    }

                    // Asks for users with an empty string and a count of 200, and shows the result
                    // at once.
                    ApiClient.getUsers("", 200, new Callback<List<RestUser>>() {
                        @Override
                        public void onResponse(Call<List<RestUser>> call,
                                               Response<List<RestUser>> response) {
                            if (response.isSuccessful()) {
                                List<RestUser> restUsers = response.body();
                                List<RestUser> restUsersList = restUsers == null ? new ArrayList<>() : restUsers;
                                onRestUsersReturned(restUsersList);

                                // When exactly 200 users come back, a second getUsers call without
                                // the count runs. Its result replaces the shown list when it
                                // arrives, because onRestUsersReturned clears the list before
                                // filling it.
                                if (restUsers != null && restUsers.size() == 200) {
                                    ApiClient.getUsers("", new Callback<List<RestUser>>() {
                                        @Override
                                        public void onResponse(Call<List<RestUser>> call,
                                                               Response<List<RestUser>> response) {
                                            if (response.isSuccessful()) {
                                                List<RestUser> restUsers = response.body();
                                                List<RestUser> restUsersList = restUsers == null ? new ArrayList<>() : restUsers;
                                                onRestUsersReturned(restUsersList);
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<List<RestUser>> call, Throwable t) {}
                                    });
                                }
                            }
                        }
                        @Override
                        public void onFailure(Call<List<RestUser>> call, Throwable t) {}
                    });
                }
            }
            @Override
            public void onFailure(Call<List<RestContact>> call, Throwable t) {
            }
        });
    }

    /**
     * Rebuilds the id map and systemUserList from scratch on each call, so the latest reply fully
     * replaces earlier results.
     */
    private void onRestUsersReturned(List<RestUser> restUsers) {
        systemUserList.clear();
        mapRestUser.clear();

        ArrayList<ContactForSort> contactForSortList = new ArrayList<>();
        for (RestUser restUser : restUsers) {
            // Ids are cast to int because SparseArray keys are ints; the same cast is used for the
            // lookup later.
            mapRestUser.put((int) restUser.getId(), restUser);
            ContactForSort tempItem = new ContactForSort();
            // Falls back to getName when the display name is empty; the chosen value is stored as
            // both name and userName.
            String name = StringUtils.isNotEmpty(restUser.getDisplayName()) ? restUser.getDisplayName() : restUser.getName();
            tempItem.setName(name);
            String enName = PinyinUtil.getPinYin(name);
            tempItem.setEnname(enName);
            tempItem.setUserName(name);
            // The head char is set only when enName is non-empty; otherwise it stays null, which
            // the comparator below allows for.
            if (enName != null && enName.length() > 0) {
                String sortString = enName.substring(0, 1)
                        .toUpperCase(Locale.ENGLISH);
                tempItem.setHeadchar(sortString);
            }
            tempItem.setId((int) restUser.getId());
            contactForSortList.add(tempItem);
        }

        if (contactForSortList.size() > 0) {
            // When both head chars are non-null, entries with an A-Z head char come before the
            // others, e.g. "B" before "#". Every other pair falls through to a lowercase
            // comparison of enName, e.g. "Alice" before "bob".
            Collections.sort(contactForSortList, new Comparator<ContactForSort>() {
                @Override
                public int compare(ContactForSort lhs, ContactForSort rhs) {
                    String lhsSortString = lhs.getHeadchar();
                    String rhsSortString = rhs.getHeadchar();
                    // Names whose head char is [A-Z] come first
                    if (lhsSortString == null || rhsSortString == null) {
                    } else if (lhsSortString.matches("[A-Z]") && rhsSortString.matches("[A-Z]")) {

                    } else if (!lhsSortString.matches("[A-Z]")
                            && rhsSortString.matches("[A-Z]")) {
                        return 1;
                    } else if (lhsSortString.matches("[A-Z]")
                            && !rhsSortString.matches("[A-Z]")) {
                        return -1;
                    }

                    return lhs.getEnname().toLowerCase()
                            .compareTo(rhs.getEnname().toLowerCase());
                }
            });

            String[] columns = {"name", "sort_key",
                    "topSectionBarText", "id"};

            try (MatrixCursor cursor = new MatrixCursor(columns)) {
                for (ContactForSort contact : contactForSortList) {
                    cursor.addRow(new Object[]{
                            contact.getName(),
                            contact.getHeadchar(),
                            contact.getUserName(),
                            contact.getId()
                    });
                    // Users are added in sorted order, so systemUserList follows the sort. Entries
                    // whose conversion returns null are skipped.
                    User user = Convertor.from(mapRestUser.get(contact.getId()));
                    if (user != null) {
                        systemUserList.add(user);
                    }
                }
                cursor.moveToLast();
            }
        }

        // Runs even when the reply was empty, so a cleared list is shown as empty.
        systemUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearch(String input) {
        // Null, empty or whitespace-only input returns at once and leaves the current list shown.
        if (StringUtils.isEmpty(input)) {
            return;
        }
        if (StringUtils.isEmpty(input.trim())) {
            return;
        }
        if (!GallaTraApp.isNetworkConnected()) {
            Utils.showToast(GallaTraApp.getInstance().getContext(), R.string.server_unavailable);
            return;
        }

        ApiClient.getContacts(new Callback<List<RestContact>>() {
            @Override
            public void onResponse(Call<List<RestContact>> call,
                                   Response<List<RestContact>> response) {
                if (response.isSuccessful()) {
                    List<RestContact> restContacts = response.body();
                    // Contacts are refreshed before every search so that the added markers stay in
                    // step with the server.
                    userIds.clear();
                    for (RestContact restContact : restContacts) {
                        if (restContact.getUserId() != 0) {
                            userIds.add(restContact.getUserId());
                        }
                    }

                    // Unlike the full load, this passes the typed text and no count.
                    ApiClient.getUsers(input, new Callback<List<RestUser>>() {
                        @Override
                        public void onResponse(Call<List<RestUser>> call,
                                               Response<List<RestUser>> response) {
                            // Replies whose query no longer equals the field's text are dropped,
                            // so a slow reply cannot overwrite newer results. For example, if the
                            // reply for "a" arrives after the field reads "ab", it is ignored.
                            if (response.isSuccessful() && input.equals(String.valueOf(searchView.getText()))) {
                                List<RestUser> restUsers = response.body();
                                List<RestUser> restUsersList = restUsers == null ? new ArrayList<>() : restUsers;
                                onRestUsersReturned(restUsersList);
                            }
                        }

                        @Override
                        public void onFailure(Call<List<RestUser>> call, Throwable t) {
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<RestContact>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onInputEmpty() {
        // Clearing the field brings back the full user list.
        refreshUserList();
    }

    @Override
    public void onRefreshAutoComplete(String input) {

    }
}
