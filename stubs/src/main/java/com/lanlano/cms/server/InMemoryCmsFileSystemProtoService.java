package com.lanlano.cms.server;

import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.proto.CmsFileSystemProtos.ArticleVo4Proto;
import com.lanlano.cms.proto.CmsFileSystemProtos.ArticleVos;
import com.lanlano.cms.proto.CmsFileSystemProtos.ImageVO4Proto;
import com.lanlano.cms.proto.CmsFileSystemProtos.ImageVOs4Proto;
import com.lanlano.cms.proto.CmsFileSystemProtos.IntegerValue;
import com.lanlano.cms.proto.CmsProtos.BooleanValue;
import com.lanlano.cms.proto.CmsProtos.StringValue;
import com.lanlano.cms.proto.service.CmsFileSystemProtoService;
import com.lanlano.cms.type.ImagePurpose;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.proto.ProtoResult;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the remote CMS file-system server: keeps articles and images in memory and answers
 * each call with the CmsFileSystemProtos message that the client's converter reads, or with an
 * invalid ProtoResult for an unknown id.
 */
public class InMemoryCmsFileSystemProtoService implements CmsFileSystemProtoService {

    private final AtomicLong ids = new AtomicLong();
    private final Map<String, ArticleVo4Proto> articles = new LinkedHashMap<String, ArticleVo4Proto>();
    /**
     * Images under the key parentId/purpose, in the order added.
     */
    private final ListMultimap<String, ImageVO4Proto> images = ArrayListMultimap.create();

    /**
     * Stores a copy of the article under a new id, its category as the names of its constants.
     */
    @Override
    public synchronized ProtoResult createArticle(ArticleVo article) {
        String id = String.valueOf(ids.incrementAndGet());
        CategoryId categoryId = article.getCategoryId();
        ArticleVo4Proto.Builder stored = ArticleVo4Proto.newBuilder().setId(id)
                .setSystemType(categoryId.getSystemType().name()).setInfoItemType(name(categoryId.getInfoItemType()))
                .setInfoType(name(categoryId.getInfoType()));
        put(stored, "title", article.getTitle());
        put(stored, "content", article.getContent());
        put(stored, "status", article.getStatus());
        put(stored, "year", article.getYear());
        put(stored, "area_code", article.getAreaCode());
        put(stored, "area_name", article.getAreaName());
        put(stored, "created_by", article.getCreatedBy());
        put(stored, "created_on", millis(article.getCreatedOn()));
        put(stored, "modified_by", article.getModifiedBy());
        put(stored, "modified_on", millis(article.getModifiedOn()));
        put(stored, "tag", article.getTag());
        put(stored, "summary", article.getSummary());
        articles.put(id, stored.build());
        return ProtoResult.valid(StringValue.newBuilder().setStringValue(id).build().toByteArray());
    }

    /**
     * Replaces title, content, status and tag where the article has them, and records userId and
     * now as the modification; false for an unknown id.
     */
    @Override
    public synchronized ProtoResult updateArticle(String userId, ArticleVo article) {
        ArticleVo4Proto stored = articles.get(article.getId());
        if (stored != null) {
            ArticleVo4Proto.Builder updated = stored.toBuilder().setModifiedBy(userId)
                    .setModifiedOn(System.currentTimeMillis());
            put(updated, "title", article.getTitle());
            put(updated, "content", article.getContent());
            put(updated, "status", article.getStatus());
            put(updated, "tag", article.getTag());
            articles.put(article.getId(), updated.build());
        }
        return ProtoResult.valid(BooleanValue.newBuilder().setBooleanValue(stored != null).build().toByteArray());
    }

    @Override
    public synchronized ProtoResult deleteArticle(String articleId) {
        boolean existed = articles.remove(articleId) != null;
        return ProtoResult.valid(BooleanValue.newBuilder().setBooleanValue(existed).build().toByteArray());
    }

