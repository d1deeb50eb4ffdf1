// Stand-in for a swipe-menu list widget's menu class (com.widget.SwipeMenu; no library under
// com.widget is served by Maven Central): the items of one row's swipe menu, built by the
// SwipeMenuCreator for the row's adapter view type.
package com.widget;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final int viewType;
    private final List<SwipeMenuItem> items = new ArrayList<>();

    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public int getViewType() {
        return viewType;
    }

    List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
