package com.melderel.ev.extended

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * The colour of a colour resource, themed on API 23 and up.
 */
fun Context.getColorX(colorResId: Int): Int = ContextCompat.getColor(this, colorResId)
