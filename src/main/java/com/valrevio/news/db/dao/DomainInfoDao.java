package com.valrevio.news.db.dao;

import com.valrevio.news.model2.WhatsappShare;

import java.util.List;

public interface DomainInfoDao {
    /**
     * Returns a d.s.k_2 keyed by Integer for one category string.
     */
    d.s.k_2<Integer, WhatsappShare> getPagedWhatsapp(String category);

    void clearWhatsapp();

    void insertWhatsapp(List<WhatsappShare> shares);
}
