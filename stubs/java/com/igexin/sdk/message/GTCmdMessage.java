// Stand-in for the push SDK's com.igexin.sdk.message.GTCmdMessage (not served by Maven Central):
// the result of a command, identified by its action code.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{action=" + action + "}";
    }
}
