package com.valrevio.news.db.dao;

/**
 * No caller uses a member of this DAO; the DomainInfo table is served by DomainDao2.
 */
public interface DomainDao {
}
