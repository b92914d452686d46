/*
 * Lists the YZGAT system's item types under the same five constant names as YZGATCategoryType.
 * getTypeByName matches those names ignoring case and returns null when none match.
 */
package com.lanlano.cms.type;

/**
 * <p>
 * 研招港澳台系统信息小类<br>
 */
public enum YZGATInfoItemType implements InfoItemType {
  QIHOU("气候"), MEISHI("美食"), ZIRAN("自然"), LISHI("历史"), MINGSHENG("名胜");
  
  private String desc;
  
  private YZGATInfoItemType(String desc) {
    this.desc = desc;
  }

  public String getDesc() {
    return getName();
  }

  public String getName() {
    return desc;
  }

  public static YZGATInfoItemType getTypeByName(String typeName) {
    for (YZGATInfoItemType type : YZGATInfoItemType.values()) {
      if (type.name().equalsIgnoreCase(typeName)) {
        return type;
      }
    }
    return null;
  }
}
