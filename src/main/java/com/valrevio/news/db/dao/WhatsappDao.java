package com.valrevio.news.db.dao;

/**
 * No caller uses a member of this DAO; the Whatsapp table is served by DomainInfoDao.
 */
public interface WhatsappDao {
}
