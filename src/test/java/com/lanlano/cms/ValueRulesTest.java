/*
 * Pins the value rules of CategoryId, ArticleVo, ArticleCriteria and SystemType with no client or
 * server. Refusals go through assertRefused, which other test classes import.
 */
package com.lanlano.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.type.SystemType;
import com.lanlano.cms.type.YZGATInfoItemType;
import com.lanlano.cms.type.YZGATInfoType;
import com.lanlano.cms.type.YZInfoType;
import com.lanlano.cms.type.ZBInfoItemType;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;

import org.junit.Test;

public class ValueRulesTest {

    private static final CategoryId CATEGORY = CategoryId.getInstance4Create(SystemType.YZGAT,
            YZGATInfoItemType.QIHOU, YZGATInfoType.NORMAL, "k");

    @Test
    public void categoryIdValueIsExplicitValueElseHashOfItsParts() {
        // Pins the exact value derived for CATEGORY, so any change in how a create id builds its
        // value breaks this assertion.
        assertEquals("08b424ad72a10e5fe9839588191a3047", CATEGORY.getValue());
        // A search id with an empty last part has no value.
        assertNull(CategoryId.getInstance4Search(SystemType.YZGAT, YZGATInfoItemType.QIHOU, YZGATInfoType.NORMAL, "")
                .getValue());
        // A search id with a null item part has none either, until setValue gives it one.
        CategoryId search = CategoryId.getInstance4Search(SystemType.YZGAT, null, YZGATInfoType.NORMAL, "k");
        assertNull(search.getValue());
        search.setValue("1040670840");
        assertEquals("1040670840", search.getValue());
    }

    @Test
    public void briefPrefersSummaryStripsTagsAndCuts() {
        ArticleVo vo = ArticleVo.getInstance4Create(CATEGORY, "u", "t", "<p>内容</p>", "1", "2026", "110000");
        // With no summary the brief comes from the content with its tags removed; "内容" is under 10
        // characters, so nothing is cut.
        assertEquals("内容", vo.getBrief(10));
        vo.setSummary("<b>A&bull;B</b> and more");
        // The summary now wins: its tags go and "&bull;" becomes one character, so "A•B and more"
        // cut to 3 characters gives "A•B" plus "...".
        assertEquals("A•B...", vo.getBrief(3));
    }

    @Test
    public void articleVoForCreateRefusesBadInput() {
        // Refused in turn: "12" as the fifth argument, a two-digit year, a null title and a null
        // category.
        assertRefused(() -> ArticleVo.getInstance4Create(CATEGORY, "u", "t", "c", "12", "2026", "110000"));
        assertRefused(() -> ArticleVo.getInstance4Create(CATEGORY, "u", "t", "c", "1", "26", "110000"));
        assertRefused(() -> ArticleVo.getInstance4Create(CATEGORY, "u", null, "c", "1", "2026", "110000"));
        assertRefused(() -> ArticleVo.getInstance4Create(null, "u", "t", "c", "1", "2026", "110000"));
    }

    @Test
    public void articleCriteriaRefusesBadInput() {
        // Refused in turn: a null category, a negative start and a page size of 0.
        assertRefused(() -> new ArticleCriteria(null, null, null, 0, 10));
        assertRefused(() -> new ArticleCriteria(CATEGORY, null, null, -1, 10));
        assertRefused(() -> new ArticleCriteria(CATEGORY, null, null, 0, 0));
    }

    @Test
    public void systemTypeLooksTypesUpInItsOwnSystem() {
        // Lookup by name ignores case and gives null for an unknown name, while the lookups within
        // a system throw for a type that belongs to another system.
        assertEquals(SystemType.YZGAT, SystemType.getTypeByName("yzgat"));
        assertNull(SystemType.getTypeByName("XX"));
        assertEquals(YZGATInfoItemType.QIHOU, SystemType.YZGAT.getInfoItemType("qihou"));
        assertEquals(ZBInfoItemType.GZDT, SystemType.ZB.getInfoItemType("GZDT"));
        assertEquals(YZInfoType.APPLY4UPDATE, SystemType.YZ.getInfoType("APPLY4UPDATE"));
        assertRefused(() -> SystemType.ZB.getInfoItemType("QIHOU"));
        assertRefused(() -> SystemType.YZGAT.getInfoType("APPLY4UPDATE"));
    }

    /**
     * The call must throw IllegalArgumentException or NullPointerException, as Preconditions does.
     */
    public static void assertRefused(Runnable call) {
        try {
            call.run();
            // fail throws AssertionError, which the catch does not take, so an accepted call still
            // fails the test.
            fail("accepted");
        } catch (IllegalArgumentException | NullPointerException expected) {
        }
    }
}
