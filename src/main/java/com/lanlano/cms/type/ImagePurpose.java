/*
 * Enumerates what an uploaded image is used for, each constant carrying a numeric key plus a long
 * and a short description. getType maps a stored key back to its constant, and getCanCreateTypes
 * limits which purposes may be created.
 */
package com.lanlano.cms.type;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:图片用途<BR>
 */
public enum ImagePurpose implements Serializable {
  NORMAL_IMAGE(0, "新闻中的普通图片", "普通图片"),
  FILE(1, "新闻的附件", "附件"),
  IMG4PINTEREST(2, "研招港澳台系统，中华名胜栏目，首页瀑布流的封面", "瀑布流"),
  IMG4LIST(3, "研招港澳台系统，中华名胜栏目，二级页面中的列表图", "列表图"),
  BIG(4, "研招港澳台系统，中华名胜栏目，名胜详细信息中的滚动大图", "滚动大图"),
  SMALL4BIG(5, "研招港澳台系统，中华名胜栏目，名胜详细信息中滚动大图的缩略图", "滚动大图的缩略图");

  /* 用途ID */
  private int key;
  /* 说明 */
  private String desc;
  /* 简要说明 */
  private String shortDesc;

  private ImagePurpose(int key, String desc, String shortDesc) {
    this.key = key;
    this.desc = desc;
    this.shortDesc = shortDesc;
  }

  public int getKey() {
    return key;
  }

  public String getDesc() {
    return desc;
  }

  public String getShortDesc() {
    return shortDesc;
  }

  /**
   * Linear scan over values(); a key outside 0 to 5 yields null, so callers must check the result.
   */
  public static ImagePurpose getType(int key) {
    for (ImagePurpose tmp : values()) {
      if (tmp.getKey() == key) {
        return tmp;
      }
    }
    return null;
  }

  /**
   * 目前可以创建的图片用途清单
   * @return valid:List<ImagePurpose> 
   */
  public static List<ImagePurpose> getCanCreateTypes() {
    // Leaves out NORMAL_IMAGE and SMALL4BIG, and builds a fresh mutable list on every call.
    return Lists.newArrayList(FILE, IMG4PINTEREST, IMG4LIST, BIG);
  }
}
