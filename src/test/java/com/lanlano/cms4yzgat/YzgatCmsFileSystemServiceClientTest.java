/*
 * Builds articles through the plain file-system client and attaches images straight on its
 * in-memory server, then asks YzgatCmsFileSystemServiceClient for the place and province views
 * made from them. The YZGAT client reads through that same article client, so one test cuts both
 * off by giving the article client a null server.
 */
package com.lanlano.cms4yzgat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanlano.cms.client.ClientFactory;
import com.lanlano.cms.client.CmsFileSystemServiceClient;
import com.lanlano.cms.client.impl.CmsFileSystemServiceClientImpl;
import com.lanlano.cms.server.InMemoryCmsFileSystemProtoService;
import com.lanlano.cms.type.ImagePurpose;
import com.lanlano.cms.type.SystemType;
import com.lanlano.cms.type.YZGATInfoItemType;
import com.lanlano.cms.type.YZGATInfoType;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.cms4yzgat.client.YzgatCmsFileSystemServiceClient;
import com.lanlano.cms4yzgat.vo.CoupleImageVO;
import com.lanlano.cms4yzgat.vo.PlaceInfoVO;
import com.lanlano.cms4yzgat.vo.ProvinceInfoVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * YzgatCmsFileSystemServiceClient as a caller uses it: through ClientFactory and cms-client.xml.
 * Its caches are static and last across tests, so each test keeps to its own area codes.
 */
public class YzgatCmsFileSystemServiceClientTest {

    private final CmsFileSystemServiceClient articles = ClientFactory.getCmsFileSystemServiceClient();
    /** The CMS back office, which uploads images. */
    private final InMemoryCmsFileSystemProtoService server = (InMemoryCmsFileSystemProtoService) ((CmsFileSystemServiceClientImpl) articles)
            .getProtoService();
    private final YzgatCmsFileSystemServiceClient client = ClientFactory.getYzgatCmsFileSystemServiceClient();

    /**
     * Every article here is YZGAT and NORMAL with key "k"; the area name is set apart from the
     * factory.
     */
    private String article(YZGATInfoItemType itemType, String title, String areaCode, String areaName) {
        ArticleVo vo = ArticleVo.getInstance4Create(CategoryId.getInstance4Create(SystemType.YZGAT, itemType,
                YZGATInfoType.NORMAL, "k"), "editor", title, title + "内容", "1", "2026", areaCode);
        vo.setAreaName(areaName);
        return articles.createArticle(vo);
    }

    /** A MINGSHENG place with a big image and its small one, a list image and a pinterest image. */
    private String place(String title, String areaCode, String areaName) {
        String id = article(YZGATInfoItemType.MINGSHENG, title, areaCode, areaName);
        String big = server.addImage(id, ImagePurpose.BIG, 800, 600);
        // The small image is attached to the big image's id, which pairs the two as one couple.
        server.addImage(big, ImagePurpose.SMALL4BIG, 80, 60);
        server.addImage(id, ImagePurpose.IMG4LIST, 200, 150);
        server.addImage(id, ImagePurpose.IMG4PINTEREST, 300, 400);
        return id;
    }

    @Test
    public void getsPlaceWithItsImages() {
        PlaceInfoVO place = client.getPlaceInfoVO(place("故宫", "110101", "东城"));
        assertEquals("故宫", place.getArticleVO().getTitle());
        // One couple, with the big image 800 wide and the small one 80; the list image is 200 wide
        // and the pinterest image 400 high, all as place adds them.
        assertEquals(1, place.getCoupleImageVOs().size());
        CoupleImageVO couple = place.getCoupleImageVOs().get(0);
        assertEquals(800, couple.getBigImgVO().getWidth());
        assertEquals(80, couple.getSmallImgVO().getWidth());
        assertEquals(200, place.getListImgVO().getWidth());
        assertEquals(400, place.getPrinterestmgVO().getHeight());
    }

    @Test
    public void initAllPlacesCachesEveryPlaceForGetAllPlaces() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            // Area codes 210100 to 210106, one per place.
            ids.add(place("名胜" + i, "21010" + i, "沈阳"));
        }
        int count = client.initAllPlaces();
        List<String> cached = new ArrayList<String>();
        for (PlaceInfoVO place : client.getAllPlaces()) {
            cached.add(place.getArticleVO().getId());
        }
        assertEquals(count, cached.size());
        // Places from other tests are cached too, so the count is matched against the cached list,
        // and the ids are only checked as contained.
        assertTrue(cached.containsAll(ids));
    }

    /**
     * The timeout turns a run that never ends into a failure.
     */
    @Test(timeout = 10000)
    public void initAllPlacesEndsWhenAPageQueryFails() {
        place("长白山", "220000", "吉林");
        // The file-system server is down: every page query that the cache does not answer throws.
        ((CmsFileSystemServiceClientImpl) articles).setProtoService(null);
        // The finally gives the server back, so later tests that use the same client keep working.
        try {
            // Passes only if initAllPlaces returns without throwing, even though its page queries
            // fail.
            client.initAllPlaces();
        } finally {
            ((CmsFileSystemServiceClientImpl) articles).setProtoService(server);
        }
    }

    @Test
    public void ssdmMapLeavesProvinceCodesOut() {
        place("西湖", "330100", "杭州");
        place("浙江名胜", "330000000000", "浙江省");
        // initAllPlaces runs first so that the map holds these places.
        client.initAllPlaces();
        Map<String, String> ssdm2Ssmc = client.getSsdm2SsmcMap();
        assertEquals("杭州", ssdm2Ssmc.get("330100"));
        // The six-digit code keeps its area name; the twelve-digit one is left out.
        assertFalse(ssdm2Ssmc.containsKey("330000000000"));
    }

    @Test
    public void getsProvinceInfoWithItsItemsAndPlaces() {
        article(YZGATInfoItemType.QIHOU, "亚热带", "440000", "广东");
        article(YZGATInfoItemType.MEISHI, "早茶", "440000", "广东");
        // An article with another area code must not become this province's QIHOU article.
        article(YZGATInfoItemType.QIHOU, "别省", "450000", "广西");
        place("白云山", "440000", "广东");
        ProvinceInfoVO province = client.getProvinceInfo("440000");
        assertEquals("亚热带", province.getQiHouArticleVO().getTitle());
        assertEquals("早茶", province.getMeiShiArticleVO().getTitle());
        // With no ZIRAN article for 440000 the getter gives null, not an error.
        assertNull(province.getZiRanArticleVO());
        assertEquals(1, province.getPlaceInfoVOs().size());
        assertEquals("白云山", province.getPlaceInfoVOs().get(0).getArticleVO().getTitle());
        // The second call returns the very same object, so the view is cached.
        assertSame(province, client.getProvinceInfo("440000"));
    }
}
