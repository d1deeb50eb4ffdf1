package com.melderel.ev.whiteboard

/**
 * ARGB hex: alpha CC is 204/255, about 80% opacity.
 */
private const val COLOR_BLACK = "#CC1C1E20"
