/*
 * Ties each category of the YZGAT system to a fixed category ID string and a description, with
 * lookups by constant name or by that ID.
 */
package com.lanlano.cms.type;

/**
 * 研招港澳台系统各个分类
 */
public enum YZGATCategoryType {
  QIHOU("1040670840", "气候"), 
  MEISHI("1040675992", "美食"), 
  ZIRAN("1040680385", "自然"), 
  LISHI("1040684675", "历史"), 
  MINGSHENG("1040692194", "名胜"),;
  
  /**
   * 栏目ID
   */
  private String categoryId;
  /**
   * 类型说明
   */
  private String desc;

  YZGATCategoryType(String categoryId, String desc) {
    this.categoryId = categoryId;
    this.desc = desc;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public String getDesc() {
    return desc;
  }
  
  public static YZGATCategoryType getTypeByName(String name) {
    for (YZGATCategoryType tmp : values()) {
      if (tmp.name().equalsIgnoreCase(name)) {
        return tmp;
      }
    }
    return null;
  }
  
  /**
   * Compares each stored ID with the argument ignoring case; an ID that matches none, or null,
   * returns null.
   */
  public static YZGATCategoryType getTypeByCategoryId(String categoryId) {
    for(YZGATCategoryType tmp : values()) {
      if(tmp.getCategoryId().equalsIgnoreCase(categoryId)) {
        return tmp;
      }
    }
    return null;
  }
}
