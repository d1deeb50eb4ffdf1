/*
 * Fixed set of named RGB pen colours. A private constructor and public constants make the set
 * closed. Native2JSUtil puts the 0 to 255 channel values into changeColor's JSON. NitePenSetting
 * stores the names in WhiteBoardSetting, and getColorModeByName maps a name back to its colour.
 */
package com.melderel.ev.whiteboard;

public class PenColorMode {
    public static final PenColorMode BLACK = new PenColorMode(0, 0, 0, "BLACK");
    public static final PenColorMode WHITE = new PenColorMode(255, 255, 255, "WHITE");
    public static final PenColorMode BLUE = new PenColorMode(0, 0, 255, "BLUE");
    public static final PenColorMode GREEN = new PenColorMode(0, 249, 0, "GREEN");
    public static final PenColorMode YELLOW = new PenColorMode(255, 252, 0, "YELLOW");
    public static final PenColorMode ORANGE = new PenColorMode(255, 133, 23, "ORANGE");
    public static final PenColorMode RED = new PenColorMode(255, 0, 0, "RED");
    public static final PenColorMode PURPLE = new PenColorMode(255, 64, 255, "PURPLE");
    public static final PenColorMode LAKE = new PenColorMode(0, 253, 255, "LAKE");
    public static final PenColorMode LIGHT_GREEN = new PenColorMode(170, 228, 100, "LIGHT_GREEN");
    public static final PenColorMode LIGHT_BLUE = new PenColorMode(169, 216, 255, "LIGHT_BLUE");
    public static final PenColorMode PINK = new PenColorMode(255, 172, 223, "PINK");

    /**
     * Set only in the constructor, and no setters exist, so a constant never changes.
     */
    private int r;
    private int g;
    private int b;
    private String name;


    private PenColorMode(int r, int g, int b, String name) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.name = name;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }


    /**
     * Each name is its constant's name in capitals, such as "LIGHT_BLUE".
     */
    public String getName() {
        return name;
    }

    /**
     * Matches names ignoring case, so "lake" returns LAKE. Any name that matches none of the
     * twelve falls back to BLACK. A null name throws NullPointerException at the first comparison.
     */
    public static PenColorMode getColorModeByName(String colorName) {
        if (colorName.equalsIgnoreCase(BLACK.getName())) {
            return BLACK;
        } else if (colorName.equalsIgnoreCase(WHITE.getName())) {
            return WHITE;
        } else if (colorName.equalsIgnoreCase(BLUE.getName())) {
            return BLUE;
        } else if (colorName.equalsIgnoreCase(GREEN.getName())) {
            return GREEN;
        } else if (colorName.equalsIgnoreCase(YELLOW.getName())) {
            return YELLOW;
        } else if (colorName.equalsIgnoreCase(ORANGE.getName())) {
            return ORANGE;
        } else if (colorName.equalsIgnoreCase(RED.getName())) {
            return RED;
        } else if (colorName.equalsIgnoreCase(PURPLE.getName())) {
            return PURPLE;
        } else if (colorName.equalsIgnoreCase(LAKE.getName())) {
            return LAKE;
        } else if (colorName.equalsIgnoreCase(LIGHT_GREEN.getName())) {
            return LIGHT_GREEN;
        } else if (colorName.equalsIgnoreCase(LIGHT_BLUE.getName())) {
            return LIGHT_BLUE;
        } else if (colorName.equalsIgnoreCase(PINK.getName())) {
            return PINK;
        }

        return BLACK;
    }

}
