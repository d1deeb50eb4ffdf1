/*
 * Receives calls from the whiteboard page's JavaScript and relays them to the main thread.
 * @JavascriptInterface methods run on a WebView background thread, so each one posts a Runnable to
 * a main-looper Handler instead of acting directly. The single static instance keeps the WebView
 * from the first getInstance call and ignores later arguments. Show and hide events that arrive
 * with no listener set are dropped.
 */
package com.melderel.ev.whiteboard;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melderel.ev.utils.logutils.Logger;

public class JS2NativeUtil {
    private static final String TAG = "JS2NativeUtil";

    private static JS2NativeUtil instance;
    private WebView mWebView = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 100 ms after each invalidateWebView call, on the UI thread.
     */
    private Runnable mInvalidater = () -> mWebView.invalidate();

    private IJs2NativeInterface jsCallListener;

    private JS2NativeUtil(WebView webView) {
        mWebView = webView;
    }


    public static JS2NativeUtil getInstance(WebView webView) {
        if (instance == null) {
            instance = new JS2NativeUtil(webView);
        }

        return instance;
    }


    /* 当前只响应各个画板状态的单向通知，JS->Java */

    @JavascriptInterface
    public void showBoard(String from) {
        Logger.info(TAG, "Receive msg from js: showBoard from " + from);
        // The from value is only logged; the listener always receives an empty string.
        handler.post(mShowBoardRunnable);
    }

    @JavascriptInterface
    public void hideBoard() {
        Logger.info(TAG, "Receive msg from js: hideBoard");
        handler.post(mHideBoardRunnable);
    }

    @JavascriptInterface
    public void invalidateWebView() {
        handler.postDelayed(mInvalidater, 100);
    }

    public IJs2NativeInterface getJsCallListener() {
        return jsCallListener;
    }

    public void setJsCallListener(IJs2NativeInterface jsCallListener) {
        this.jsCallListener = jsCallListener;
    }

    private final Runnable mShowBoardRunnable = () -> {
        if (this.jsCallListener != null) {
            this.jsCallListener.showBoard("");
        }
    };

    private final Runnable mHideBoardRunnable = () -> {
        if (this.jsCallListener != null) {
            this.jsCallListener.hideBoard();
        }
    };
}
