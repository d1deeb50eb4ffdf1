/*
 * Wraps a single controllable flag that the only constructor requires, so it is always set at
 * creation and can be changed later through its setter.
 */
package com.melderel.ev.api.firstparty.model;

public class RestConfManage {

    private boolean controllable;

    public boolean isControllable() {
        return controllable;
    }

    public void setControllable(boolean controllable) {
        this.controllable = controllable;
    }

    public RestConfManage(boolean controllable) {
        this.controllable = controllable;
    }

    @Override
    public String toString() {
        return "RestConfManage{" +
                "controllable=" + controllable +
                '}';
    }
}
