/*
 * Holds one province's articles keyed by YZGATInfoItemType, plus its list of PlaceInfoVOs; each
 * named getter looks up one fixed item type in that map.
 */
package com.lanlano.cms4yzgat.vo;

import com.lanlano.cms.type.YZGATInfoItemType;
import com.lanlano.cms.vo.ArticleVo;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Map;

public class ProvinceInfoVO {
	/**
	 * Not copied on set or get, so this object and the caller share the same map.
	 */
	private Map<YZGATInfoItemType,ArticleVo> articleVOMap;
	private List<PlaceInfoVO> placeInfoVOs;
	public void setArticleVOMap(Map<YZGATInfoItemType, ArticleVo> articleVOMap) {
		this.articleVOMap = articleVOMap;
	}
	public Map<YZGATInfoItemType, ArticleVo> getArticleVOMap() {
		return articleVOMap;
	}
	public List<PlaceInfoVO> getPlaceInfoVOs() {
		return placeInfoVOs;
	}
	public void setPlaceInfoVOs(List<PlaceInfoVO> placeInfoVOs) {
		this.placeInfoVOs = placeInfoVOs;
	}
	
	/**
	 * These lookups require setArticleVOMap to have been called with a non-null map, otherwise
	 * checkNotNull throws NullPointerException; a type absent from the map returns null.
	 */
	public ArticleVo getQiHouArticleVO(){
		return Preconditions.checkNotNull(articleVOMap).get(YZGATInfoItemType.QIHOU);
	}
	public ArticleVo getMeiShiArticleVO(){
		return Preconditions.checkNotNull(articleVOMap).get(YZGATInfoItemType.MEISHI);
	}
	public ArticleVo getZiRanArticleVO(){
		return Preconditions.checkNotNull(articleVOMap).get(YZGATInfoItemType.ZIRAN);
	}
	public ArticleVo getLiShiArticleVO(){
		return Preconditions.checkNotNull(articleVOMap).get(YZGATInfoItemType.LISHI);
	}
	public ArticleVo getMingShengArticleVO(){
		return Preconditions.checkNotNull(articleVOMap).get(YZGATInfoItemType.MINGSHENG);
	}
}
