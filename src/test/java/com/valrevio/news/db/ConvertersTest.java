/*
 * Round-trips every list type the Room converters handle: strings, ints, UrlGroup tabs and radio
 * stations. Each pair's writer output is fed to its reader, and the test expects the original list
 * back. Quotes and an ampersand inside a URL are included to check escaping, and an empty int list
 * must come back empty rather than null.
 */
package com.valrevio.news.db;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;

import app.media.model.RadioStation;

import com.valrevio.news.model.UrlGroup;

import org.junit.Test;

import java.util.List;

public class ConvertersTest {
    private final Converters converters = new Converters();

    @Test
    public void eachListKindReadsBackWhatWasWritten() {
        final List<String> urls = asList("http://a/?x=1&y=\"2\"", "http://b/");
        assertEquals(urls, converters.stringToList(converters.urlsToString(urls)));
        assertEquals(urls, converters.toStringList(converters.fromStringList(urls)));
        // Two int writers, scheduleToString and fromIntList, both feed toIntList.
        assertEquals(asList(1, 30), converters.toIntList(converters.scheduleToString(asList(1, 30))));
        assertEquals(emptyList(), converters.toIntList(converters.fromIntList(emptyList())));
        final List<UrlGroup> tabs = singletonList(new UrlGroup("tab", urls));
        assertEquals(tabs, converters.stringToTabs(converters.tabsToString(tabs)));
        // Relies on RadioStation equality, including its null field.
        final List<RadioStation> stations = singletonList(new RadioStation("1", "http://s", "", "FM", null, true));
        assertEquals(stations, converters.stringToStations(converters.stationsToString(stations)));
    }
}
