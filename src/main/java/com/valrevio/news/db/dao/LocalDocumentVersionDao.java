/*
 * Declares three operations on LocalDocumentVersion records: lookup by a string id, insertion, and
 * listing them all.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.LocalDocumentVersion;

import java.util.List;

public interface LocalDocumentVersionDao {
    LocalDocumentVersion getVersion(String id);

    void insert(LocalDocumentVersion localDocumentVersion);

    List<LocalDocumentVersion> getAll();
}
