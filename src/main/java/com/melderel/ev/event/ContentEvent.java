/*
 * Describes a content or whiteboard change through three values fixed at construction. enable can
 * be read as a public field or through isEnable, while showContent only appears in toString.
 */
package com.melderel.ev.event;

/**
 * Shared content or the whiteboard started or stopped in the call.
 */
public class ContentEvent {

    public enum TYPE {
        Content,
        WhiteBoard
    }

    private final boolean showContent;
    public final boolean enable;
    private final TYPE type;

    public ContentEvent(boolean showContent, boolean enable, TYPE type) {
        this.showContent = showContent;
        this.enable = enable;
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    public TYPE getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ContentEvent{showContent=" + showContent + ", enable=" + enable + ", type=" + type + "}";
    }
}
