/*
 * Decides whether the radio station list must be fetched again by comparing the version read
 * through the owner's database with the version held in the app database's document version table;
 * if either is missing it fetches with -1.
 */
package com.valrevio.radio.UI.viewmodels

import app.core.AppDataHandler

internal class RadioTabLoadCoroutine(private val owner: MediaPlaybackViewModel) {
    suspend fun invokeSuspend() {
        val ver = owner.database.getVersion("Radio")
        if (ver == null) {
            owner.fetchRadioStations(-1)
            return
        }
        val documentVersion = AppDataHandler.appDatabase.documentVersionDao().getVersion("Radio")
        if (documentVersion == null) {
            owner.fetchRadioStations(-1)
            return
        }
        val isEmpty = AppDataHandler.radioDatabase.radioStationDao().getAll().isEmpty()
        // A fetch with the newer version number also runs when the versions match but the station
        // table is empty.
        if (documentVersion.v > ver.v || isEmpty) {
            owner.fetchRadioStations(documentVersion.v)
        }
    }
}
