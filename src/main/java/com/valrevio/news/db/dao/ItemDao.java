package com.valrevio.news.db.dao;

import com.valrevio.news.model2.RemoteDocumentVersion;

import java.util.List;

/**
 * Lookup by title and bulk insert of RemoteDocumentVersion entries.
 */
public interface ItemDao {
    RemoteDocumentVersion getByTitle(String str);

    void insertAll(List<RemoteDocumentVersion> list);
}
