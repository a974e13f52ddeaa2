package com.valrevio.news.db.dao;

import androidx.room.RoomDatabase;

public final class WhatsappDao_Impl implements WhatsappDao {
    public WhatsappDao_Impl(final RoomDatabase database) {
    }
}
