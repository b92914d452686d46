/*
 * Defines the ZB system's item types in two groups: four top-level types, and five whose names
 * start with ZCFG_. The two static lists split all nine constants between them, and getTypeByName
 * finds one by constant name ignoring case.
 */
package com.lanlano.cms.type;

import java.util.Arrays;
import java.util.List;

/**
 * <p>
 * 征兵系统信息小类<br>
 */
public enum ZBInfoItemType implements InfoItemType {
  GZDT("工作动态"), ZCFG_BYFG("兵役法规"), ZCFG_DXSRW("大学生入伍"), ZCFG_BWFG("部委政策"),
  ZCFG_DFFG("地方政策"), ZCFG_ZCJD("政策解读"), GFZS("国防知识"), JLSH("军旅生活"), TYFC("退役风采");
  
  /**
   * 描述
   */
  private String desc;
  
  private ZBInfoItemType(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return getName();
  }

  public String getName() {
    return desc;
  }
  
  /**
   * Arrays.asList gives a fixed-size list, so callers cannot add or remove entries in this list or
   * in the ZCFG one.
   */
  public static List<ZBInfoItemType> getParentTypes() {
    return Arrays.asList(GZDT, GFZS, JLSH, TYFC);
  }
  
  public static List<ZBInfoItemType> getZCFGChildTypes() {
    return Arrays.asList(ZCFG_BYFG, ZCFG_DXSRW, ZCFG_BWFG, ZCFG_DFFG, ZCFG_ZCJD);
  }
  
  public static ZBInfoItemType getTypeByName(String typeName) {
    for (ZBInfoItemType type : ZBInfoItemType.values()) {
      if (type.name().equalsIgnoreCase(typeName)) {
        return type;
      }
    }
    
    return null;
  }

}
