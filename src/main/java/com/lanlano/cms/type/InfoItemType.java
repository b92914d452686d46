package com.lanlano.cms.type;

/**
 * <p>
 * 描述信息小类<br>
 */
public interface InfoItemType {

  /**
   * Every implementing enum returns the same text from getDesc as from getName.
   */
  String getName();

  String getDesc();

}
