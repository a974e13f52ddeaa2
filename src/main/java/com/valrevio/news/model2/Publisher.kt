/*
 * Holds one publisher's url, pcid, dn, image and a list of UrlGroup entries, and lets it travel
 * through an Android Parcel. writeToParcel writes the four scalar fields in a fixed order, then
 * the list size, then each UrlGroup. CREATOR.createFromParcel reads back in exactly that order, so
 * any change to one side must be mirrored on the other.
 */
package com.valrevio.news.model2

import android.os.Parcel
import android.os.Parcelable
import com.valrevio.news.model.UrlGroup

data class Publisher(
    var url: String = "",
    var pcid: Int = 0,
    var dn: String = "",
    var image: String = "",
    var tbs: MutableList<UrlGroup> = arrayListOf()
) :
    Parcelable {
    override fun toString(): String = "Publisher(url=$url, pcid=$pcid, " +
            "dn=$dn, image=$image, tbs=$tbs)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(url)
            writeInt(pcid)
            writeString(dn)
            writeString(image)
            // The count goes first so the reader knows how many UrlGroup entries follow. For
            // example, 2 here means exactly two UrlGroup reads.
            writeInt(tbs.size)
            tbs.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Publisher> {
        override fun createFromParcel(parcel: Parcel): Publisher {
            val url = parcel.readString()!!
            val pcid = parcel.readInt()
            val dn = parcel.readString()!!
            val image = parcel.readString()!!
            val tbsSize = parcel.readInt()
            // The list is sized to the parceled count up front; a count of 0 leaves it empty and
            // skips the loop.
            val tbs = ArrayList<UrlGroup>(tbsSize)
            for (i in 0 until tbsSize) {
                tbs.add(UrlGroup.CREATOR.createFromParcel(parcel))
            }
            return Publisher(url, pcid, dn, image, tbs)
        }

        override fun newArray(size: Int): Array<Publisher?> {
            return arrayOfNulls(size)
        }
    }
}
