package com.lanlano.cms.server;

import com.lanlano.cms.pojos.DocInfoData;
import com.lanlano.cms.pojos.TextDocData;
import com.lanlano.cms.proto.CmsProtos;
import com.lanlano.cms.proto.service.CmsProtoService;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.news.type.ArticleStatusType;
import com.lanlano.news.vo.Article;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Stand-in for the remote CMS server: keeps its documents in memory and answers each call with
 * the CmsProtos message that the client's converter reads, or with an invalid ProtoResult for an
 * unknown id.
 */
public class InMemoryCmsProtoService implements CmsProtoService {

    private final AtomicLong ids = new AtomicLong();
    private final Map<String, DocInfoData> docInfos = new LinkedHashMap<String, DocInfoData>();
    private final Map<String, TextDocData> textDocs = new HashMap<String, TextDocData>();

    @Override
    public synchronized ProtoResult getDocInfoIdByPageWithNameUri(String nameUri) {
        for (Map.Entry<String, DocInfoData> entry : docInfos.entrySet()) {
            if (nameUri.equals(entry.getValue().getPageWithNameUri())) {
                return ProtoResult.valid(CmsProtos.DocInfoIdByPageWithNameUri.newBuilder().setDocInfoId(entry.getKey())
                        .build().toByteArray());
            }
        }
        return ProtoResult.invalid("没有此名称的公告: " + nameUri);
    }

    /**
     * The newest count published documents of the category.
     */
    @Override
    public ProtoResult getNews(String categoryId, int count, int maxTitleLen) {
        return getNews(categoryId, null, 0, count, maxTitleLen);
    }

    /**
     * The category's published documents whose subjection code is ssdm (any, when null), newest
     * first, from offset start, at most pageSize.
     */
    @Override
    public synchronized ProtoResult getNews(String categoryId, String ssdm, int start, int pageSize, int maxTitleLen) {
        CmsProtos.DocInfoVoListRs.Builder result = CmsProtos.DocInfoVoListRs.newBuilder();
        for (String id : docInfos.keySet().stream()
                .filter(id -> categoryId.equals(docInfos.get(id).getCategoryId())
                        && ArticleStatusType.PUBLISHED.getKey().equals(docInfos.get(id).getStatus())
                        && (ssdm == null || ssdm.equals(docInfos.get(id).getSubjectionCode())))
                .sorted(Comparator.comparing((String id) -> docInfos.get(id).getCreateDate()).thenComparingLong(Long::parseLong)
                        .reversed())
                .skip(start).limit(pageSize).collect(Collectors.toList())) {
            DocInfoData doc = docInfos.get(id);
            String title = doc.getTitle();
            result.addList(CmsProtos.DocInfoVoListRs.DocInfoVo.newBuilder().setTitle(title)
                    .setTruncTitle(title.length() > maxTitleLen ? title.substring(0, maxTitleLen) + "..." : title)
                    .setUri(doc.getPageWithNameUri())
                    .setDisplayDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(doc.getCreateDate().getTime()))
                    .setOrigin(doc.getOrigin()).setContent(textDocs.get(id).getContent()).setSummary(doc.getSummary()));
        }
        return ProtoResult.valid(result.build().toByteArray());
    }

    /**
     * A blank id creates a document, a known one updates it; what the article leaves blank keeps
     * its stored value.
     */
    @Override
    public synchronized ProtoResult saveOrUpdateArticle(Article article) {
        String id = store(article);
        if (id == null) {
            return ProtoResult.invalid("没有此新闻: " + article.getId());
        }
        return ProtoResult.valid(CmsProtos.StringValue.newBuilder().setStringValue(id).build().toByteArray());
    }

    /**
     * The CMS back office's filing of a news document, which no client call can do: stores the
     * article as saveOrUpdateArticle does and files it under the category with its page-name URI,
     * origin and summary. Returns the id, or null for an unknown one.
     */
    public synchronized String saveNews(Article article, String categoryId, String pageWithNameUri, String origin,
            String summary) {
        String id = store(article);
        if (id != null) {
            DocInfoData doc = docInfos.get(id);
            doc.setCategoryId(categoryId);
            doc.setPageWithNameUri(pageWithNameUri);
            doc.setOrigin(origin);
            doc.setSummary(summary);
        }
        return id;
    }

    private String store(Article article) {
        String id = article.getId();
        if (StringUtils.isBlank(id)) {
            id = String.valueOf(ids.incrementAndGet());
            docInfos.put(id, new DocInfoData());
            textDocs.put(id, new TextDocData());
            textDocs.get(id).setId(id);
        } else if (!docInfos.containsKey(id)) {
            return null;
        }
        article.setDocInfo(docInfos.get(id));
        article.setTextDoc(textDocs.get(id));
        return id;
    }

    @Override
    public synchronized ProtoResult getArticle(String articleId) {
        DocInfoData doc = docInfos.get(articleId);
        if (doc == null) {
            return ProtoResult.invalid("没有此新闻: " + articleId);
        }
        CmsProtos.Article4Proto.Builder result = CmsProtos.Article4Proto.newBuilder().setId(articleId)
                .setTitle(doc.getTitle()).setContent(textDocs.get(articleId).getContent()).setStatus(doc.getStatus())
                .setCreateby(doc.getCreateUser()).setCreateon(doc.getCreateDate().getTimeInMillis())
                .setUpdateby(doc.getModifyUser()).setUpdateon(doc.getModifiedDate().getTimeInMillis());
        if (doc.getSubjectionCode() != null) {
            result.setSsdm(doc.getSubjectionCode());
        }
        return ProtoResult.valid(result.build().toByteArray());
    }

    @Override
    public synchronized ProtoResult deleteArticle(String articleId) {
        textDocs.remove(articleId);
        boolean existed = docInfos.remove(articleId) != null;
        return ProtoResult.valid(CmsProtos.BooleanValue.newBuilder().setBooleanValue(existed).build().toByteArray());
    }
}
