/*
 * Filled by ApiClient.fromErrorJson; when the body is not JSON, errorInfo holds the raw text and
 * errorCode stays 0.
 */
package com.melderel.ev.api.firstparty.model;

/**
 * The error body the server sends with a refused call.
 */
public class RestErrorMessage {
    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        return "RestErrorMessage{errorCode=" + errorCode + ", errorInfo='" + errorInfo + "'}";
    }
}
