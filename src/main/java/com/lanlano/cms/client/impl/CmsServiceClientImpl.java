/*
 * Forwards CMS news calls to a remote CmsProtoService through ProtoCallTemplate.callProtoMethod2,
 * giving the remote method name, its parameter types and a converter for the reply. Only
 * single-article reads are cached, keyed by an MD5 of the id. Saves and deletes remove that key so
 * the next getArticle goes back to the service. News listings and the doc-info lookup always call
 * the service. Here the cache client is an instance field, and entries are stored with no expiry
 * argument.
 */
package com.lanlano.cms.client.impl;

import com.lanlano.cache.CacheClient;
import com.lanlano.cms.client.CmsServiceClient;
import com.lanlano.cms.client.support.ArticleConverter;
import com.lanlano.cms.client.support.BooleanConverter;
import com.lanlano.cms.client.support.DocInfoIdByPageWithNameUriConverter;
import com.lanlano.cms.client.support.NewsInfoListConverter;
import com.lanlano.cms.client.support.StringConverter;
import com.lanlano.cms.proto.service.CmsProtoService;
import com.lanlano.framework.proto.support.ProtoCallTemplate;
import com.lanlano.framework.util.DigestUtil;
import com.lanlano.news.vo.Article;
import com.lanlano.news.vo.DocInfoClientVo;

import java.util.List;

public class CmsServiceClientImpl implements CmsServiceClient
{
    private CmsProtoService protoService;
    /**
     * Used only by saveOrUpdateArticle, deleteArticle and getArticle, which need it set first.
     */
    private CacheClient cacheClient;

    public void setCacheClient(CacheClient cacheClient)
    {
        this.cacheClient = cacheClient;
    }

    public CmsProtoService getProtoService()
    {
        return protoService;
    }

    public void setProtoService(CmsProtoService protoService)
    {
        this.protoService = protoService;
    }

    @Override
    public String getDocInfoIdByPageWithNameUri(final String pageWithNameUri)
    {
        return (String) ProtoCallTemplate.callProtoMethod2(new DocInfoIdByPageWithNameUriConverter(), protoService, "getDocInfoIdByPageWithNameUri", new Object[]{pageWithNameUri}, new Class[]{String.class});
    }

    @Override
    public List<DocInfoClientVo> getNews(final String categoryId, final int count, final int maxTitleLen)
    {
        // Values are boxed Integers while their types are declared as int.class. The two arrays
        // must follow the remote method's parameter order.
        return (List<DocInfoClientVo>) ProtoCallTemplate.callProtoMethod2(new NewsInfoListConverter(), protoService, "getNews", new Object[]{categoryId, count, maxTitleLen}, new Class[]{String.class, int.class, int.class});
    }

    @Override
    public List<DocInfoClientVo> getNews(final String categoryId, final String ssdm, final int start, final int pageSize, final int maxTitleLen)
    {
        return (List<DocInfoClientVo>) ProtoCallTemplate.callProtoMethod2(new NewsInfoListConverter(), protoService, "getNews", new Object[]{categoryId, ssdm, start, pageSize, maxTitleLen}, new Class[]{String.class, String.class, int.class, int.class, int.class});
    }

    @Override
    public String saveOrUpdateArticle(final Article article)
    {
        final String id = (String) ProtoCallTemplate.callProtoMethod2(new StringConverter(), protoService, "saveOrUpdateArticle", new Object[]{article}, new Class[]{Article.class});
        // Clears the key after the save using the id the service returns, so it covers both a new
        // article and an update.
        cacheClient.delete(getArticleCacheKey(id));
        return id;
    }

    @Override
    public boolean deleteArticle(final String id)
    {
        // The key is cleared before the remote delete, so it is gone even if the delete then
        // fails.
        cacheClient.delete(getArticleCacheKey(id));
        return (Boolean) ProtoCallTemplate.callProtoMethod2(new BooleanConverter(), protoService, "deleteArticle", new Object[]{id}, new Class[]{String.class});
    }

    @Override
    public Article getArticle(final String id)
    {
        // On a miss, the service result is fetched and stored, and the key is hashed again for the
        // store.
        Article result = (Article) cacheClient.get(getArticleCacheKey(id));
        if (result == null)
        {
            result = (Article) ProtoCallTemplate.callProtoMethod2(new ArticleConverter(), protoService, "getArticle", new Object[]{id}, new Class[]{String.class});
            cacheClient.set(getArticleCacheKey(id), result);
        }
        return result;
    }

    private String getArticleCacheKey(final String id)
    {
        // For example, id 42 hashes "cmsServiceClientImpl.article.id.42". A null id formats as
        // "null".
        return DigestUtil.MD5(String.format("cmsServiceClientImpl.article.id.%s", id));
    }
}
