/*
 * Drives CmsFileSystemServiceClient through create, read, update, delete, count, list, page and
 * its client cache. Every query filters on createdBy and each test has its own creator name, so
 * articles left by one test stay out of another's counts. Where the cache is checked, writes go
 * straight to the server from getProtoService, and the client does not see them until its cache is
 * flushed.
 */
package com.lanlano.cms.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanlano.cms.ValueRulesTest;
import com.lanlano.cms.client.impl.CmsFileSystemServiceClientImpl;
import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.type.SystemType;
import com.lanlano.cms.type.ZBInfoItemType;
import com.lanlano.cms.type.ZBInfoType;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.page.Page;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * CmsFileSystemServiceClient as a caller uses it: through ClientFactory and cms-client.xml. Each
 * test keeps to articles of its own creator.
 */
public class CmsFileSystemServiceClientTest {

    private static final CategoryId CATEGORY = CategoryId.getInstance4Create(SystemType.ZB, ZBInfoItemType.GZDT,
            ZBInfoType.NORMAL, "k");

    private final CmsFileSystemServiceClient client = ClientFactory.getCmsFileSystemServiceClient();

    /**
     * The content is the title plus "内容", and the new article's id is returned.
     */
    private String create(String createdBy, String title, String areaCode) {
        return client.createArticle(ArticleVo.getInstance4Create(CATEGORY, createdBy, title, title + "内容", "1",
                "2026", areaCode));
    }

    /**
     * A ZB search id with every other part null, so only createdBy narrows the match.
     */
    private static ArticleCriteria createdBy(String createdBy, int start, int pageSize) {
        ArticleCriteria criteria = new ArticleCriteria(CategoryId.getInstance4Search(SystemType.ZB, null, null, null),
                null, null, start, pageSize);
        criteria.setCreatedBy(createdBy);
        return criteria;
    }

