/*
 * Runs the library end to end against the in-memory servers that ClientFactory wires up. It
 * creates one QIHOU article and two MINGSHENG articles, and attaches images to each place through
 * the server, which it reaches by casting the client to its implementation. It then pages the
 * MINGSHENG category and updates the first hit. The YZGAT province view is built from those same
 * articles, so they must exist first. Last, an article saved through CmsServiceClient is filed as
 * news and read back through NewsHelper and by its page URI.
 */
package com.lanlano.example;

import com.lanlano.cms.client.ClientFactory;
import com.lanlano.cms.client.CmsFileSystemServiceClient;
import com.lanlano.cms.client.CmsServiceClient;
import com.lanlano.cms.client.impl.CmsFileSystemServiceClientImpl;
import com.lanlano.cms.client.impl.CmsServiceClientImpl;
import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.server.InMemoryCmsFileSystemProtoService;
import com.lanlano.cms.server.InMemoryCmsProtoService;
import com.lanlano.cms.type.ImagePurpose;
import com.lanlano.cms.type.SystemType;
import com.lanlano.cms.type.YZGATInfoItemType;
import com.lanlano.cms.type.YZGATInfoType;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.cms4yzgat.client.YzgatCmsFileSystemServiceClient;
import com.lanlano.cms4yzgat.vo.PlaceInfoVO;
import com.lanlano.cms4yzgat.vo.ProvinceInfoVO;
import com.lanlano.framework.page.Page;
import com.lanlano.news.modules.NewsHelper;
import com.lanlano.news.type.ArticleStatusType;
import com.lanlano.news.vo.Article;
import com.lanlano.news.vo.DocInfoClientVo;

/**
 * The library in use, as a caller gets its clients from ClientFactory. The CMS back office appears
 * only where the in-memory servers need it: it uploads images and files an article as news.
 */
public class CmsClientExample {

    /**
     * The area code of every article made here and the key given to getProvinceInfo; the tests
     * show that call leaves out articles of other area codes.
     */
    private static final String PROVINCE = "440000";

    public static void main(String[] args) {
        CmsFileSystemServiceClient articles = ClientFactory.getCmsFileSystemServiceClient();
        // The cast holds only while ClientFactory returns CmsFileSystemServiceClientImpl; any
        // other implementation makes it throw ClassCastException.
        InMemoryCmsFileSystemProtoService fileSystem = (InMemoryCmsFileSystemProtoService) ((CmsFileSystemServiceClientImpl) articles)
                .getProtoService();
        articles.createArticle(article(YZGATInfoItemType.QIHOU, "广东气候", "亚热带季风气候，夏长冬短。"));
        for (String name : new String[] { "白云山", "丹霞山" }) {
            String id = articles.createArticle(article(YZGATInfoItemType.MINGSHENG, name, name + "是广东的名胜。"));
            // addImage returns the new image's id, and the SMALL4BIG image is attached to that id
            // rather than to the article, which pairs it with the big image.
            String big = fileSystem.addImage(id, ImagePurpose.BIG, 800, 600);
            fileSystem.addImage(big, ImagePurpose.SMALL4BIG, 80, 60);
            fileSystem.addImage(id, ImagePurpose.IMG4LIST, 200, 150);
            fileSystem.addImage(id, ImagePurpose.IMG4PINTEREST, 300, 400);
        }
        CategoryId places = CategoryId.getInstance4Search(SystemType.YZGAT, YZGATInfoItemType.MINGSHENG,
                YZGATInfoType.NORMAL, null);
        Page<ArticleVo> page = articles.getArticlePage(new ArticleCriteria(places, null, null, 0, 10));
        System.out.println("名胜，共" + page.getTotalCount() + "篇:");
        for (ArticleVo vo : page.getItems()) {
            System.out.println("  " + vo.getId() + " " + vo.getTitle() + " (" + vo.getAreaName() + "): " + vo.getBrief(20));
        }
        // Relies on the two places created above having matched; the tests show an empty result as
        // Page.EMPTY_PAGE.
        String firstId = page.getItems().get(0).getId();
        // Null arguments leave their fields as stored, as the tests show for title and content;
        // here the title and tag change, and modifiedBy becomes "editor".
        articles.updateArticle("editor", ArticleVo.getInstance4Update(firstId, "白云山风景区", null, null, "5A"));
        System.out.println("修改后: " + articles.getArticleVo(firstId).getTitle());

        YzgatCmsFileSystemServiceClient yzgat = ClientFactory.getYzgatCmsFileSystemServiceClient();
        ProvinceInfoVO province = yzgat.getProvinceInfo(PROVINCE);
        // getQiHouArticleVO returns null for a province with no article of that item, as the tests
        // show for ZIRAN, so this line needs the QIHOU article made first.
        System.out.println("省份 " + PROVINCE + " 气候: " + province.getQiHouArticleVO().getContent());
        for (PlaceInfoVO place : province.getPlaceInfoVOs()) {
            System.out.println("  名胜 " + place.getArticleVO().getTitle() + ": " + place.getCoupleImageVOs().size()
                    + "组滚动大图, 列表图宽" + place.getListImgVO().getWidth());
        }
        System.out.println("行政区划: " + yzgat.getSsdm2SsmcMap());

        CmsServiceClient cms = ClientFactory.getCmsServiceClient();
        String id = cms.saveOrUpdateArticle(Article.getInstance4Create("2027年港澳台招生简章", "简章全文",
                ArticleStatusType.PUBLISHED, PROVINCE, "editor"));
        ((InMemoryCmsProtoService) ((CmsServiceClientImpl) cms).getProtoService()).saveNews(
                Article.getInstance4Update(id, null, null, null, "editor"), "news", "/news/zsjz", "招生办", "简章摘要");
        // The setter is static, so the client has to be set before NewsHelper.getNews is called.
        NewsHelper.setCmsServiceClient(cms);
        // At most 5 items; truncTitle keeps up to 8 characters and adds "..." when the title is
        // longer.
        for (DocInfoClientVo news : NewsHelper.getNews("news", 5, 8)) {
            System.out.println("新闻: " + news.getTruncTitle() + " " + news.getUri() + " " + news.getOrigin() + " "
                    + news.getDisplayDate().getTime());
        }
        System.out.println("/news/zsjz 的公告ID: " + cms.getDocInfoIdByPageWithNameUri("/news/zsjz"));
    }

    private static ArticleVo article(YZGATInfoItemType itemType, String title, String content) {
        ArticleVo vo = ArticleVo.getInstance4Create(CategoryId.getInstance4Create(SystemType.YZGAT, itemType,
                YZGATInfoType.NORMAL, "广东"), "editor", title, content, "1", "2027", PROVINCE);
        // The area name is not a factory argument; it is what the listing prints and what the
        // tests find in getSsdm2SsmcMap.
        vo.setAreaName("广东省");
        return vo;
    }
}
