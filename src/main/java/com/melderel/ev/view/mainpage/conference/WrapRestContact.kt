/*
 * Pairs a mutable contact list with a boolean flag named mark.
 */
package com.melderel.ev.view.mainpage.conference

import com.melderel.ev.api.firstparty.model.RestContact

data class WrapRestContact(
    val data: MutableList<RestContact>,
    val mark: Boolean
)
