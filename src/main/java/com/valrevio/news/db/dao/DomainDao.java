package com.valrevio.news.db.dao;

/**
 * No caller uses a member of this DAO; the DomainInfo table is served by DomainInfoDao.
 */
public interface DomainDao {
}
