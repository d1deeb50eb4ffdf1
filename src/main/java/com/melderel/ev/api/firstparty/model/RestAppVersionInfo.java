package com.melderel.ev.api.firstparty.model;

import java.io.Serializable;

/**
 * An app version the server offers. The app's own check reads version; the server-side package
 * check reads packageName. downloadUrl may be a path on the server; publishTime is in
 * milliseconds.
 */
public class RestAppVersionInfo implements Serializable {
    private String version;
    private String packageName;
    private String downloadUrl;
    private long publishTime;
    private String description;
    private boolean urgentUpgrade;

    public String getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getDescription() {
        return description;
    }

    public boolean isUrgentUpgrade() {
        return urgentUpgrade;
    }

    @Override
    public String toString() {
        return "RestAppVersionInfo{version='" + version + "', packageName='" + packageName + "', downloadUrl='" + downloadUrl + "'}";
    }
}
