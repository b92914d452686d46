package com.lanlano.cms4yzgat.vo;

import java.io.Serializable;

/**
 * An image's id and size, as the image converters read them.
 */
public class ImageVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String id;
	private int width;
	private int height;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
