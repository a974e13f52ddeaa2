package com.valrevio.news.model2

data class LocalDocumentVersion(
    var id: String = "",

    /**
     * v is the version of the document
     */
    var v: Int = 0
) {
    // Versions are matched by document id only
    override fun equals(other: Any?): Boolean {
        // v is ignored, so contains or indexOf on a list matches any version with the same id.
        return other is LocalDocumentVersion && id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
