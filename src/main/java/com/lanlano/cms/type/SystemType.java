/*
 * Names each supported system and routes lookups of its info types and item types to that system's
 * own enum, so callers can resolve a type name without knowing which enum holds it. getTypeByName
 * resolves the system first, and the instance methods then dispatch on it.
 */
package com.lanlano.cms.type;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * <p>
 * 描述具体系统的类型<br>
 */
public enum SystemType {
  YZ("研招系统"), ZB("征兵系统"), YZGAT("研招港澳台系统"),
  ;
  
  private String desc;
  
  private SystemType(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }

  /**
   * Matches on the constant name ignoring case, so "yzgat" yields YZGAT; an unmatched name or null
   * returns null.
   */
  public static SystemType getTypeByName(String systemType) {
    for (SystemType type : SystemType.values()) {
      if (type.name().equalsIgnoreCase(systemType)) {
        return type;
      }
    }
    return null;
  }
  
  /**
   * Delegates to the system's item-type enum; a name that matches none of its constants makes
   * checkNotNull throw NullPointerException instead of returning null.
   */
  public InfoItemType getInfoItemType(String infoItemType) {
    InfoItemType result = null;
    if (this == ZB) {
      result = ZBInfoItemType.getTypeByName(infoItemType);
    } else if(this == YZ) {
      result = YZInfoItemType.getTypeByName(infoItemType);
    } else if(this == YZGAT) {
      result = YZGATInfoItemType.getTypeByName(infoItemType);
    }
    
    Preconditions.checkNotNull(result, "完善代码!");
    
    return result;

  }
  
  /**
   * Each call builds a new mutable list from the enum's values, in declaration order.
   */
  public List<? extends InfoItemType> getInfoItemTypes() {
    List<? extends InfoItemType> results = null;
    if (this == ZB) {
      results = Lists.newArrayList(ZBInfoItemType.values());
    } else if(this == YZ) {
      results = Lists.newArrayList(YZInfoItemType.values());
    } else if(this == YZGAT) {
      results = Lists.newArrayList(YZGATInfoItemType.values());
    }
    
    Preconditions.checkNotNull(results, "完善代码！");
    
    return results;
    
  }
  
  /**
   * Same dispatch as getInfoItemType, but against the system's info-type enum; for example ZB with
   * "normal" gives ZBInfoType.NORMAL, while ZB with "APPLY4UPDATE" throws, since only YZInfoType
   * has that constant.
   */
  public InfoType getInfoType(String infoType) {
    InfoType result = null;
    if (this == ZB) {
      result = ZBInfoType.getTypeByName(infoType);
    } else if(this == YZ) {
      result = YZInfoType.getTypeByName(infoType);
    } else if(this == YZGAT) {
      result = YZGATInfoType.getTypeByName(infoType);
    }
    
    Preconditions.checkNotNull(result, "完善代码!");
    
    return result;

  }
  
  public List<? extends InfoType> getInfoTypes() {
    List<? extends InfoType> results = null;
    if (this == ZB) {
      results = Lists.newArrayList(ZBInfoType.values());
    } else if(this == YZ) {
      results = Lists.newArrayList(YZInfoType.values());
    } else if(this == YZGAT) {
      results = Lists.newArrayList(YZGATInfoType.values());
    }
    
    Preconditions.checkNotNull(results, "完善代码！");
    
    return results;
  }
}
