/*
 * Builds WeChat web-page share messages and hands them to the installed WeChat client through the
 * OpenSDK. There are three public share paths: a meeting, the app's download page, and the
 * signed-in user's personal room. Each path creates and registers an IWXAPI and shows a toast
 * instead if the client is missing. It then fills a WXWebpageObject and WXMediaMessage with a
 * link, title, description and app-logo thumbnail and sends a SendMessageToWX.Req. The meeting
 * path keeps the meeting and its flag in static fields that the getters expose, and writes its
 * request into the static req that setBitMapFactory later completes and sends.
 */
package com.melderel.ev.view.mainpage.conference;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.api.firstparty.model.RestMeeting;
import com.melderel.ev.cache.SystemCache;
import com.melderel.ev.login.LoginSetting;
import com.melderel.ev.utils.ToastUtils;
import com.melderel.ev.utils.logutils.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;

public class WeChat {

    private static final String P_ID = "id";
    private static final String P_UID = "userId";
    /**
     * Last meeting passed to the meeting share path; it is set before the WeChat install check, so
     * it changes even when nothing is sent.
     */
    private static RestMeeting sharingMeeting;
    /**
     * Request used only by the meeting path: share assigns it, and setBitMapFactory fills it in
     * and sends it, so share must create it before either message builder runs.
     */
    private static SendMessageToWX.Req req;
    /**
     * Month-day hour:minute, e.g. a start at 1 March 09:30 prints as 03-01 09:30.
     */
    private static final String DATEFORMAT = "MM-dd HH:mm";
    /**
     * Overwritten on every meeting share; the two-argument share resets it to false.
     */
    private static boolean isFromSchedulingOK;
    private static final String TAG = "WeChat";

    public static RestMeeting getSharingMeeting() {
        return sharingMeeting;
    }

    public static void setSharingMeeting(RestMeeting sharingMeeting) {
        WeChat.sharingMeeting = sharingMeeting;
    }

    public static boolean isIsFromSchedulingOk() {
        return isFromSchedulingOK;
    }

    public static void setIsFromSchedulingOk(boolean isFromSchedulingOk) {
        isFromSchedulingOK = isFromSchedulingOk;
    }

    private WeChat() {
    }

    /**
     * Shares a meeting with the scheduling flag cleared to false.
     */
    public static void share(Activity activity, RestMeeting meeting) {
        WeChat.share(activity, meeting, false);
    }

    public static void share(Activity activity, RestMeeting meeting, boolean isFromSchedulingOK) {
        sharingMeeting = meeting;
        WeChat.isFromSchedulingOK = isFromSchedulingOK;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // With no client installed, the method returns before req is created or anything is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.client_not_installed));
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        Logger.info(TAG, "sharingmeeting \uff1a" + sharingMeeting.toString());
        req = new SendMessageToWX.Req();

        // A meeting with its own URL is shared as that link through extracted; otherwise the link
        // is built from the server web URL, a language-specific page and the meeting id.
        if (sharingMeeting.getUrl() != null) {
            extracted(activity, meeting, api,webpageObject);
        } else {
            String strUrl;
            if (GallaTraApp.isEnVersion()) {
                strUrl = "/enjymeeting.html";
            } else {
                strUrl = "/jymeeting.html";
            }

            // e.g. server web URL S and meeting id 42 give S/jymeeting.html?id=42 in a non-English
            // build.
            webpageObject.webpageUrl = LoginSetting.getInstance().getServerFullWebURL()
                    + strUrl + "?" + P_ID + "=" + meeting.getId();
            Logger.info(TAG, "share webMeeting https:" + LoginSetting.getInstance().getServerFullWebURL()
                    + strUrl + "?" + P_ID + "=" + meeting.getId());
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = meeting.getName();
            // The end time is start plus duration in the same units, e.g. a 09:30 start with a
            // duration of 3600000 gives 10:30. The last line is "ID:" with the numeric id, plus
            // "*password" when a password is set, e.g. ID:123*456.
            msg.description = activity.getResources().getString(R.string.start)
                    + new SimpleDateFormat(DATEFORMAT).format(meeting.getStartTime())
                    + "\n"
                    + activity.getResources().getString(R.string.finish)
                    + new SimpleDateFormat(DATEFORMAT).format(meeting.getStartTime() + meeting.getDuration())
                    + "\n" + "ID:" + meeting.getNumericId()
                    + (isSomething(meeting.getConfPassword()) ? ("*" + meeting.getConfPassword()) : "");
            // When the decimal form of the numeric id starts with 820, the start and finish lines
            // are dropped and only the ID and optional password remain.
            if(String.valueOf(meeting.getNumericId()).startsWith("820")){
                msg.description = "ID:" + meeting.getNumericId()
                        + (isSomething(meeting.getConfPassword()) ? ("*" + meeting.getConfPassword()) : "");
            }
            setBitMapFactory(activity, msg, api);
        }

    }

