/*
 * Shorthand extensions that set a View's visibility to each of three states.
 */
package com.melderel.ev.utils

import android.view.View

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}
