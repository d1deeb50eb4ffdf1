/*
 * Carries a call participant's number, name, optional password, start time, duration and call-type
 * flags across Android Parcel boundaries. writeToParcel and createFromParcel must keep the same
 * field order, because the parcel stores values without names; booleans travel as the ints 1 or 0.
 */
package com.melderel.ev.sdk

import android.os.Parcel
import android.os.Parcelable

data class Peer(
    var number: String = "",
    var name: String = "",
    var password: String? = null,
    var startTime: Long = 0L,
    private var duration: Long = 0L,
    var isVideoCall: Boolean = true,
    var isP2p: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(name)
        parcel.writeString(password)
        parcel.writeLong(startTime)
        parcel.writeLong(duration)
        parcel.writeInt(if (isVideoCall) 1 else 0)
        parcel.writeInt(if (isP2p) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Peer> {
        override fun createFromParcel(parcel: Parcel): Peer {
            // Number and name are written from non-null fields, so these !! reads hold for parcels
            // produced by writeToParcel.
            return Peer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Peer?> {
            return arrayOfNulls(size)
        }
    }

}
