/*
 * Sends whiteboard commands from Java into the page by loading javascript: URLs in the WebView
 * passed to each method; each method targets one page function. The class holds no state besides
 * an eagerly made singleton. Each call uses the loadUrl overload with an empty header map. As
 * WebView methods, these calls belong on the UI thread.
 */
package com.melderel.ev.whiteboard;

import android.webkit.WebView;

import java.util.HashMap;

public class Native2JSUtil {

    private static Native2JSUtil instance = new Native2JSUtil();

    private Native2JSUtil() {
    }

    public static Native2JSUtil getInstance() {
        return instance;
    }

    /**
     * Passes a JSON object as a single-quoted JavaScript string with alpha fixed at 1. For
     * example, YELLOW gives changeColor('{"r":255, "g":252, "b":0,"a":1}').
     */
    public void changePencilColor(WebView webView, PenColorMode color) {
        String data = "'" +
                "{" +
                "\"r\":" + color.getR() + ", " +
                "\"g\":" + color.getG() + ", " +
                "\"b\":" + color.getB() + "," +
                "\"a\":1" +
                "}" + "'";

        webView.loadUrl("javascript:changeColor(" + data + ")", new HashMap(1));

    }

    public void changeLineWidth(WebView webView, int width) {
        webView.loadUrl("javascript:lineWight(" + width + ")", new HashMap(1));
    }

    public void setMode2Pencil(WebView webView) {
        webView.loadUrl("javascript:pencil('pencil')", new HashMap(1));
    }

    public void setMode2NitePen(WebView webView) {
        webView.loadUrl("javascript:pencil('nitePen')", new HashMap(1));
    }

    public void setMode2Eraser(WebView webView) {
        webView.loadUrl("javascript:eraser()", new HashMap(1));
    }

    public void cleanWhiteBoard(WebView webView) {
        webView.loadUrl("javascript:clearProject()", new HashMap(1));
    }

    public void startWhiteBoard(WebView webView) {
        webView.loadUrl("javascript:startBoard()", new HashMap(1));
    }

    /**
     * bgColor is placed between quotes as it is. For example, "black" gives
     * javascript:changeBackground('black').
     */
    public void changeBackground(WebView webView, String bgColor) {
        webView.loadUrl("javascript:changeBackground('" + bgColor + "')", new HashMap(1));
    }

    /**
     * Switches the page to the uploaded image background with the fixed argument 'img'.
     */
    public void changeBackgroundCmd(WebView webView) {
        webView.loadUrl("javascript:changeBackground('img')", new HashMap(1));
    }

    public void undoLastOperation(WebView webView) {
        webView.loadUrl("javascript:undoLastOperation()", new HashMap(1));
    }

    public void quit(WebView webView) {
        webView.loadUrl("javascript:disconnect()", new HashMap(1));
    }

    public void setHighDpiFlag(WebView webView) {
        webView.loadUrl("javascript:isHighDpiDevice('True')", new HashMap(1));
    }
}
