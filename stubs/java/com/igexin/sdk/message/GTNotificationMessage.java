// Stand-in for the push SDK's com.igexin.sdk.message.GTNotificationMessage (not served by Maven
// Central): a notification message with its title.
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private final String title;

    public GTNotificationMessage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
