/*
 * Wraps a Retrofit interface of the server's REST endpoints in static methods that queue calls and
 * hand results to the given Callback. getApi builds the Retrofit client lazily for LoginSetting's
 * address and keeps it until cleanApi or reset drops it. Every Retrofit built here shares one
 * OkHttpClient, whose interceptor adds the login token at request time. lastModifiedTime is kept
 * across calls, so getMeetings can ask only for meetings changed since the newest time passed to
 * setLastModifiedTime.
 */
package com.melderel.ev.api.firstparty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.melderel.ev.GallaTraApp;
import com.melderel.ev.SSLCertificateHandler;
import com.melderel.ev.api.firstparty.model.RestAcsToken;
import com.melderel.ev.api.firstparty.model.RestAppVersionInfo;
import com.melderel.ev.api.firstparty.model.RestConfManage;
import com.melderel.ev.api.firstparty.model.RestContact;
import com.melderel.ev.api.firstparty.model.RestContactReq;
import com.melderel.ev.api.firstparty.model.RestErrorMessage;
import com.melderel.ev.api.firstparty.model.RestGroup;
import com.melderel.ev.api.firstparty.model.RestGroupContactLink;
import com.melderel.ev.api.firstparty.model.RestGroupReq;
import com.melderel.ev.api.firstparty.model.RestLicenseResp;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.api.firstparty.model.RestMeetingReq;
import com.melderel.ev.api.firstparty.model.RestParticipant;
import com.melderel.ev.api.firstparty.model.RestRegisterReq;
import com.melderel.ev.api.firstparty.model.RestResult;
import com.melderel.ev.api.firstparty.model.RestUser;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.logutils.Logger;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's REST client. The server is the one the user set (LoginSetting, https); every call
 * but register carries the token of the login in the "token" header. Callbacks run on the main
 * thread.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";

    /** Appended to "https://server:port"; the paths below have no leading slash. */
    private static final String API_PATH = "/api/rest/v1/";
    /**
     * The interceptor and getConfManageWindow both use this name; the interceptor leaves a request
     * alone when the header is already set, so an explicitly passed token wins.
     */
    private static final String TOKEN_HEADER = "token";
    /**
     * Name of the private preferences file getSp opens.
     */
    private static final String SP_NAME = "api_client";

    /**
     * Null means the next getApi call builds a new client; reads and writes go through
     * synchronized static methods that share the class lock.
     */
    private static Api api;
    /**
     * Built once and reused by every Retrofit from newRetrofit, including register and
     * buildApiTest; cleanApi and reset do not drop it.
     */
    private static OkHttpClient httpClient;
    /**
     * 0 at start and after reset; it only grows through setLastModifiedTime.
     */
    private static long lastModifiedTime;
    /**
     * Used only to parse error bodies; Retrofit's converter makes its own Gson through
     * GsonConverterFactory.create().
     */
    private static final Gson gson = new Gson();

    private interface Api {
        @GET("contacts")
        Call<List<RestContact>> getContacts();

        @GET("license")
        Call<RestLicenseResp> getLicense();

        @POST("contacts")
        Call<RestContact> addContact(@Body RestContactReq req);

        @DELETE("contacts/{id}")
        Call<RestResult> deleteContact(@Path("id") int id);

        @GET("users")
        Call<List<RestUser>> getUsers(@Query("filter") String filter, @Query("limit") Integer limit);

        @GET("groups")
        Call<List<RestGroup>> getGroups();

        @GET("groups/{id}")
        Call<RestGroup> getGroup(@Path("id") int id);

        @PUT("groups/{id}")
        Call<RestGroup> updateGroup(@Path("id") int id, @Body RestGroupReq req);

        @DELETE("groups/{id}")
        Call<RestResult> deleteGroup(@Path("id") int id);

        @POST("groups/{id}/contacts")
        Call<RestResult> addContactsToGroup(@Path("id") int id, @Body RestGroupContactLink link);

        @DELETE("groups/{id}/contacts/{contactId}")
        Call<RestResult> deleteContactFromGroup(@Path("id") int id, @Path("contactId") int contactId);

        /**
         * A null since is left out of the URL, which asks for the whole list.
         */
        @GET("meetings")
        Call<List<RestMeeting>> getMeetings(@Query("since") Long since);

        @POST("meetings")
        Call<RestMeeting> addMeeting(@Body RestMeetingReq req);

        @PUT("meetings/{id}")
        Call<RestMeeting> updateMeeting(@Path("id") int id, @Body RestMeetingReq req);

        @DELETE("meetings/{id}")
        Call<RestResult> deleteMeeting(@Path("id") int id);

        @POST("meetings/{id}/terminate")
        Call<RestResult> terminateMeeting(@Path("id") int id);

        @GET("meetings/number/{number}/participants")
        Call<List<RestParticipant>> getParticipants(@Path("number") int number);

        /**
         * The token passed here is sent as given; the interceptor sees the header set and adds
         * none.
         */
        @GET("meetings/number/{number}/manage")
        Call<RestConfManage> getConfManageWindow(@Path("number") String number, @Header(TOKEN_HEADER) String token);

        @GET("acs_token")
        Call<RestAcsToken> getAcsToken(@Query("callNumber") String callNumber);

        @GET("app_version")
        Call<RestAppVersionInfo> getAppVersion(@Query("platform") String platform);

        @GET("app_version/latest")
        Call<RestAppVersionInfo> getLatestAppVersion(@Query("platform") String platform, @Query("locale") String locale);
    }

    /**
     * Builds (and drops) a client for the given server address, so an address Retrofit cannot
     * use throws IllegalArgumentException.
     */
    public static void buildApiTest(String serverUrl) {
        // Retrofit.Builder.baseUrl throws for an address it cannot parse; no request is sent. The
        // call also creates the shared OkHttpClient if it does not exist yet.
        newRetrofit(serverUrl);
    }

    /** The next call builds its client again, for the server then set. */
    public static synchronized void cleanApi() {
        // The server address is read again only when getApi rebuilds, so this must follow a change
        // of server for calls to reach the new one.
        api = null;
    }

    /** Forgets the client and the meeting list's modification time (logout). */
    public static synchronized void reset() {
        api = null;
        // After this, getMeetings(…, false) sends since=0 until a newer time is recorded.
        lastModifiedTime = 0;
    }

    public static SharedPreferences getSp() {
        return GallaTraApp.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the latest modification time of the meetings seen so far. */
    public static void setLastModifiedTime(long time) {
        // Keeps the maximum; for example, with 1000 stored, 900 leaves 1000 and 1500 stores 1500.
        if (time > lastModifiedTime) {
            lastModifiedTime = time;
        }
    }

    public static RestErrorMessage fromErrorJson(String json) {
        RestErrorMessage message = null;
        // Gson throws JsonSyntaxException, a RuntimeException, for text that is not JSON, and
        // returns null for empty input; both cases fall through to the raw-text message below.
        try {
            message = gson.fromJson(json, RestErrorMessage.class);
        } catch (RuntimeException e) {
            Logger.e(TAG, "fromErrorJson: " + e.getMessage());
        }
        if (message == null) {
            message = new RestErrorMessage();
            // The raw body becomes the message and errorCode stays 0. A JSON body without
            // errorInfo yields a non-null message whose errorInfo is null.
            message.setErrorInfo(json);
        }
        return message;
    }

    /** The server's message for a refused call; the HTTP status when it sent none. */
    public static String fromErrorResponse(Response<?> response) {
        String body = null;
        try {
            if (response.errorBody() != null) {
                // An error body can be read only once; the text is kept in body for both the
                // status check and parsing.
                body = response.errorBody().string();
            }
        } catch (IOException e) {
            Logger.e(TAG, "fromErrorResponse: " + e.getMessage());
        }
        if (body == null || body.isEmpty()) {
            // No body to show, so the status line is used; for example, an empty 404 reply gives
            // "404 Not Found".
            return response.code() + " " + response.message();
        }
        RestErrorMessage message = fromErrorJson(body);
        // For example, {"errorInfo":"x"} gives "x", while "{}" parses with a null errorInfo and
        // the raw "{}" is returned.
        return message.getErrorInfo() != null ? message.getErrorInfo() : body;
    }

    /** serverUrl is "server[:port]" as the user typed it; no login is needed. */
    public static void register(String serverUrl, RestRegisterReq req, Callback<RestResult> callback) {
        // A fresh Retrofit is built for each call and not cached in api, so the client for the
        // logged-in server is left as it is. It still uses the shared OkHttpClient, whose
        // interceptor adds a token if a login response exists.
        newRetrofit("https://" + serverUrl).create(RegisterApi.class).register(req).enqueue(callback);
    }

    public static void getContacts(Callback<List<RestContact>> callback) {
        getApi().getContacts().enqueue(callback);
    }

    public static void addContact(RestContactReq req, Callback<RestContact> callback) {
        getApi().addContact(req).enqueue(callback);
    }

    public static void deleteContact(int contactId, Callback<RestResult> callback) {
        getApi().deleteContact(contactId).enqueue(callback);
    }

    /** Users whose name, display name or call number contain filter, at most limit of them. */
    public static void getUsers(String filter, int limit, Callback<List<RestUser>> callback) {
        // limit is boxed here, so it is always sent, unlike the overload below.
        getApi().getUsers(filter, limit).enqueue(callback);
    }

    public static void getUsers(String filter, Callback<List<RestUser>> callback) {
        getApi().getUsers(filter, null).enqueue(callback);
    }

    public static void getGroups(Callback<List<RestGroup>> callback) {
        getApi().getGroups().enqueue(callback);
    }

    public static void getGroup(int groupId, Callback<RestGroup> callback) {
        getApi().getGroup(groupId).enqueue(callback);
    }

    public static void updateGroup(int groupId, RestGroupReq req, Callback<RestGroup> callback) {
        getApi().updateGroup(groupId, req).enqueue(callback);
    }

    public static void deleteGroup(int groupId, Callback<RestResult> callback) {
        getApi().deleteGroup(groupId).enqueue(callback);
    }

    public static void addContactsToGroup(int groupId, RestGroupContactLink link, Callback<RestResult> callback) {
        getApi().addContactsToGroup(groupId, link).enqueue(callback);
    }

    public static void deteleContactFromGroup(int groupId, int contactId, Callback<RestResult> callback) {
        getApi().deleteContactFromGroup(groupId, contactId).enqueue(callback);
    }

    /**
     * All meetings of the user when fullList is set, else only those changed since the latest
     * modification time seen (setLastModifiedTime).
     */
    public static void getMeetings(Callback<List<RestMeeting>> callback, boolean fullList) {
        // fullList passes null so since is omitted; otherwise the stored time is sent, which is 0
        // right after reset.
        getApi().getMeetings(fullList ? null : lastModifiedTime).enqueue(callback);
    }

    public static void addMeeting(RestMeetingReq req, Callback<RestMeeting> callback) {
        getApi().addMeeting(req).enqueue(callback);
    }

    public static void updateMeeting(RestMeetingReq req, Callback<RestMeeting> callback) {
        // The meeting id is taken from the request body for the path, so req must carry the id of
        // the meeting to change.
        getApi().updateMeeting(req.getId(), req).enqueue(callback);
    }

    public static void deleteMeeting(int meetingId, Callback<RestResult> callback) {
        getApi().deleteMeeting(meetingId).enqueue(callback);
    }

    public static void terminateMeeting(int meetingId, Callback<RestResult> callback) {
        getApi().terminateMeeting(meetingId).enqueue(callback);
    }

    /** The parties in the meeting with this number now. */
    public static void getParticipants(int meetingNumber, Callback<List<RestParticipant>> callback) {
        getApi().getParticipants(meetingNumber).enqueue(callback);
    }

    /** Whether the user (token) may manage the meeting with this number. */
    public static void getConfManageWindow(String meetingNumber, String token, Callback<RestConfManage> callback) {
        getApi().getConfManageWindow(meetingNumber, token).enqueue(callback);
    }

    /**
     * Blocking: call it off the main thread. Throws IOException when the server is not reached
     * and RuntimeException with the server's message when it refuses.
     */
    public static RestAcsToken getAcsTokenFlow(String callNumber) throws IOException {
        // execute runs on the calling thread and returns there; the main-thread callback executor
        // plays no part.
        Response<RestAcsToken> response = getApi().getAcsToken(callNumber).execute();
        if (!response.isSuccessful()) {
            throw new RuntimeException(fromErrorResponse(response));
        }
        return response.body();
    }

    public static void getLicense(Callback<RestLicenseResp> callback) {
        getApi().getLicense().enqueue(callback);
    }

    public static void getAppVersion(String platform, Callback<RestAppVersionInfo> callback) {
        getApi().getAppVersion(platform).enqueue(callback);
    }

    public static void getLatestAppVersion(String platform, String locale, Callback<RestAppVersionInfo> callback) {
        getApi().getLatestAppVersion(platform, locale).enqueue(callback);
    }

    private static synchronized Api getApi() {
        if (api == null) {
            // The address is read only here, when the client is first built.
            api = newRetrofit(LoginSetting.getInstance().getServerFullWebURL()).create(Api.class);
        }
        return api;
    }

    private static Retrofit newRetrofit(String serverUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit posts every enqueue callback through this executor, which is what puts
        // callbacks on the main thread.
        Executor mainThread = mainHandler::post;
        return new Retrofit.Builder()
                .baseUrl(serverUrl + API_PATH)
                .client(getHttpClient())
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The server's certificate is accepted as it is, as SSLCertificateHandler.nuke() does for the
     * rest of the app (OkHttp does not use HttpsURLConnection's defaults).
     */
    private static synchronized OkHttpClient getHttpClient() {
        // Built under the class lock, so concurrent first calls still share one client.
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            try {
                builder.sslSocketFactory(SSLCertificateHandler.trustAllSocketFactory(), SSLCertificateHandler.TRUST_ALL)
                        .hostnameVerifier((hostname, session) -> true);
            } catch (GeneralSecurityException e) {
                Logger.e(TAG, "ssl: " + e.getMessage());
            }
            builder.addInterceptor(chain -> {
                // The token is looked up for each request instead of when the client is built, so
                // a later login's token applies without rebuilding anything.
                Request request = chain.request();
                if (request.header(TOKEN_HEADER) == null && SystemCache.getInstance().getLoginResponse() != null
                        && SystemCache.getInstance().getLoginResponse().getToken() != null) {
                    request = request.newBuilder()
                            .header(TOKEN_HEADER, SystemCache.getInstance().getLoginResponse().getToken())
                            .build();
                }
                // Requests go on unchanged when no login response or token is present.
                return chain.proceed(request);
            });
            httpClient = builder.build();
        }
        return httpClient;
    }
}
