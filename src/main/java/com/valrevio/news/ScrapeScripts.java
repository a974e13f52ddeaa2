package com.valrevio.news;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The script requires a page-level object named Android. If any og:title, og:image or og:url meta
 * tag is missing, [0] is undefined, reading .content throws, and setData is never called.
 */
public abstract class ScrapeScripts {
    // Reads the page's Open Graph title, image and url and passes them to the JS bridge.
    private static final String SCRIPT = "javascript:(\n                            function() {\n                            var title = document.querySelectorAll('meta[property=\"og:title\"]')[0].content;\n                            var image = document.querySelectorAll('meta[property=\"og:image\"]')[0].content;\n                            var url = document.querySelectorAll('meta[property=\"og:url\"]')[0].content;\n                            Android.setData(title,image,url);\n                            })()";
    /** The script under the name WebViewActivity reads. */
    public static final String script = SCRIPT;
    public static final ScriptProvider provider = new ScriptProvider((DefaultConstructorMarker) null);

    public static final String getScript() {
        return SCRIPT;
    }
}
