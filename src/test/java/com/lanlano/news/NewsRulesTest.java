/*
 * Checks Article factory refusals, ArticleStatusType lookup by key, and how NewsInfoListConverter
 * reads display dates from a proto list built here with no server.
 */
package com.lanlano.news;

import static com.lanlano.cms.ValueRulesTest.assertRefused;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.lanlano.cms.client.support.NewsInfoListConverter;
import com.lanlano.cms.proto.CmsProtos;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.news.type.ArticleStatusType;
import com.lanlano.news.vo.Article;
import com.lanlano.news.vo.DocInfoClientVo;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class NewsRulesTest {

    @Test
    public void articleFactoriesRefuseBadInput() {
        // Refused in turn: a blank title, a null status, an empty creator, and a blank updater on
        // update.
        assertRefused(() -> Article.getInstance4Create(" ", "c", ArticleStatusType.PUBLISHED, null, "u"));
        assertRefused(() -> Article.getInstance4Create("t", "c", null, null, "u"));
        assertRefused(() -> Article.getInstance4Create("t", "c", ArticleStatusType.PUBLISHED, null, ""));
        assertRefused(() -> Article.getInstance4Update("1", "t", "c", null, " "));
    }

    @Test
    public void statusByKey() {
        assertEquals(ArticleStatusType.WAITTING, ArticleStatusType.getInstanceByKey("3"));
        // Key "3" gives WAITTING; an unknown key throws instead of giving null.
        assertRefused(() -> ArticleStatusType.getInstanceByKey("9"));
    }

    @Test
    public void newsConverterReadsDisplayDate() throws Exception {
        List<DocInfoClientVo> news = convert("2015-03-04 05:06:07", "");
        assertEquals(2015, news.get(0).getDisplayDate().get(Calendar.YEAR));
        assertEquals(6, news.get(0).getDisplayDate().get(Calendar.MINUTE));
        // An empty display date gives null rather than an error.
        assertNull(news.get(1).getDisplayDate());
        try {
            convert("2015/03/04");
            fail("parsed");
        } catch (RuntimeException expected) {
            // A date in another layout throws RuntimeException with this message.
            assertEquals("时间转换异常", expected.getMessage());
        }
    }

    /**
     * Adds one list entry titled "t" per date, wraps the bytes in ProtoResult.valid and converts
     * them.
     */
    private static List<DocInfoClientVo> convert(String... displayDates) throws Exception {
        CmsProtos.DocInfoVoListRs.Builder list = CmsProtos.DocInfoVoListRs.newBuilder();
        for (String displayDate : displayDates) {
            list.addListBuilder().setTitle("t").setDisplayDate(displayDate);
        }
        return new NewsInfoListConverter().converFromProto(ProtoResult.valid(list.build().toByteArray()));
    }
}
