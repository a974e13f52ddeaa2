package com.valrevio.news.model

import android.os.Parcel
import android.os.Parcelable

data class RssDataInfo(
    var rssCategoryId: String = "",
    var displayName: String = "",
    var links: List<String> = emptyList(),
    var documentId: String? = null
) : Parcelable {

    /**
     * The same data info under the names NewsListFragment passes (a category, section or state:
     * its id, display name, feed urls and Firestore document id). The trailing vararg only keeps
     * this signature apart from the primary one.
     */
    constructor(categoryId: String, deepNavTitle: String, urls: List<String>, fsdbDocumentId: String?, vararg unused: Unit) :
        this(categoryId, deepNavTitle, urls, fsdbDocumentId)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel: rssCategoryId, displayName, links, documentId.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rssCategoryId)
        dest.writeString(displayName)
        dest.writeStringList(links)
        dest.writeString(documentId)
    }

    override fun toString(): String {
        return "RSSDataInfo(rssCategoryId=$rssCategoryId, displayName=$displayName, links=$links, documentId=$documentId)"
    }

    class RssDataInfoCreator : Parcelable.Creator<RssDataInfo> {
        override fun createFromParcel(source: Parcel): RssDataInfo {
            // Only documentId may come back null. The other reads throw through !! if they are
            // null.
            return RssDataInfo(
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<RssDataInfo?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Static CREATOR field that Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RssDataInfo> = RssDataInfoCreator()
    }
}
