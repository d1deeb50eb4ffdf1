/*
 * Converts between contact and user models for the conference screens, copying the image URL, id,
 * name and call number in each direction.
 */
package com.melderel.ev.view.mainpage.conference

import com.melderel.ev.api.firstparty.model.RestContact
import com.melderel.ev.api.firstparty.model.RestUser

object ConferenceViewHelper {

    /**
     * The contact's name fills both name and displayName, and the Int id widens to Long.
     */
    fun contact2User(contact: RestContact): RestUser {
        val user = RestUser()
        user.imageURL = contact.imageURL
        user.id = contact.id.toLong()
        user.name = contact.name
        user.displayName = contact.name
        user.callNumber = contact.callNumber
        return user
    }

    /**
     * Reads displayName rather than name. The Long id is narrowed with toInt, which keeps only the
     * low 32 bits, so an id of 4294967297 becomes 1.
     */
    fun user2Contact(user: RestUser): RestContact {
        return RestContact().apply {
            callNumber = user.callNumber
            name = user.displayName
            id = user.id.toInt()
            imageURL = user.imageURL
        }
    }

    /**
     * Applies the same field mapping as user2Contact to each user in order; an empty input gives
     * an empty list.
     */
    fun listUser2ListContact(users: List<RestUser>): List<RestContact> {
        return users.map {
            RestContact().apply {
                callNumber = it.callNumber
                name = it.displayName
                id = it.id.toInt()
                imageURL = it.imageURL
            }
        }
    }
}
