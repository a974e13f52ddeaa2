/*
 * Declares how domain-info rows are bulk-inserted, looked up by host, and all deleted.
 */
package com.valrevio.news.db.dao;

import com.valrevio.news.model2.DomainInfo;

import java.util.List;

public interface DomainInfoDao {

    void insert(List<DomainInfo> domainInfos);

    DomainInfo getByHost(String url);

    void deleteAll();
}