    @Override
    public synchronized ProtoResult getArticleVo(String articleId) {
        ArticleVo4Proto stored = articles.get(articleId);
        return stored == null ? ProtoResult.invalid("没有此文章: " + articleId) : ProtoResult.valid(stored.toByteArray());
    }

    /**
     * The number of matching articles, whatever the criteria's window.
     */
    @Override
    public synchronized ProtoResult getArticleCount(ArticleCriteria articleCriteria) {
        int count = matching(articleCriteria).size();
        return ProtoResult.valid(IntegerValue.newBuilder().setIntegerValue(count).build().toByteArray());
    }

    /**
     * The matching articles from the criteria's start, at most its pageSize.
     */
    @Override
    public synchronized ProtoResult getArticleVos(ArticleCriteria articleCriteria) {
        List<ArticleVo4Proto> matching = matching(articleCriteria);
        int from = Math.min(articleCriteria.getStart(), matching.size());
        int to = Math.min(from + articleCriteria.getPageSize(), matching.size());
        return ProtoResult.valid(ArticleVos.newBuilder().addAllVos(matching.subList(from, to)).build().toByteArray());
    }

    /**
     * The CMS back office's upload of an image, which no client call makes: adds an image of the
     * purpose under its parent (a SMALL4BIG image's parent is its big image) and returns its id.
     */
    public synchronized String addImage(String parentId, ImagePurpose imagePurpose, int width, int height) {
        String id = String.valueOf(ids.incrementAndGet());
        images.put(parentId + "/" + imagePurpose, ImageVO4Proto.newBuilder().setId(id).setWidth(width).setHeight(height).build());
        return id;
    }

    @Override
    public synchronized ProtoResult getImageVOsByParentId(String parentId, ImagePurpose imagePurpose) {
        List<ImageVO4Proto> found = images.get(parentId + "/" + imagePurpose);
        return ProtoResult.valid(ImageVOs4Proto.newBuilder().addAllVos(found).build().toByteArray());
    }

    @Override
    public synchronized ProtoResult getSmallImgVOByBigImgId(String bigImgId) {
        List<ImageVO4Proto> found = images.get(bigImgId + "/" + ImagePurpose.SMALL4BIG);
        return found.isEmpty() ? ProtoResult.invalid("没有此大图的小图: " + bigImgId) : ProtoResult.valid(found.get(0).toByteArray());
    }

    /**
     * The articles that match each part that the criteria sets: the category's levels, status,
     * year, creator and area codes. In creation order, or by area code descending.
     */
    private List<ArticleVo4Proto> matching(ArticleCriteria criteria) {
        CategoryId categoryId = criteria.getCategoryId();
        List<ArticleVo4Proto> result = new ArrayList<ArticleVo4Proto>();
        for (ArticleVo4Proto article : articles.values()) {
            if (matches(categoryId.getSystemType().name(), article.getSystemType())
                    && matches(name(categoryId.getInfoItemType()), article.getInfoItemType())
                    && matches(name(categoryId.getInfoType()), article.getInfoType())
                    && matches(criteria.getStatus(), article.getStatus()) && matches(criteria.getYear(), article.getYear())
                    && matches(criteria.getCreatedBy(), article.getCreatedBy())
                    && (criteria.getAreaCodes() == null || criteria.getAreaCodes().contains(article.getAreaCode()))) {
                result.add(article);
            }
        }
        if (criteria.isOrderBySsdmDesc()) {
            result.sort(Comparator.comparing(ArticleVo4Proto::getAreaCode).reversed());
        }
        return result;
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.equals(actual);
    }

    private static String name(Object type) {
        return type == null ? null : ((Enum<?>) type).name();
    }

    private static Long millis(Calendar calendar) {
        return calendar == null ? null : calendar.getTimeInMillis();
    }

    private static void put(ArticleVo4Proto.Builder builder, String field, Object value) {
        if (value != null) {
            builder.setField(ArticleVo4Proto.getDescriptor().findFieldByName(field), value);
        }
    }
}