    /**
     * Builds the message for a meeting that carries its own URL. With a non-empty owner, it reads
     * as the owner's room and shows the VMR as the join id. Otherwise it uses the same name, time
     * and ID text as share, but with CRLF line breaks.
     */
    private static void extracted(Activity activity, RestMeeting meeting, IWXAPI api,WXWebpageObject webpageObject) {
        webpageObject.webpageUrl = meeting.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        if (meeting.getOwner() != null && !meeting.getOwner().equals("")) {
            msg.title = meeting.getOwner() + activity.getResources().getString(R.string.my_room);
            msg.description = activity.getResources().getString(R.string.join_meeting_id) + ": " + meeting.getVmr();
            Log.i("WECHAT : ", "share: "
                    + meeting.getOwner() + activity.getResources().getString(R.string.my_room)
                    + ",,," + activity.getResources().getString(R.string.join_meeting_id) + ": " + meeting.getVmr());
        } else {
            msg.title = meeting.getName();
            msg.description = activity.getResources().getString(R.string.start)
                    + new SimpleDateFormat(DATEFORMAT).format(meeting.getStartTime())
                    + "\r\n"
                    + activity.getResources().getString(R.string.finish)
                    + new SimpleDateFormat(DATEFORMAT).format(meeting.getStartTime() + meeting.getDuration())
                    + "\r\n" + "ID:" + meeting.getNumericId()
                    + (isSomething(meeting.getConfPassword()) ? ("*" + meeting.getConfPassword()) : "");
            if(String.valueOf(meeting.getNumericId()).startsWith("820")){
                msg.description = "ID:" + meeting.getNumericId()
                        + (isSomething(meeting.getConfPassword()) ? ("*" + meeting.getConfPassword()) : "");
            }
        }
        setBitMapFactory(activity, msg, api);
    }

    /**
     * Completes the static req with the logo thumbnail, a transaction string taken from the
     * current time in milliseconds, the message and the chat-session scene, then sends it. It
     * relies on share having assigned req first.
     */
    private static void setBitMapFactory(Context context, WXMediaMessage msg, IWXAPI api) {
        msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_app_logo));
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares the app's download page; a type of 0 targets a chat session, and any other value
     * targets the timeline.
     */
    public static void share(Activity activity, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.client_not_installed));
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.melderel.ev";
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = activity.getResources().getString(R.string.app_name);
        msg.description = "https://a.app.qq.com/o/simple.jsp?pkgname=com.melderel.ev";
        msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_app_logo));

        // A local request, so this path leaves the static req and sharingMeeting untouched.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Shares the user's own room. The link carries the logged-in user's id under the userId
     * parameter, and the description shows the given call number.
     */
    public static void share(Activity activity, String wechatCallnumber) {
        Logger.info(TAG, "wechatCallnumber" + wechatCallnumber);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.showTextToast(activity, activity.getResources().getString(R.string.client_not_installed));
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        String strUrl;
        if (GallaTraApp.isEnVersion()) {
            strUrl = "/enjymeeting.html";
        } else {
            strUrl = "/jymeeting.html";
        }
        webpageObject.webpageUrl = LoginSetting.getInstance().getServerFullWebURL()
                + strUrl + "?" + P_UID + "=" + SystemCache.getInstance().getLoginResponse().getId();
        Logger.info(TAG, "webpageUrl :" + LoginSetting.getInstance().getServerFullWebURL()
                + strUrl + "?" + P_UID + "=" + SystemCache.getInstance().getLoginResponse().getId());
        WXMediaMessage msg = new WXMediaMessage(webpageObject);

        msg.title = RuntimeData.getDisplayName() + activity.getResources().getString(R.string.my_room);
        // English builds insert "'s " between the display name and the room label; other builds
        // join them directly.
        if (GallaTraApp.isEnVersion()) {
            msg.title = RuntimeData.getDisplayName() + "'s "
                    + activity.getResources().getString(R.string.my_room);
        }
        msg.description = activity.getResources().getString(R.string.meeting_room_id) + ": " + wechatCallnumber;
        msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_app_logo));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * True only for a non-null password with non-whitespace text; null, "" and "  " all give
     * false, so no "*" suffix is added.
     */
    private static boolean isSomething(String password) {
        return password != null && !password.trim().equals("");
    }

}
