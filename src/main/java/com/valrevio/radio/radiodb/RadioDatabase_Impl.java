/*
 * Supplies SchemaDatabase with the table definitions and the DAO implementations. Each accessor
 * passes dao the interface and a constructor that takes the database.
 */
package com.valrevio.radio.radiodb;

/**
 * RadioCategory keeps its station list as one JSON column; the rows are keyed by their ids.
 */
public final class RadioDatabase_Impl extends RadioDatabase {
    /**
     * IF NOT EXISTS lets these run against a file that already holds the tables. The Podcast
     * columns follow the order PodcastDao_Impl binds them in.
     */
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `RadioCategory` (`id` TEXT NOT NULL, `categoryName` TEXT, `radioStationList` TEXT, `url` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Podcast` (`id` TEXT NOT NULL, `audiourl` TEXT, `image` TEXT, `language` TEXT, `newscategory` TEXT, `pubdatetime` TEXT, `regionname` TEXT, `servertime` TEXT, `title` TEXT, PRIMARY KEY(`id`))"};

    @Override
    protected String[] createStatements() {
        return CREATE_STATEMENTS;
    }

    @Override
    public RadioStationDao getRadioStationDao() {
        return dao(RadioStationDao.class, RadioStationDao_Impl::new);
    }

    @Override
    public PodcastDao podcastDao() {
        return dao(PodcastDao.class, PodcastDao_Impl::new);
    }
}
