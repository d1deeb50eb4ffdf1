package com.melderel.ev.whiteboard;

/**
 * What the pen popups ask of their host: send a width level (1 to 4) or a color to the page, and
 * refresh the toolbar after a color change.
 */
public interface INative2JSInterface {
    void setLineWidth(int widthLevel);

    void setLineColor(PenColorMode color);

    void refreshToolbarIcon();
}
