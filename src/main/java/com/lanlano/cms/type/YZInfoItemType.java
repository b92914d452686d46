/*
 * Defines the YZ system's item types, currently one constant. getTypeByName compares constant
 * names ignoring case, so "fslqbf" finds FSLQBF and any other name gives null.
 */
package com.lanlano.cms.type;

/**
 * 研招系统信息小类
 */
public enum YZInfoItemType implements InfoItemType {
  /**
   * 复试录取办法
   */
  FSLQBF("复试录取办法")
  
  ;

  private String desc;
  
  private YZInfoItemType(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return getName();
  }

  public String getName() {
    return desc;
  }

  public static YZInfoItemType getTypeByName(String typeName) {
    for (YZInfoItemType type : YZInfoItemType.values()) {
      if(type.name().equalsIgnoreCase(typeName)) {
        return type;
      }
    }
    
    return null;
  }
}
