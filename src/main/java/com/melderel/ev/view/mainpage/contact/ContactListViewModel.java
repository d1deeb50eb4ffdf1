/*
 * Refreshes the locally stored contact list from the server and reports the outcome through a
 * LiveData that is created on first use. refreshContacts asks ApiClient for the contacts without
 * blocking. On a successful response it replaces every RestContact_ row in the contact-list
 * database session with the converted server records, then posts a success event. An error
 * response or a transport failure posts a failure event carrying the error text instead. Every
 * event carries an empty contact list, so observers read the stored rows back through
 * requestContactFromDB.
 */
package com.melderel.ev.view.mainpage.contact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.api.firstparty.ApiClient;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.db.Convertor;
import com.melderel.ev.db.DaoSession;
import com.melderel.ev.db.RestContact_;
import com.melderel.ev.type.Contact;
import com.melderel.ev.type.DatabaseHelper;
import com.melderel.ev.utils.logutils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactListViewModel extends ViewModel {

    private static final String TAG = "ContactListViewModel";
    /**
     * Created on first access in getContactLiveData, so read it only through that getter.
     */
    private MutableLiveData<UpdateContactEvent> contactLiveData;
    private final List<Contact> adapterContacts = new ArrayList<>();

    /**
     * Outcome of one refresh, with a success flag and a message: "Success", the server's error
     * body, or the failure's message.
     */
    public class UpdateContactEvent {
        private boolean isSuccess;
        private String message;
        private List<Contact> adapterContacts = new ArrayList<>();

        public UpdateContactEvent(boolean isSuccess, String message, List<Contact> adapterContacts) {
            this.isSuccess = isSuccess;
            this.message = message;
            this.adapterContacts = adapterContacts;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<Contact> getAdapterContacts() {
            return adapterContacts;
        }

        public void setAdapterContacts(List<Contact> adapterContacts) {
            this.adapterContacts = adapterContacts;
        }

        @Override
        public String toString() {
            return "UpdateContactEvent{" +
                    "isSuccess=" + isSuccess +
                    ", message='" + message + '\'' +
                    ", adapterContacts=" + adapterContacts +
                    '}';
        }
    }

    /**
     * Not synchronized. The callbacks below use postValue, so events can be delivered from
     * whichever thread runs them.
     */
    public MutableLiveData<UpdateContactEvent> getContactLiveData() {
        if (contactLiveData == null) {
            contactLiveData = new MutableLiveData<>();
        }
        return contactLiveData;
    }

    public void refreshContacts() {
        // Returns at once; exactly one of onResponse or onFailure later posts the event for this
        // refresh.
        ApiClient.getContacts(new Callback<List<RestContact>>() {
            @Override
            public void onResponse(Call<List<RestContact>> call, Response<List<RestContact>> response) {
                Logger.info(TAG, "getContacts :" + response.isSuccessful());
                if (response.isSuccessful()) {
                    DaoSession daoSession = DatabaseHelper.getSession(GallaTraApp.getInstance().getContext(), DatabaseHelper.DatabaseType.CONTACT_LIST);
                    List<RestContact> restContacts = response.body();

                    //Delete All data
                    List<RestContact_> contactList = daoSession.queryBuilder(RestContact_.class).list();
                    // Clears the whole table in one transaction before inserting, so the server
                    // list fully replaces the cache. A null or empty body therefore leaves the
                    // table empty but is still reported as success.
                    daoSession.getRestContact_Dao().deleteInTx(contactList);

                    if (restContacts != null && restContacts.size() > 0) {
                        for (RestContact restContact : restContacts) {
                            RestContact_ restContact_ = Convertor.fromRestContact(restContact);
                            // The table was just cleared, so this delete only matters when the
                            // response repeats a contact's key; it keeps the following insert from
                            // colliding with the earlier copy.
                            daoSession.delete(restContact_);
                            daoSession.insert(restContact_);
                        }
                    }
                    getContactLiveData().postValue(new UpdateContactEvent(true, "Success", new ArrayList<>()));
                } else {
                    // Stays empty if the error body cannot be read, so the failure event then has
                    // an empty message.
                    String errorMsg = "";
                    try {
                        errorMsg = response.errorBody().string();
                        Logger.e(TAG, errorMsg);
                    } catch (IOException e) {
                        Logger.e(TAG, "Error : " + e.getMessage());
                    }

                    getContactLiveData().postValue(new UpdateContactEvent(false, errorMsg, new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(Call<List<RestContact>> call, Throwable t) {
                // Network or conversion failure; getMessage may be null, which becomes the event's
                // message as is.
                getContactLiveData().postValue(new UpdateContactEvent(false, t.getMessage(), new ArrayList<>()));
            }
        });
    }

    /**
     * Load contact data from local database.
     */
    private void loadContactFromDB() {
        DaoSession daoSession = DatabaseHelper.getSession(GallaTraApp.getInstance().getContext(), DatabaseHelper.DatabaseType.CONTACT_LIST);
        daoSession.queryBuilder(RestContact_.class).list();
    }

    /**
     * Runs the query on the caller's thread and returns every stored contact row, for example
     * after a success event.
     */
    public List<RestContact_> requestContactFromDB() {
        DaoSession daoSession = DatabaseHelper.getSession(GallaTraApp.getInstance().getContext(), DatabaseHelper.DatabaseType.CONTACT_LIST);
        return daoSession.queryBuilder(RestContact_.class).list();
    }


}
