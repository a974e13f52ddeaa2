/*
 * Holds a mutable District list together with the int v. Default construction runs through the
 * mask constructor. The no-arg form passes mask 3, so data becomes a new empty ArrayList and v
 * becomes 0.
 */
package com.valrevio.news.data;

import com.valrevio.news.model2.District;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CityData {
    @NotNull
    private List<District> data;
    private int v;

    @NotNull
    public final List<District> getData() {
        return data;
    }

    public final int getV() {
        return v;
    }

    /**
     * Rejects null with an exception before replacing the list. The getter returns this same list
     * object, so edits made through it change the stored data.
     */
    public final void setData(@NotNull List<District> data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    public final void setV(int v) {
        this.v = v;
    }

    @NotNull
    public String toString() {
        return "CityData(data=" + this.data + ", v=" + this.v + ")";
    }

    public CityData(@NotNull List<District> data, int v) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.v = v;
    }

    public CityData(List data, int v, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : data, (mask & 2) != 0 ? 0 : v);
    }

    public CityData() {
        this(null, 0, 3, null);
    }
}
