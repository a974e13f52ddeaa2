/*
 * Starts the Audience Network SDK only when it is not already initialized. If
 * BuildConfig.SELF_MODE is set, it first turns on the SDK debugger. It then runs initialization
 * with an AdsInitListener that logs the result.
 */
package com.valrevio.news;

import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdsInitializer {

    public final void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            Boolean selfMode = BuildConfig.SELF_MODE;
            // Unboxes BuildConfig.SELF_MODE, so that flag must not be null.
            if (selfMode) {
                AdSettings.turnOnSDKDebugger(context);
            }

            AudienceNetworkAds.buildInitSettings(context).withInitListener(new AdsInitListener()).initialize();
        }

    }

    private AdsInitializer() {
    }

    public AdsInitializer(DefaultConstructorMarker marker) {
        this();
    }
}
