/*
 * Contract for a system's information types, exposing only a display name.
 */
package com.lanlano.cms.type;

/**
 * <p>
 * 描述信息类型<br>
 */
public interface InfoType {

  String getName();

}
