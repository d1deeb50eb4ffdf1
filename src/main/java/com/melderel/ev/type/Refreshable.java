package com.melderel.ev.type;

/**
 * The lists that are pulled down to refresh; the index tells their refresh state apart.
 */
public enum Refreshable {
    CONFERENCE(0),
    CONTACT(1);

    private final int index;

    Refreshable(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
