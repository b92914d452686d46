/*
 * Serializable bundle for one place: its ArticleVo, two single ImageVOs and a list of big/small
 * image pairs. Equality and hashing depend only on the article's id.
 */
package com.lanlano.cms4yzgat.vo;

import com.lanlano.cms.vo.ArticleVo;

import java.io.Serializable;
import java.util.List;

public class PlaceInfoVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private ArticleVo articleVO;
    private ImageVO printerestmgVO;
    private ImageVO listImgVO;
    private List<CoupleImageVO> coupleImageVOs;
    
	public ArticleVo getArticleVO() {
		return articleVO;
	}
	public void setArticleVO(ArticleVo articleVO) {
		this.articleVO = articleVO;
	}
	public ImageVO getPrinterestmgVO() {
		return printerestmgVO;
	}
	public void setPrinterestmgVO(ImageVO printerestmgVO) {
		this.printerestmgVO = printerestmgVO;
	}
	public ImageVO getListImgVO() {
		return listImgVO;
	}
	public void setListImgVO(ImageVO listImgVO) {
		this.listImgVO = listImgVO;
	}
	public List<CoupleImageVO> getCoupleImageVOs() {
		return coupleImageVOs;
	}
	public void setCoupleImageVOs(List<CoupleImageVO> coupleImageVOs) {
		this.coupleImageVOs = coupleImageVOs;
	}
	/**
	 * Keyed on the article id so it agrees with equals; instances without an article all hash to
	 * 0.
	 */
	@Override
	public int hashCode() {
		return articleVO!=null?articleVO.getId().hashCode():0;
	}
	@Override
	public boolean equals(Object obj) {
		if(!(obj instanceof PlaceInfoVO)){
			return false;
		}
		PlaceInfoVO vo=(PlaceInfoVO)obj;
		// An instance with no article is never equal to any object, including another instance
		// without an article.
		if(vo.getArticleVO()==null||articleVO==null){
			return false;
		}
		return articleVO.getId().equals(vo.getArticleVO().getId());
	}
    
    
    
}
