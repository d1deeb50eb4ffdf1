package com.melderel.ev.api.firstparty.model;

public class RestWhiteBoardStatus {

    // named "isstarted" to match the server's field name
    private boolean isstarted;

    /**
     * The getter is named exactly like the field rather than isIsstarted().
     */
    public boolean isstarted() {
        return isstarted;
    }

    public void setIsstarted(boolean isstarted) {
        this.isstarted = isstarted;
    }
}
