/*
 * Contract that RemoteDocumentVersionDao_Impl fulfils with Room. In that implementation, inserting
 * an id that already exists overwrites the stored row.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.RemoteDocumentVersion;

import java.util.List;

/**
 * Lookup by id and bulk insert of RemoteDocumentVersion entries.
 */
public interface RemoteDocumentVersionDao {
    RemoteDocumentVersion getVersion(String id);

    void insertAll(List<RemoteDocumentVersion> list);
}
