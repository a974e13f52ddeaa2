/*
 * Supplies the MyCity schema and DAO to SchemaDatabase: one table whose non-null primary key,
 * name, lets each city appear only once.
 */
package com.valrevio.news.view.city;

public final class MyCityDatabase_Impl extends MyCityDatabase {
    private static final String[] CREATE_STATEMENTS = {
            "CREATE TABLE IF NOT EXISTS `MyCity` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))"};

    @Override
    protected String[] createStatements() {
        return CREATE_STATEMENTS;
    }

    @Override
    public MyCityDao cityDao() {
        return dao(MyCityDao.class, MyCityDao_Impl::new);
    }
}