    private static String titles(List<ArticleVo> vos) {
        List<String> titles = new ArrayList<String>();
        for (ArticleVo vo : vos) {
            titles.add(vo.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void createsArticleAndGetsItById() {
        String id = create("creator", "标题", "110000");
        ArticleVo vo = client.getArticleVo(id);
        assertEquals(id, vo.getId());
        assertEquals("标题", vo.getTitle());
        assertEquals("标题内容", vo.getContent());
        assertEquals("2026", vo.getYear());
        assertEquals("110000", vo.getAreaCode());
        assertEquals("creator", vo.getCreatedBy());
        assertSame(ZBInfoItemType.GZDT, vo.getCategoryId().getInfoItemType());
        assertSame(ZBInfoType.NORMAL, vo.getCategoryId().getInfoType());
    }

    @Test
    public void updatesArticleAndFetchesCategoryListsAgain() {
        String id = create("updater", "old", "110000");
        assertEquals("[old]", titles(client.getArticleVos(createdBy("updater", 0, 10))));
        assertEquals(1, client.getArticleCount(createdBy("updater", 0, 10)));
        // Null content leaves the stored content; the updater passed to updateArticle becomes
        // modifiedBy.
        assertTrue(client.updateArticle("editor", ArticleVo.getInstance4Update(id, "new", null, null, "tag")));
        ArticleVo vo = client.getArticleVo(id);
        assertEquals("new", vo.getTitle());
        assertEquals("old内容", vo.getContent());
        assertEquals("tag", vo.getTag());
        assertEquals("editor", vo.getModifiedBy());
        // The category list read again after the update shows the new title, not the one cached
        // before it.
        assertEquals("[new]", titles(client.getArticleVos(createdBy("updater", 0, 10))));
        // A null title leaves "new" in place.
        assertTrue(client.updateArticle("editor", ArticleVo.getInstance4Update(id, null, "content", null, null)));
        assertEquals("new", client.getArticleVo(id).getTitle());
    }

    @Test
    public void deletesArticle() {
        String id = create("deleter", "t", "110000");
        assertEquals(1, client.getArticleCount(createdBy("deleter", 0, 10)));
        assertTrue(client.deleteArticle(id));
        // Reading a deleted id gives null, and the creator's count drops to 0.
        assertNull(client.getArticleVo(id));
        assertEquals(0, client.getArticleCount(createdBy("deleter", 0, 10)));
    }

    @Test
    public void countsMatchingArticles() {
        create("counter", "a", "110000");
        create("counter", "b", "120000");
        create("counter", "c", "130000");
        // The count ignores start and page size: start 1 with size 1 still counts all 3.
        assertEquals(3, client.getArticleCount(createdBy("counter", 1, 1)));
    }

    @Test
    public void listsMatchingArticles() {
        create("lister", "a", "120000");
        create("lister", "b", "130000");
        create("lister", "c", "110000");
        // Start 1 skips a in creation order, leaving [b, c]; ordered by area code descending,
        // 130000, 120000 and 110000 give b, a, c.
        assertEquals("[b, c]", titles(client.getArticleVos(createdBy("lister", 1, 5))));
        ArticleCriteria bySsdm = createdBy("lister", 0, 5);
        bySsdm.setOrderBySsdmDesc(true);
        assertEquals("[b, a, c]", titles(client.getArticleVos(bySsdm)));
    }

    @Test
    public void pagesMatchingArticles() {
        // With no match the page is the shared Page.EMPTY_PAGE instance itself.
        assertSame(Page.EMPTY_PAGE, client.getArticlePage(createdBy("pager", 0, 2)));
        for (String title : new String[] { "a", "b", "c" }) {
            create("pager", title, "110000");
        }
        Page<ArticleVo> page = client.getArticlePage(createdBy("pager", 0, 2));
        assertEquals("[a, b]", titles(page.getItems()));
        assertEquals(3, page.getTotalCount());
        // Start 7, beyond the 3 matches, comes back as 2, where the last page of size 2 begins.
        assertEquals(2, client.getArticlePage(createdBy("pager", 7, 2)).getStart());
    }

    @Test
    public void flushesCategoryGroupAndArticleCache() {
        // The cast reaches getProtoService and the two flush methods used below.
        CmsFileSystemServiceClientImpl impl = (CmsFileSystemServiceClientImpl) client;
        String id = create("flusher", "cached", "110000");
        assertEquals(1, client.getArticleCount(createdBy("flusher", 0, 10)));
        assertEquals("cached", client.getArticleVo(id).getTitle());
        // Both writes bypass the client, which keeps answering count 1 and title "cached" from its
        // cache.
        impl.getProtoService().createArticle(ArticleVo.getInstance4Create(CATEGORY, "flusher", "behind", "c", "1",
                "2026", "110000"));
        impl.getProtoService().updateArticle("editor", ArticleVo.getInstance4Update(id, "changed", null, null, null));
        assertEquals(1, client.getArticleCount(createdBy("flusher", 0, 10)));
        assertEquals("cached", client.getArticleVo(id).getTitle());
        // Flushing the ZB group and dropping the article's own entry let the next count see 2 and
        // the next read see "changed".
        impl.flushClientCacheGroup(CategoryId.getInstance4Search(SystemType.ZB, null, null, null));
        impl.deleteCache4GetArticleVo(id);
        assertEquals(2, client.getArticleCount(createdBy("flusher", 0, 10)));
        assertEquals("changed", client.getArticleVo(id).getTitle());
    }

    @Test
    public void updateAndDeleteOfUnknownIdFailBeforeAnyRemoteCall() {
        // An unknown id is refused with an exception, not with a false return.
        ValueRulesTest.assertRefused(() -> client.updateArticle("editor",
                ArticleVo.getInstance4Update("no-such-id", "t", null, null, null)));
        ValueRulesTest.assertRefused(() -> client.deleteArticle("no-such-id"));
    }
}
