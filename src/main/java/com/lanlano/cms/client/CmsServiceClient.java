/*
 * Declares operations on news Article records and DocInfoClientVo listings: a doc-info id lookup
 * by URI, two getNews variants (a plain count, or start and page size with an extra ssdm
 * argument), and article save, fetch and delete.
 */
package com.lanlano.cms.client;

import com.lanlano.news.vo.Article;
import com.lanlano.news.vo.DocInfoClientVo;

import java.util.List;

public interface CmsServiceClient
{
    public abstract String getDocInfoIdByPageWithNameUri(String pageWithNameUri);

    public abstract List<DocInfoClientVo> getNews(String categoryId, int count, int maxTitleLen);

    public abstract List<DocInfoClientVo> getNews(String categoryId, String ssdm, int start, int pageSize, int maxTitleLen);

    public abstract String saveOrUpdateArticle(final Article article);

    public abstract Article getArticle(final String id);

    public abstract boolean deleteArticle(final String id);
}
