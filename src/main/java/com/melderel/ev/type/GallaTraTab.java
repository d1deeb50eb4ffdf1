package com.melderel.ev.type;

/**
 * The tabs of the older main screen (GallaTraMainActivity); the name is what the saved state
 * holds.
 */
public enum GallaTraTab {
    CONFERENCE("conference"),
    DIALING("dialing"),
    CONTACT("contact"),
    ME("me");

    private final String tabName;

    GallaTraTab(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * Unknown names give the conference tab, the screen's first tab.
     */
    public static GallaTraTab fromTabName(String tabName) {
        for (GallaTraTab tab : values()) {
            if (tab.tabName.equals(tabName)) {
                return tab;
            }
        }
        return CONFERENCE;
    }
}
