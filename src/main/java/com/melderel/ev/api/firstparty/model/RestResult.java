package com.melderel.ev.api.firstparty.model;

/**
 * Body of calls that answer with no data.
 */
public class RestResult {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
