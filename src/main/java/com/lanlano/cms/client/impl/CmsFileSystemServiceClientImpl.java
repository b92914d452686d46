/*
 * Wraps a remote CmsFileSystemProtoService with a cache. Each call goes through
 * ProtoCallTemplate.callProtoMethod2 by remote method name, with a converter for the reply, and
 * reads are cached for 30 minutes. Single-article entries use a plain key built from the id. Count
 * and list entries sit under cache groups built from the criteria's CategoryId, so writes can
 * invalidate them by flushing those groups. Updates and deletes first fetch the stored ArticleVo
 * to learn its category, then drop its key and flush its groups before calling the service.
 */
package com.lanlano.cms.client.impl;

import com.lanlano.cache.CacheClient;
import com.lanlano.cache.memcached.CacheExpireTimeUtil;
import com.lanlano.cms.client.CmsFileSystemServiceClient;
import com.lanlano.cms.client.support.ArticleVoConverter;
import com.lanlano.cms.client.support.ArticleVosConverter;
import com.lanlano.cms.client.support.BooleanConverter;
import com.lanlano.cms.client.support.IntegerConverter;
import com.lanlano.cms.client.support.StringConverter;
import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.proto.service.CmsFileSystemProtoService;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.page.Page;
import com.lanlano.framework.page.PageUtil;
import com.lanlano.framework.proto.support.ProtoCallTemplate;
import com.lanlano.framework.util.DigestUtil;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

public class CmsFileSystemServiceClientImpl implements CmsFileSystemServiceClient
{
    private CmsFileSystemProtoService protoService;
    /**
     * Static, so it is shared by every instance and must be set through the static setter before
     * any article method runs.
     */
    private static CacheClient cacheClient;

    public static void setCacheClient(CacheClient cacheClient)
    {
        CmsFileSystemServiceClientImpl.cacheClient = cacheClient;
    }

    public static CacheClient getCacheClient()
    {
        return cacheClient;
    }

    public CmsFileSystemProtoService getProtoService()
    {
        return protoService;
    }

    public void setProtoService(CmsFileSystemProtoService protoService)
    {
        this.protoService = protoService;
    }

    @Override
    public String createArticle(final ArticleVo articleVo)
    {
        // Flushes the new article's category groups before the create call, so cached counts and
        // lists for that category are reloaded on their next read.
        cacheClient.flushGroups(CacheKeyGenerator.getGroupKey(articleVo.getCategoryId()));
        return (String) ProtoCallTemplate.callProtoMethod2(new StringConverter(), protoService, "createArticle", new Object[]{articleVo}, new Class[]{ArticleVo.class});
    }

    @Override
    public boolean updateArticle(final String userId, final ArticleVo articleVo)
    {
        // Reads the stored article, from cache if present, so the key deleted and the groups
        // flushed come from the stored id and category rather than from the incoming vo.
        final ArticleVo vo = getArticleVo(articleVo.getId());
        // A missing article stops the update with a NullPointerException carrying the id, before
        // any cache change or service call.
        Preconditions.checkNotNull(vo, new StringBuilder("无法查询到ArticleVo, 禁止修改。id:").append(articleVo.getId()).toString());
        cacheClient.delete(CacheKeyGenerator.getArticleVo(vo.getId()));
        cacheClient.flushGroups(CacheKeyGenerator.getGroupKey(vo.getCategoryId()));
        return (Boolean) ProtoCallTemplate.callProtoMethod2(new BooleanConverter(), protoService, "updateArticle", new Object[]{userId, articleVo}, new Class[]{String.class, ArticleVo.class});
    }

    @Override
    public boolean deleteArticle(final String id)
    {
        // Uses the same guard as updateArticle: the article must exist, and its cached entry and
        // category groups are cleared before the service delete runs.
        final ArticleVo vo = getArticleVo(id);
        Preconditions.checkNotNull(vo, new StringBuilder("无法查询到ArticleVo, 禁止删除。id:").append(id).toString());
        cacheClient.delete(CacheKeyGenerator.getArticleVo(vo.getId()));
        cacheClient.flushGroups(CacheKeyGenerator.getGroupKey(vo.getCategoryId()));
        return (Boolean) ProtoCallTemplate.callProtoMethod2(new BooleanConverter(), protoService, "deleteArticle", new Object[]{id}, new Class[]{String.class});
    }

    @Override
    public ArticleVo getArticleVo(final String id)
    {
        String key = CacheKeyGenerator.getArticleVo(id);
        ArticleVo result = (ArticleVo) cacheClient.get(key);
        // On a miss the service reply is cached for 30 minutes under an id key that belongs to no
        // group. Only the explicit deletes in updateArticle, deleteArticle and
        // deleteCache4GetArticleVo remove it early.
        if (result == null)
        {
            result = (ArticleVo) ProtoCallTemplate.callProtoMethod2(new ArticleVoConverter(), protoService, "getArticleVo", new Object[]{id}, new Class[]{String.class});
            cacheClient.set(key, result, getExpireTimeIn30Mins());
        }
        return result;
    }

