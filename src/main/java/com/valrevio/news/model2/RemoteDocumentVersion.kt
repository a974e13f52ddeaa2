package com.valrevio.news.model2

data class RemoteDocumentVersion(var id: String = "", var v: Int = 0) {
    // Entries for the same document are equal whatever their version
    override fun equals(other: Any?): Boolean {
        return other is RemoteDocumentVersion && id == other.id
    }

    /**
     * Hashes only id to stay consistent with equals, so hashed sets keep one entry per id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "RemoteDocumentVersion(id=$id, v=$v)"
    }
}
