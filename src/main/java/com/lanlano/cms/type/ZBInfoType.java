/*
 * Holds the ZB system's single info type; getName and getDesc return the same text, and
 * getTypeByName matches constant names ignoring case, else returns null.
 */
package com.lanlano.cms.type;

/**
 * <p>
 * 征兵系统信息类型<br>
 */
public enum ZBInfoType implements InfoType {
  NORMAL("普通信息");
  
  private String desc;
  
  private ZBInfoType(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return desc;
  }

  public String getName() {
    return desc;
  }
  
  public static ZBInfoType getTypeByName(String typeName) {
    for (ZBInfoType type : ZBInfoType.values()) {
      if (type.name().equalsIgnoreCase(typeName)) {
        return type;
      }
    }
    return null;
  }
}