    @Override
    public int getArticleCount(final ArticleCriteria criteria)
    {
        String key = CacheKeyGenerator.getArticleCount(criteria);
        // Reads against the category's group keys, which are the same keys the write methods and
        // flushClientCacheGroup flush.
        Integer result = (Integer) cacheClient.getGroupCache(key, CacheKeyGenerator.getGroupKey(criteria.getCategoryId()));
        if (result == null)
        {
            result = (Integer) ProtoCallTemplate.callProtoMethod2(new IntegerConverter(), protoService, "getArticleCount", new Object[]{criteria}, new Class[]{ArticleCriteria.class});
            cacheClient.setGroupCache(key, result, getExpireTimeIn30Mins());
        }
        return result;
    }

    @Override
    public List<ArticleVo> getArticleVos(final ArticleCriteria criteria)
    {
        String key = CacheKeyGenerator.getArticleVos(criteria);
        // Like getArticleCount, this is cached per criteria string under the category's groups, so
        // a count and its list are invalidated together.
        List<ArticleVo> result = (List<ArticleVo>) cacheClient.getGroupCache(key, CacheKeyGenerator.getGroupKey(criteria.getCategoryId()));
        if (result == null)
        {
            result = (List<ArticleVo>) ProtoCallTemplate.callProtoMethod2(new ArticleVosConverter(), protoService, "getArticleVos", new Object[]{criteria}, new Class[]{ArticleCriteria.class});
            cacheClient.setGroupCache(key, result, getExpireTimeIn30Mins());
        }
        return result;
    }

    @Override
    public Page<ArticleVo> getArticlePage(ArticleCriteria criteria)
    {
        // When the count is zero, Page.EMPTY_PAGE is returned and the list query is skipped.
        Page<ArticleVo> result = Page.EMPTY_PAGE;
        int totalCount = getArticleCount(criteria);

        if (totalCount != 0)
        {
            List<ArticleVo> vos = getArticleVos(criteria);
            // The start passed to getPage comes from PageUtil.getValidateStart over the requested
            // start, page size and total count, not from the criteria directly.
            int validStart = PageUtil.getValidateStart(criteria.getStart(), criteria.getPageSize(), totalCount);
            result = PageUtil.getPage(vos.iterator(), validStart, criteria.getPageSize(), totalCount);
        }

        return result;
    }

    /**
     * Lets code outside this class invalidate every cached count and list for a category. A null
     * categoryId throws NullPointerException before the cache is touched.
     */
    public void flushClientCacheGroup(CategoryId categoryId)
    {
        cacheClient.flushGroups(CacheKeyGenerator.getGroupKey(Preconditions.checkNotNull(categoryId)));
    }

    /**
     * Drops one cached ArticleVo. A null or empty id is ignored instead of being hashed into a
     * key.
     */
    public void deleteCache4GetArticleVo(String id)
    {
        if (!Strings.isNullOrEmpty(id))
        {
            cacheClient.delete(CacheKeyGenerator.getArticleVo(id));
        }
    }

    private Date getExpireTimeIn30Mins()
    {
        return CacheExpireTimeUtil.getExpireTimeInMin(30);
    }

    /**
     * Every key starts from the same PREFIX, so keys for different methods differ only by the
     * method-name argument and the values that follow it.
     */
    private static class CacheKeyGenerator
    {
        private static final String PREFIX = "com.lanlano.cms.client.CmsFileSystemServiceClient";
        private static final String COMMA = ",";

        public static String getArticleVo(final String id)
        {
            return getCacheKey("getArticleVo", id);
        }

        public static String getArticleVos(final ArticleCriteria criteria)
        {
            return getCacheKey("getArticleVos", criteria);
        }

        public static String getArticleCount(final ArticleCriteria criteria)
        {
            return getCacheKey("getArticleCount", criteria);
        }

        /**
         * Returns one to three group keys: systemType always, then infoItemType and infoType when
         * they are non-null. A null categoryId or systemType throws NullPointerException.
         */
        private static String[] getGroupKey(final CategoryId categoryId)
        {
            Preconditions.checkNotNull(categoryId);
            Preconditions.checkNotNull(categoryId.getSystemType());

            List<String> list = Lists.newArrayList();
            // Each level is hashed with only the "cacheGroup" tag and its value, not the level's
            // name, so each group key depends on that value's toString.
            list.add(getCacheKey("cacheGroup", categoryId.getSystemType()));

            if (categoryId.getInfoItemType() != null)
            {
                list.add(getCacheKey("cacheGroup", categoryId.getInfoItemType()));
            }

            if (categoryId.getInfoType() != null)
            {
                list.add(getCacheKey("cacheGroup", categoryId.getInfoType()));
            }

            return list.toArray(new String[list.size()]);
        }

        /**
         * Appends args after PREFIX with no comma after PREFIX, joins them with commas, then
         * hashes the result with MD5. For example, ("getArticleVo", "42") hashes
         * "com.lanlano.cms.client.CmsFileSystemServiceClientgetArticleVo,42". Criteria are appended
         * through toString, so different queries need different toString output. A null arg
         * appends "null".
         */
        private static String getCacheKey(Object... args)
        {
            final StringBuffer key = new StringBuffer(PREFIX);
            // args is null only when a null array is passed explicitly. The key is then the hash
            // of PREFIX alone.
            if (args != null)
            {
                final int argsLen = args.length;
                int num = 0;
                for (Object arg : args)
                {
                    key.append(arg);
                    key.append(++num < argsLen ? COMMA : "");
                }
            }
            return DigestUtil.MD5(key.toString());
        }
    }
}
