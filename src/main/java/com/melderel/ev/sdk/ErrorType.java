package com.melderel.ev.sdk;

/**
 * Category strings naming the source of an error. They are plain strings, so renaming a value
 * breaks equality with one stored or received earlier.
 */
public class ErrorType {

    /**
     * SDKManager自定义
     */
    public static final String EVErrorTypeSdk = "Sdk";

    /**
     * 未知类型(SDK) 其它类型错错误信息
     */
    public static final String EVErrorTypeUnknown = "Unknown";


    /**
     * Errors of EVErrorTypeServer
     * errorcode from the low constant
     */
    public static final String EVErrorTypeServer = "Server";
    /**
     * Error of EVErrorTypeAvServer
     * error code from base server
     */
    public static final String EVErrorTypeAvServer = "AVServer";
    /**
     * Errors of EVErrorTypeCall
     * error from the call core
     */
    public static final String EVErrorTypeCall = "Call";
    /**
     * 服务器定位相关错误
     */
    public static final String EVErrorTypeLocate = "Locate";
}
