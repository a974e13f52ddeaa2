/*
 * Mutable record with three non-null strings (id, dn, fsdbDocumentId) and a non-null list of URL
 * strings. Every constructor argument and setter value is null-checked, so getters never return
 * null. toString yields only dn, so anything that renders the object through toString shows that
 * one field.
 */
package com.valrevio.news.model2;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StateInfo {
    @NotNull
    private String id;
    @NotNull
    private String dn;
    @NotNull
    private String fsdbDocumentId;

    @NotNull
    private List<String> urls;

    @NotNull
    public String getDn() {
        return this.dn;
    }

    @NotNull
    public String getFsdbDocumentId() {
        return this.fsdbDocumentId;
    }

    @NotNull
    public String getId() {
        return this.id;
    }

    @NotNull
    public List<String> getUrls() {
        return this.urls;
    }

    public void setDn(@NotNull String dn) {
        Intrinsics.checkNotNullParameter(dn, "<set-?>");
        this.dn = dn;
    }

    public void setFsdbDocumentId(@NotNull String fsdbDocumentId) {
        Intrinsics.checkNotNullParameter(fsdbDocumentId, "<set-?>");
        this.fsdbDocumentId = fsdbDocumentId;
    }

    public void setId(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public void setUrls(@NotNull List<String> urls) {
        Intrinsics.checkNotNullParameter(urls, "<set-?>");
        this.urls = urls;
    }

    @NotNull
    public String toString() {
        // For example, a StateInfo whose dn is North prints as North, with no id or URLs.
        return this.dn;
    }

    public StateInfo(@NotNull String id, @NotNull String dn, @NotNull String fsdbDocumentId, @NotNull List<String> urls) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(dn, "dn");
        Intrinsics.checkNotNullParameter(fsdbDocumentId, "fsdbDocumentId");
        Intrinsics.checkNotNullParameter(urls, "urls");
        this.id = id;
        this.dn = dn;
        this.fsdbDocumentId = fsdbDocumentId;
        this.urls = urls;
    }

    public StateInfo(String id, String dn, String fsdbDocumentId, List urls, int mask, DefaultConstructorMarker marker) {
        // Mask bits map to id (1), dn (2), fsdbDocumentId (4) and urls (8). A set bit swaps in an
        // empty string or a new ArrayList, so mask 6 keeps id and urls but blanks dn and
        // fsdbDocumentId.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : dn, (mask & 4) != 0 ? "" : fsdbDocumentId, (mask & 8) != 0 ? new ArrayList() : urls);
    }

    public StateInfo() {
        this(null, null, null, null, 15, null);
    }
}
