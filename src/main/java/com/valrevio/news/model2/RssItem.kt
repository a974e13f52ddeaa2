/*
 * Models one feed item (title, category, source, url, dates, description, image) plus a UI
 * option-click flag, and makes it Parcelable. writeToParcel writes the fields in a fixed order.
 * Each nullable Long is written as an int presence flag followed by the value only when present.
 * createFromParcel reads back in the same order and passes the values positionally to the
 * constructor. The optionClick extension is another name for isOptionClick.
 */
package com.valrevio.news.model2

import android.os.Parcel
import android.os.Parcelable

/**
 * When constructed without arguments, updateTime takes the current time. createFromParcel instead
 * passes the parceled value, or null.
 */
data class RssItem(
    var title: String = "",
    var categoryId: String = "",
    var categoryName: String? = "",
    var source: String? = "",
    var url: String = "",
    var pubDateLong: Long? = 0,
    var updateTime: Long? = System.currentTimeMillis(),
    var description: String? = "",
    var pubDate: String? = "",
    var image: String? = "",

    var isOptionClick: Boolean = false
) :
    Parcelable {
    override fun toString(): String {
        return "title='$title'\n rssCategoryId='$categoryId'\n rssCategoryName=$categoryName\n" +
                " source=$source\n link=$url\n pubDateLong=$pubDateLong\n " +
                "updateTime=$updateTime\n pubDate=$pubDate\n " +
                "image=$image\n description=$description)\n**************\n"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(categoryId)
            writeString(categoryName)
            writeString(source)
            writeString(url)
            // The flag lets null survive the trip. With pubDateLong = null, only 0 is written and
            // no long follows. On reading, the 0 skips readLong, so the next int read is
            // updateTime's flag.
            if (pubDateLong != null) {
                writeInt(1)
                writeLong(pubDateLong!!)
            } else {
                writeInt(0)
            }
            if (updateTime != null) {
                writeInt(1)
                writeLong(updateTime!!)
            } else {
                writeInt(0)
            }
            writeString(description)
            writeString(pubDate)
            writeString(image)
            // The Boolean is stored as an int, 1 or 0, and read back as "!= 0".
            writeInt(if (isOptionClick) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RssItem> {
        override fun createFromParcel(parcel: Parcel): RssItem {
            // Arguments are evaluated left to right, so their positions must match the write order
            // above. The "!!" on title, categoryId and url match those non-null fields.
            return RssItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RssItem?> {
            return arrayOfNulls(size)
        }
    }
}

/** The option-click flag under the name the row click listeners use. */
var RssItem.optionClick: Boolean
    get() = isOptionClick
    set(value) {
        // The setter writes through to isOptionClick, so both names share one stored value.
        isOptionClick = value
    }
