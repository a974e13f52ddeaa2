/*
 * Wraps a RemoteDocumentVersion list that defaults to empty, and has no v field.
 */
package com.valrevio.news.data

import com.valrevio.news.model2.RemoteDocumentVersion

data class RemoteDocumentVersionData(
    var data: List<RemoteDocumentVersion> = mutableListOf()
)
