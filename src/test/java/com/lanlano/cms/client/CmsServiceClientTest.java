/*
 * Exercises CmsServiceClient and the static NewsHelper against the in-memory CMS server. A
 * document becomes news only once the server's saveNews files it under a category and a page URI,
 * so the news helper does that for each test, and each test keeps to its own category.
 * NewsHelper's caching is shown by saving a second document and seeing the first answer come back
 * unchanged.
 */
package com.lanlano.cms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlano.cms.client.impl.CmsServiceClientImpl;
import com.lanlano.cms.server.InMemoryCmsProtoService;
import com.lanlano.news.modules.NewsHelper;
import com.lanlano.news.type.ArticleStatusType;
import com.lanlano.news.vo.Article;
import com.lanlano.news.vo.DocInfoClientVo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * CmsServiceClient and NewsHelper as a caller uses them: through ClientFactory and cms-client.xml.
 */
public class CmsServiceClientTest {

    private final CmsServiceClient client = ClientFactory.getCmsServiceClient();
    /** The CMS back office, which files documents as news. */
    private final InMemoryCmsProtoService server = (InMemoryCmsProtoService) ((CmsServiceClientImpl) client)
            .getProtoService();

    /**
     * Files a document as news under the category, at the URI "/news/" plus the title, with a
     * fixed origin and summary; ssdm may be null.
     */
    private String news(String category, String title, ArticleStatusType status, String ssdm) {
        return server.saveNews(Article.getInstance4Create(title, title + "内容", status, ssdm, "editor"), category,
                "/news/" + title, "origin", "summary");
    }

    private static List<String> titles(List<DocInfoClientVo> news) {
        List<String> titles = new ArrayList<String>();
        for (DocInfoClientVo vo : news) {
            titles.add(vo.getTitle());
        }
        return titles;
    }

    @Test
    public void looksDocumentUpByPageNameUri() {
        String id = news("uri", "uri-doc", ArticleStatusType.PUBLISHED, null);
        assertEquals(id, client.getDocInfoIdByPageWithNameUri("/news/uri-doc"));
    }

    @Test
    public void latestNewsOfCategory() {
        news("latest", "a", ArticleStatusType.PUBLISHED, null);
        news("latest", "b", ArticleStatusType.PUBLISHED, null);
        news("latest", "c", ArticleStatusType.PUBLISHED, null);
        List<DocInfoClientVo> latest = client.getNews("latest", 2, 20);
        // Newest first: of a, b and c, a count of 2 gives c and then b.
        assertEquals("[c, b]", titles(latest).toString());
        DocInfoClientVo c = latest.get(0);
        assertEquals("/news/c", c.getUri());
        assertEquals("c内容", c.getContent());
        assertEquals("origin", c.getOrigin());
        assertEquals("summary", c.getSummary());
        // The display date is the article's createon, compared after dividing by 1000 so only
        // whole seconds must agree.
        assertEquals(client.getArticle(client.getDocInfoIdByPageWithNameUri("/news/c")).getCreateon().getTimeInMillis() / 1000,
                c.getDisplayDate().getTimeInMillis() / 1000);
    }

    @Test
    public void newsOfOneSsdmPaged() {
        for (String title : new String[] { "s1", "s2", "s3" }) {
            news("ssdm", title, ArticleStatusType.PUBLISHED, "110000");
        }
        news("ssdm", "other", ArticleStatusType.PUBLISHED, "120000");
        // Only the 110000 news count, newest first as s3, s2, s1: start 1 with count 5 gives [s2,
        // s1], and start 0 with count 1 gives [s3].
        assertEquals("[s2, s1]", titles(client.getNews("ssdm", "110000", 1, 5, 20)).toString());
        assertEquals("[s3]", titles(client.getNews("ssdm", "110000", 0, 1, 20)).toString());
    }

    @Test
    public void newsLeaveUnpublishedOutAndCutLongTitles() {
        news("rules", "一二三四五六", ArticleStatusType.PUBLISHED, null);
        news("rules", "draft", ArticleStatusType.NUPUBLISHED, null);
        news("rules", "waiting", ArticleStatusType.WAITTING, null);
        // Only PUBLISHED news is listed; NUPUBLISHED and WAITTING stay out.
        List<DocInfoClientVo> news = client.getNews("rules", 10, 4);
        assertEquals("[一二三四五六]", titles(news).toString());
        // A six-character title with a limit of 4 keeps four characters and adds "..."; a limit of
        // 6 leaves it whole.
        assertEquals("一二三四...", news.get(0).getTruncTitle());
        assertEquals("一二三四五六", client.getNews("rules", 10, 6).get(0).getTruncTitle());
    }

    @Test
    public void savesThenUpdatesArticle() {
        String id = client.saveOrUpdateArticle(Article.getInstance4Create("标题", "内容", ArticleStatusType.WAITTING,
                "110000", "alice"));
        Article saved = client.getArticle(id);
        // Null content and no ssdm leave the stored values; the same id comes back, createby and
        // createon keep their first values, and updateby becomes "bob".
        assertEquals(id, client.saveOrUpdateArticle(Article.getInstance4Update(id, "新标题", null,
                ArticleStatusType.PUBLISHED, "bob")));
        Article updated = client.getArticle(id);
        assertEquals("新标题", updated.getTitle());
        assertEquals("内容", updated.getContent());
        assertEquals(ArticleStatusType.PUBLISHED, updated.getStatus());
        assertEquals("110000", updated.getSsdm());
        assertEquals("alice", updated.getCreateby());
        assertEquals(saved.getCreateon().getTimeInMillis(), updated.getCreateon().getTimeInMillis());
        assertEquals("bob", updated.getUpdateby());
    }

