/*
 * Keeps the whiteboard's last pencil and highlighter choices in one private shared-preferences
 * file, reached through a lazily built singleton. Each getter falls back to a fixed default when
 * nothing was saved. Each setter writes with apply(), so a read right after a set in the same
 * process already sees the new value while the disk write finishes later.
 */
package com.melderel.ev.whiteboard;

import android.content.SharedPreferences;

import com.melderel.ev.GallaTraApp;

/**
 * The last pencil and highlighter (nite pen) color and width level the user picked, kept in shared
 * preferences. Colors are PenColorMode names; width levels run from 1 to 4.
 */
public class WhiteBoardSetting {

    /**
     * Name of the preferences file that holds the four keys below; changing it or a key loses what
     * users saved before.
     */
    private static final String WHITE_BOARD_SETTINGS = "white_board";
    private static final String PENCIL_COLOR = "pencil_color";
    private static final String PENCIL_WIDTH_LEVEL = "pencil_width_level";
    private static final String NITE_PEN_COLOR = "nite_pen_color";
    private static final String NITE_PEN_WIDTH_LEVEL = "nite_pen_width_level";

    private static WhiteBoardSetting instance = null;
    private final SharedPreferences sp;

    private WhiteBoardSetting() {
        // Mode 0 is MODE_PRIVATE, so only this app reads the file.
        sp = GallaTraApp.getInstance().getContext().getSharedPreferences(WHITE_BOARD_SETTINGS, 0);
    }

    public static synchronized WhiteBoardSetting getInstance() {
        if (instance == null) {
            instance = new WhiteBoardSetting();
        }
        return instance;
    }

    public String getPencilColor() {
        return sp.getString(PENCIL_COLOR, PenColorMode.BLACK.getName());
    }

    public void setPencilColor(String pencilColor) {
        sp.edit().putString(PENCIL_COLOR, pencilColor).apply();
    }

    public int getPencilWidthLevel() {
        // The pencil defaults to level 2 and the highlighter below to 3. The setters do no range
        // check, so a level outside 1 to 4 is stored and returned as given.
        return sp.getInt(PENCIL_WIDTH_LEVEL, 2);
    }

    public void setPencilWidthLevel(int pencilWidthLevel) {
        sp.edit().putInt(PENCIL_WIDTH_LEVEL, pencilWidthLevel).apply();
    }

    public String getNitePenColor() {
        return sp.getString(NITE_PEN_COLOR, PenColorMode.YELLOW.getName());
    }

    public void setNitePenColor(String nitePenColor) {
        sp.edit().putString(NITE_PEN_COLOR, nitePenColor).apply();
    }

    public int getNitePenWidthLevel() {
        return sp.getInt(NITE_PEN_WIDTH_LEVEL, 3);
    }

    public void setNitePenWidthLevel(int nitePenWidthLevel) {
        sp.edit().putInt(NITE_PEN_WIDTH_LEVEL, nitePenWidthLevel).apply();
    }
}
