/*
 * Parses feed text with Jsoup's XML parser and maps each RSS item or Atom entry to an RssItem
 * tagged with the list's category and the source's name. The FeedFetcher argument is used only for
 * parsing dates.
 */
package com.valrevio.news.view.common

import com.valrevio.news.model.RssDataInfo
import com.valrevio.news.model2.DomainInfo
import com.valrevio.news.model2.RssItem
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

/** Reads the stories of an RSS or Atom feed text into the StoryData rows of a list. */
object FeedItemExtractor {

    fun extractFeedItems(
        html: String,
        repository: FeedFetcher,
        domainInfo: DomainInfo,
        url: String,
        dataInfo: RssDataInfo
    ): List<RssItem> = Jsoup.parse(html, url, Parser.xmlParser()).select("item, entry").mapNotNull { entry ->
        val title = entry.textOf("title")
        // An entry without a title is dropped rather than stored with an empty title.
        if (title.isEmpty()) return@mapNotNull null
        val description = entry.textOf("description, content, summary")
        val pubDate = entry.textOf("pubDate, published, updated")
        // RSS links carry the url as text, and Atom links carry it as href, resolved against the
        // feed url. An unparsable date stores 0. The image is the url of the first media or image
        // enclosure, else the first img in the description.
        RssItem(
            title = title,
            categoryId = dataInfo.rssCategoryId,
            categoryName = dataInfo.displayName,
            source = entry.textOf("source").ifEmpty { domainInfo.dn },
            url = entry.selectFirst("link")?.let { it.text().ifBlank { it.attr("abs:href") } }?.trim().orEmpty(),
            pubDateLong = repository.parseDate(pubDate) ?: 0,
            description = description,
            pubDate = pubDate,
            image = entry.select("media|content, media|thumbnail, enclosure[type^=image]").firstOrNull()?.attr("url")
                ?: Jsoup.parse(description, url).selectFirst("img[src]")?.attr("abs:src")
        )
    }

    /**
     * The trimmed text of the first match, or empty when nothing matches.
     */
    private fun Element.textOf(query: String) = selectFirst(query)?.text()?.trim().orEmpty()
}
