/*
 * Receives the Audience Network SDK's initialization result and writes the result's message to the
 * debug log under the tag FBAudienceNetwork.
 */
package com.valrevio.news;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdsInitListener implements AudienceNetworkAds.InitListener {
    public static final AdsInitializer Companion = new AdsInitializer((DefaultConstructorMarker) null);

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}