    @Test
    public void getsArticleFromCacheUntilSavedAgain() {
        String id = client.saveOrUpdateArticle(Article.getInstance4Create("v1", "内容", ArticleStatusType.PUBLISHED,
                null, "alice"));
        assertEquals("v1", client.getArticle(id).getTitle());
        // A write straight to the server leaves the client's cached v1 in place; only the client's
        // own save replaces it.
        server.saveOrUpdateArticle(Article.getInstance4Update(id, "v2", null, null, "back-office"));
        assertEquals("v1", client.getArticle(id).getTitle());
        client.saveOrUpdateArticle(Article.getInstance4Update(id, "v3", null, null, "alice"));
        assertEquals("v3", client.getArticle(id).getTitle());
    }

    @Test
    public void deletesArticle() {
        String id = client.saveOrUpdateArticle(Article.getInstance4Create("t", "c", ArticleStatusType.PUBLISHED,
                null, "alice"));
        // Reading first puts the article in the cache, so the null after deleting shows the cached
        // entry went too; a second delete returns false.
        client.getArticle(id);
        assertTrue(client.deleteArticle(id));
        assertNull(client.getArticle(id));
        assertFalse(client.deleteArticle(id));
    }

    @Test
    public void unknownArticleIsNull() {
        assertNull(client.getArticle("no-such-id"));
        // An unknown id gives null from both calls rather than an exception.
        assertNull(client.saveOrUpdateArticle(Article.getInstance4Update("no-such-id", "t", null, null, "bob")));
    }

    @Test
    public void newsHelperKeepsLatestNewsForAMinute() {
        // The setter is static, so every caller shares the client; each helper test sets it again
        // before use.
        NewsHelper.setCmsServiceClient(ClientFactory.getCmsServiceClient());
        news("helper", "first", ArticleStatusType.PUBLISHED, null);
        assertEquals("[first]", titles(NewsHelper.getNews("helper", 5, 20)).toString());
        news("helper", "second", ArticleStatusType.PUBLISHED, null);
        // The same arguments bring back the cached [first]; a count of 6 forms a new key and
        // fetches both.
        assertEquals("[first]", titles(NewsHelper.getNews("helper", 5, 20)).toString());
        assertEquals("[second, first]", titles(NewsHelper.getNews("helper", 6, 20)).toString());
    }

    @Test
    public void newsHelperKeepsNewsOfOneSsdmForAMinute() {
        NewsHelper.setCmsServiceClient(ClientFactory.getCmsServiceClient());
        news("helper-ssdm", "first", ArticleStatusType.PUBLISHED, "110000");
        assertEquals("[first]", titles(NewsHelper.getNews("helper-ssdm", "110000", 0, 5, 20)).toString());
        news("helper-ssdm", "second", ArticleStatusType.PUBLISHED, "110000");
        // The ssdm variant repeats its cached answer in the same way.
        assertEquals("[first]", titles(NewsHelper.getNews("helper-ssdm", "110000", 0, 5, 20)).toString());
    }

    @Test
    public void newsHelperKeepsApartCallsWhoseValuesRunTogether() {
        NewsHelper.setCmsServiceClient(ClientFactory.getCmsServiceClient());
        news("helper-key1", "one", ArticleStatusType.PUBLISHED, "110000");
        news("helper-key1", "two", ArticleStatusType.PUBLISHED, "110000");
        news("helper-key11", "eleven", ArticleStatusType.PUBLISHED, null);
        // Joined without a separator, "helper-key1" with 12 and "helper-key11" with 2 both read
        // "helper-key112", yet each call must get its own news.
        assertEquals("[two, one]", titles(NewsHelper.getNews("helper-key1", 12, 20)).toString());
        assertEquals("[eleven]", titles(NewsHelper.getNews("helper-key11", 2, 20)).toString());
        // Likewise "110000", 1, 12 and "110000", 11, 2 both run together as "110000112"; start 11
        // of two items gives an empty list.
        assertEquals("[one]", titles(NewsHelper.getNews("helper-key1", "110000", 1, 12, 20)).toString());
        assertTrue(NewsHelper.getNews("helper-key1", "110000", 11, 2, 20).isEmpty());
    }

    @Test
    public void newsHelperTakesCachedEmptyListAsMiss() {
        NewsHelper.setCmsServiceClient(ClientFactory.getCmsServiceClient());
        // A cached empty list is treated as a miss, so the same call after a save finds [late].
        assertTrue(NewsHelper.getNews("helper-empty", 5, 20).isEmpty());
        news("helper-empty", "late", ArticleStatusType.PUBLISHED, null);
        assertEquals("[late]", titles(NewsHelper.getNews("helper-empty", 5, 20)).toString());
    }
}
