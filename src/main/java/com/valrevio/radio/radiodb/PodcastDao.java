/*
 * Declares the Podcast table's queries and writes, which PodcastDao_Impl carries out. getTitles is
 * observed, and the others return their result directly on the calling thread.
 */
package com.valrevio.radio.radiodb;

import androidx.lifecycle.LiveData;

import app.media.model.Podcast;

import java.util.List;

/**
 * Podcasts are grouped by newscategory: getTitles lists the groups, getByPlaylist one group.
 */
public interface PodcastDao {
    LiveData<List<String>> getTitles();

    int getCount();

    List<Podcast> getByPlaylist(String newscategory);

    void insertAll(List<Podcast> podcasts);

    void deleteAll();
}
