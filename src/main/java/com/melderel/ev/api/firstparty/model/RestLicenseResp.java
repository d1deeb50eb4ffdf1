/*
 * Holds a license description: a server type, version, serial numbers, a status string, remaining
 * time, a port count, standby and API flags, and a nested FeatureControl. It can be filled all at
 * once through the ten-argument constructor or one field at a time through setters. Nothing here
 * checks or derives values. toString includes the nested FeatureControl's own toString, so a
 * single call prints both objects.
 */
package com.melderel.ev.api.firstparty.model;

public class RestLicenseResp {
    private String appServerType;
    private String version;
    /**
     * Declared as a long, so the constructor can store any long value, but the setter below only
     * accepts an int.
     */
    private long leftTimeInMilliseconds;
    private String serialNumber;

    /**
     * May be null: the constructor stores whatever it is given, and toString then prints
     * featureControl=null.
     */
    private FeatureControl featureControl;
    private int totalPortNum;

    public FeatureControl getFeatureControl() {
        return featureControl;
    }

    public void setFeatureControl(FeatureControl featureControl) {
        this.featureControl = featureControl;
    }

    public int getTotalPortNum() {
        return totalPortNum;
    }

    public void setTotalPortNum(int totalPortNum) {
        this.totalPortNum = totalPortNum;
    }

    public String getAppServerType() {
        return appServerType;
    }

    public void setAppServerType(String appServerType) {
        this.appServerType = appServerType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isStandByEnabled() {
        return standByEnabled;
    }

    public void setStandByEnabled(boolean standByEnabled) {
        this.standByEnabled = standByEnabled;
    }

    public String getSlaveSerialNumber() {
        return slaveSerialNumber;
    }

    public void setSlaveSerialNumber(String slaveSerialNumber) {
        this.slaveSerialNumber = slaveSerialNumber;
    }

    public long getLeftTimeInMilliseconds() {
        return leftTimeInMilliseconds;
    }

    /**
     * The int argument is widened to long, so through this setter the field holds at most
     * 2,147,483,647 ms, about 24.8 days. Larger values can only be set through the constructor.
     */
    public void setLeftTimeInMilliseconds(int leftTimeInMilliseconds) {
        this.leftTimeInMilliseconds = leftTimeInMilliseconds;
    }

    public boolean isApiEnabled() {
        return apiEnabled;
    }

    public void setApiEnabled(boolean apiEnabled) {
        this.apiEnabled = apiEnabled;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows because fields
     * are visible throughout the class body.
     */
    private String status;
    private boolean standByEnabled;
    private String slaveSerialNumber;

    private boolean apiEnabled;

    /**
     * The parameter order differs from the field declarations: featureControl and totalPortNum
     * come first and leftTimeInMilliseconds is ninth, so callers must follow this signature rather
     * than the field layout.
     */
    public RestLicenseResp(FeatureControl featureControl, int totalPortNum, String appServerType, String version, String serialNumber, String status, boolean standByEnabled, String slaveSerialNumber, long leftTimeInMilliseconds, boolean apiEnabled) {
        this.featureControl = featureControl;
        this.totalPortNum = totalPortNum;
        this.appServerType = appServerType;
        this.version = version;
        this.serialNumber = serialNumber;
        this.status = status;
        this.standByEnabled = standByEnabled;
        this.slaveSerialNumber = slaveSerialNumber;
        this.leftTimeInMilliseconds = leftTimeInMilliseconds;
        this.apiEnabled = apiEnabled;
    }

    @Override
    public String toString() {
        // Fields print in the constructor's parameter order. String values are wrapped in quotes,
        // while numbers, booleans and the nested object are printed bare.
        return "RestLicenseResp{" +
                "featureControl=" + featureControl +
                ", totalPortNum=" + totalPortNum +
                ", appServerType='" + appServerType + '\'' +
                ", version='" + version + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", status='" + status + '\'' +
                ", standByEnabled=" + standByEnabled +
                ", slaveSerialNumber='" + slaveSerialNumber + '\'' +
                ", leftTimeInMilliseconds=" + leftTimeInMilliseconds +
                ", apiEnabled=" + apiEnabled +
                '}';
    }
}
