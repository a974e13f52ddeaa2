/*
 * Instance-level accessor that returns the Open Graph scraping script held statically by
 * ScrapeScripts.
 */
package com.valrevio.news;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScriptProvider {

    public final String getScript() {
        return ScrapeScripts.getScript();
    }

    private ScriptProvider() {
    }

    public ScriptProvider(DefaultConstructorMarker marker) {
        this();
    }
}
