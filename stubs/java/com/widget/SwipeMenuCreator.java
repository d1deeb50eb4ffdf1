// Stand-in for a swipe-menu list widget's creator interface (com.widget.SwipeMenuCreator; no
// library under com.widget is served by Maven Central): fills the menu of a row.
package com.widget;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
