/*
 * Makes two server calls for a group's contact picker, and each reports through its own LiveData
 * as a ContactEvent. refreshUnSelectedContacts fetches all contacts and posts those not already in
 * the group to contactLiveData. updateGroupContactList sends the picked ids to the group and posts
 * the outcome to addContactLiveData. Results arrive in Retrofit callbacks, so they are delivered
 * with postValue, which may be called from any thread. Observers read the success flag, a message
 * and a contact list from each event.
 */
package com.melderel.ev.view.mainpage.contact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestGroupContactLink;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.utils.logutils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ViewModel of GroupContactSelectorKt: loads the contacts that are not yet in the group and adds
 * the picked ones to it.
 */
public class GroupContactSelectorViewModel extends ViewModel {

    private static final String TAG = "GroupContactSelectorViewModel";
    /**
     * Carries the outcome of the contact load. On either kind of failure the list is empty rather
     * than null, so observers can iterate it in every case.
     */
    private final MutableLiveData<ContactEvent> contactLiveData = new MutableLiveData<>();
    /**
     * Carries the outcome of the add call. The event holds the picked contacts whether the call
     * succeeded or not, so an observer still has them after a failure.
     */
    private final MutableLiveData<ContactEvent> addContactLiveData = new MutableLiveData<>();

    public static class ContactEvent {
        private final boolean isSuccess;
        private final String message;
        private final List<RestContact> adapterContacts;

        public ContactEvent(boolean isSuccess, String message, List<RestContact> adapterContacts) {
            this.isSuccess = isSuccess;
            this.message = message;
            this.adapterContacts = adapterContacts;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getMessage() {
            return message;
        }

        public List<RestContact> getAdapterContacts() {
            return adapterContacts;
        }
    }

    public MutableLiveData<ContactEvent> getContactLiveData() {
        return contactLiveData;
    }

    public MutableLiveData<ContactEvent> getAddContactLiveData() {
        return addContactLiveData;
    }

    /**
     * Fetches the user's contacts and posts those whose id is not among selectedContacts (the
     * group's current members).
     */
    public void refreshUnSelectedContacts(List<RestContact> selectedContacts) {
        ApiClient.getContacts(new Callback<List<RestContact>>() {
            @Override
            public void onResponse(Call<List<RestContact>> call, Response<List<RestContact>> response) {
                Logger.info(TAG, "getContacts :" + response.isSuccessful());
                if (response.isSuccessful()) {
                    // Member ids go into a set so each fetched contact is checked without scanning
                    // selectedContacts again. With members 3 and 7 and fetched contacts 3, 5 and
                    // 7, only 5 is posted.
                    Set<Integer> memberIds = new HashSet<>();
                    for (RestContact member : selectedContacts) {
                        memberIds.add(member.getId());
                    }
                    List<RestContact> unselected = new ArrayList<>();
                    // A successful response with no body still posts success, with an empty list.
                    if (response.body() != null) {
                        for (RestContact restContact : response.body()) {
                            if (!memberIds.contains(restContact.getId())) {
                                unselected.add(restContact);
                            }
                        }
                    }
                    contactLiveData.postValue(new ContactEvent(true, "Success", unselected));
                } else {
                    // An HTTP error and a network failure (onFailure) both post isSuccess false
                    // with an empty list. Only the source of the message differs.
                    contactLiveData.postValue(new ContactEvent(false, ApiClient.fromErrorResponse(response), new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(Call<List<RestContact>> call, Throwable t) {
                contactLiveData.postValue(new ContactEvent(false, t.getMessage(), new ArrayList<>()));
            }
        });
    }

    /**
     * Adds the picked contacts to the group on the server.
     */
    public void updateGroupContactList(RestGroup group, List<RestContact> pickedContacts) {
        RestGroupContactLink link = new RestGroupContactLink();
        for (RestContact restContact : pickedContacts) {
            // Each picked contact adds its id to the link. An empty pickedContacts still sends the
            // request, with no ids.
            link.getContactIds().add(restContact.getId());
        }
        ApiClient.addContactsToGroup(group.getId(), link, new Callback<RestResult>() {
            @Override
            public void onResponse(Call<RestResult> call, Response<RestResult> response) {
                Logger.info(TAG, "addContactsToGroup :" + response.isSuccessful());
                if (response.isSuccessful()) {
                    addContactLiveData.postValue(new ContactEvent(true, "Success", pickedContacts));
                } else {
                    addContactLiveData.postValue(new ContactEvent(false, ApiClient.fromErrorResponse(response), pickedContacts));
                }
            }

            @Override
            public void onFailure(Call<RestResult> call, Throwable t) {
                addContactLiveData.postValue(new ContactEvent(false, t.getMessage(), pickedContacts));
            }
        });
    }
}
