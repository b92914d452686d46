/*
 * Defines the YZ system's two info types, each returning its description from both getName and
 * getDesc. getTypeByName matches constant names ignoring case and otherwise returns null.
 */
package com.lanlano.cms.type;

/**
 * 研招系统信息类型
 */
public enum YZInfoType implements InfoType {
  NORMAL("普通信息"), APPLY4UPDATE("修改申请");

  private String desc;
  
  private YZInfoType(String desc) {
    this.desc = desc;
  }
  
  public String getDesc() {
    return desc;
  }

  public String getName() {
    return desc;
  }
  
  public static YZInfoType getTypeByName(String typeName) {
    for (YZInfoType type : YZInfoType.values()) {
      if (type.name().equalsIgnoreCase(typeName)) {
        return type;
      }
    }

    return null;
  }
}
