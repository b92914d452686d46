/*
 * Declares create, update, delete and query operations on ArticleVo records. Count, list and page
 * queries all take an ArticleCriteria, so one criteria object can feed all three, and updates also
 * carry a user id.
 */
package com.lanlano.cms.client;

import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.page.Page;

import java.util.List;

public interface CmsFileSystemServiceClient
{
    public abstract String createArticle(final ArticleVo articleVo);

    public abstract boolean updateArticle(final String userId, final ArticleVo articleVo);

    public abstract boolean deleteArticle(final String id);

    public abstract ArticleVo getArticleVo(final String id);

    public abstract int getArticleCount(final ArticleCriteria criteria);

    public abstract List<ArticleVo> getArticleVos(final ArticleCriteria criteria);

    public abstract Page<ArticleVo> getArticlePage(ArticleCriteria criteria);
}
