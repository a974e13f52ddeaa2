/*
 * Pairs a display name dn with a url list as a Parcelable: writeToParcel writes dn and then urls.
 */
package com.valrevio.news.model

import android.os.Parcel
import android.os.Parcelable

data class UrlGroup(
    var dn: String = "",
    var urls: List<String> = ArrayList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dn)
        dest.writeStringList(urls)
    }

    override fun toString(): String {
        return "PContantTab(dn=$dn, urls=$urls)"
    }

    class UrlGroupCreator : Parcelable.Creator<UrlGroup> {
        override fun createFromParcel(source: Parcel): UrlGroup {
            // Reads the fields back in the order they were written; !! throws if either one is
            // null.
            return UrlGroup(source.readString()!!, source.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<UrlGroup?> {
           return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UrlGroup> = UrlGroupCreator()
    }
}
