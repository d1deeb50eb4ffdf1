// Stand-in for the push SDK's com.igexin.sdk.message.BindAliasCmdMessage (not served by Maven
// Central): the result of a bind-alias command (action 10010).
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    public static final int ACTION = 10010;

    private final String sn;
    private final String code;

    public BindAliasCmdMessage(String sn, String code) {
        super(ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
