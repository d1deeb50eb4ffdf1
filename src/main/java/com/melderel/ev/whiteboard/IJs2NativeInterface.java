package com.melderel.ev.whiteboard;

/**
 * The page's notifications, passed on by JS2NativeUtil on the main thread.
 */
public interface IJs2NativeInterface {
    void invalidateWebView();

    void hideBoard();

    void showBoard(String chairman);
}
