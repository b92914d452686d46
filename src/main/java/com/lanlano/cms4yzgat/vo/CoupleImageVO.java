/*
 * Serializable holder that pairs one big ImageVO with one small ImageVO.
 */
package com.lanlano.cms4yzgat.vo;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class CoupleImageVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private ImageVO bigImgVO;
    private ImageVO smallImgVO;
    
    /**
     * Both images are required here, because Preconditions.checkNotNull throws
     * NullPointerException for either null argument; the setters still accept null later.
     */
    public CoupleImageVO(ImageVO bigImgVO,ImageVO smallImgVO){
    	this.bigImgVO=Preconditions.checkNotNull(bigImgVO);
    	this.smallImgVO=Preconditions.checkNotNull(smallImgVO);
    }
	public ImageVO getBigImgVO() {
		return bigImgVO;
	}
	public void setBigImgVO(ImageVO bigImgVO) {
		this.bigImgVO = bigImgVO;
	}
	public ImageVO getSmallImgVO() {
		return smallImgVO;
	}
	public void setSmallImgVO(ImageVO smallImgVO) {
		this.smallImgVO = smallImgVO;
	}
    
    
    
}
