/*
 * Holds the single info type of the YZGAT system, whose getName and getDesc return the same text.
 * getTypeByName matches constant names ignoring case and returns null on no match.
 */
package com.lanlano.cms.type;

public enum YZGATInfoType implements InfoType {

  NORMAL("普通信息");
  
  private String desc;
  
  private YZGATInfoType(String desc) {
    this.desc = desc;
  }
  

  public String getDesc() {
    return desc;
  }

  public String getName() {
    return desc;
  }

  public static YZGATInfoType getTypeByName(String typeName) {
    for (YZGATInfoType type : YZGATInfoType.values()) {
      if (type.name().equalsIgnoreCase(typeName)) {
        return type;
      }
    }
    return null;
  }
}
