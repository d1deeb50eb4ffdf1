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

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isUrgentUpgrade() {
        return urgentUpgrade;
    }

    public void setUrgentUpgrade(boolean urgentUpgrade) {
        this.urgentUpgrade = urgentUpgrade;
    }

    @Override
    public String toString() {
        return "RestAppVersionInfo{version='" + version + "', packageName='" + packageName + "', downloadUrl='" + downloadUrl + "'}";
    }
}
