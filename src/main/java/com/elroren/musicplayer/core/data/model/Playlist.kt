package com.elroren.musicplayer.core.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A stored playlist with its songs. It travels in fragment arguments, hence Parcelable.
 */
data class Playlist(val id: Long, val name: String, val songs: List<Song> = emptyList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeSerializable(ArrayList(songs))
    }

    override fun describeContents(): Int = 0

    companion object {
        /** What a failed create gives: a name that exists already makes no new playlist. */
        @JvmStatic
        fun empty() = Playlist(-1, "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Playlist> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel) = Playlist(
                parcel.readLong(), parcel.readString() ?: "",
                parcel.readSerializable() as ArrayList<Song>
            )

            override fun newArray(size: Int) = arrayOfNulls<Playlist>(size)
        }
    }
}
