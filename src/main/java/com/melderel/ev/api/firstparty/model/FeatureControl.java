/*
 * Holds a set of feature switches, seven booleans and one string filter, that are all given at
 * construction and can be changed later through setters. The only constructor takes all eight
 * values, so Java supplies no no-argument constructor and every instance starts from explicit
 * values. toString writes every field on one line, including the string filter, which has no
 * getter of its own.
 */
package com.melderel.ev.api.firstparty.model;

public class FeatureControl {
    //热备
    private boolean enableHotStandby;
    //备份
    private boolean enableDBBackup;
    //恢复
    private boolean enableDBRestore;
    //界面远程升级
    private boolean enableWebUpgrade;
    //增加会议并发查询
    private String uiQueryFilter;
    //登陆密码是否加密
    private boolean passwordEncryptionWithAES;
    //使能修改密码功能
    private boolean enableChangePassword;
    /**
     * Has no inline note like the fields above, but is handled the same way: set by the
     * constructor or its setter and read through its getter.
     */
    private boolean enableConfCtrlInCall;

    public boolean isEnableHotStandby() {
        return enableHotStandby;
    }

    public void setEnableHotStandby(boolean enableHotStandby) {
        this.enableHotStandby = enableHotStandby;
    }

    public boolean isEnableDBBackup() {
        return enableDBBackup;
    }

    public void setEnableDBBackup(boolean enableDBBackup) {
        this.enableDBBackup = enableDBBackup;
    }

    public boolean isEnableDBRestore() {
        return enableDBRestore;
    }

    public void setEnableDBRestore(boolean enableDBRestore) {
        this.enableDBRestore = enableDBRestore;
    }

    public boolean isEnableWebUpgrade() {
        return enableWebUpgrade;
    }

    public void setEnableWebUpgrade(boolean enableWebUpgrade) {
        this.enableWebUpgrade = enableWebUpgrade;
    }

    /**
     * There is no getter for uiQueryFilter, so code outside the class sees this value only through
     * toString.
     */
    public void setUiQueryFilter(String uiQueryFilter) {
        this.uiQueryFilter = uiQueryFilter;
    }

    public boolean isPasswordEncryptionWithAES() {
        return passwordEncryptionWithAES;
    }

    public void setPasswordEncryptionWithAES(boolean passwordEncryptionWithAES) {
        this.passwordEncryptionWithAES = passwordEncryptionWithAES;
    }

    public boolean isEnableChangePassword() {
        return enableChangePassword;
    }

    public void setEnableChangePassword(boolean enableChangePassword) {
        this.enableChangePassword = enableChangePassword;
    }

    public boolean isEnableConfCtrlInCall() {
        return enableConfCtrlInCall;
    }

    public void setEnableConfCtrlInCall(boolean enableConfCtrlInCall) {
        this.enableConfCtrlInCall = enableConfCtrlInCall;
    }

    /**
     * The arguments follow the field order: four booleans, then the String filter, then three
     * booleans. Two adjacent booleans passed in the wrong order still compile and only change
     * which switch is set.
     */
    public FeatureControl(boolean enableHotStandby, boolean enableDBBackup, boolean enableDBRestore, boolean enableWebUpgrade, String uiQueryFilter, boolean passwordEncryptionWithAES, boolean enableChangePassword, boolean enableConfCtrlInCall) {
        this.enableHotStandby = enableHotStandby;
        this.enableDBBackup = enableDBBackup;
        this.enableDBRestore = enableDBRestore;
        this.enableWebUpgrade = enableWebUpgrade;
        this.uiQueryFilter = uiQueryFilter;
        this.passwordEncryptionWithAES = passwordEncryptionWithAES;
        this.enableChangePassword = enableChangePassword;
        this.enableConfCtrlInCall = enableConfCtrlInCall;
    }

    @Override
    public String toString() {
        // uiQueryFilter is the only value wrapped in quotes; for example, a null filter prints as
        // uiQueryFilter='null' and the booleans print bare as true or false.
        return "FeatureControl{" +
                "enableHotStandby=" + enableHotStandby +
                ", enableDBBackup=" + enableDBBackup +
                ", enableDBRestore=" + enableDBRestore +
                ", enableWebUpgrade=" + enableWebUpgrade +
                ", uiQueryFilter='" + uiQueryFilter + '\'' +
                ", passwordEncryptionWithAES=" + passwordEncryptionWithAES +
                ", enableChangePassword=" + enableChangePassword +
                ", enableConfCtrlInCall=" + enableConfCtrlInCall +
                '}';
    }
}
