/*
 * Names a content category by a string ID, which is either set directly or derived from a system,
 * info item, info type and key. The create factory needs all four parts to be non-null, while the
 * search factory needs only the system. getValue returns a value set through setValue first;
 * otherwise it hashes the four parts with DigestUtil.MD5, or returns null if any part is missing.
 */
package com.lanlano.cms.util;

import com.lanlano.cms.type.InfoItemType;
import com.lanlano.cms.type.InfoType;
import com.lanlano.cms.type.SystemType;
import com.lanlano.framework.util.DigestUtil;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.Serializable;

/**
 * 分类ID。
 */
public class CategoryId implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 系统。
	 */
	private SystemType systemType;

	/**
	 * 信息项。
	 */
	private InfoItemType infoItemType;

	/**
	 * 信息类型。
	 */
	private InfoType infoType;

	/**
	 * 关键字。
	 */
	private String key;

	/**
	 * 分类ID。设置后优先于根据其他属性计算出的值。
	 */
	private String value;

	/**
	 * 私有构造函数，防止CategoryId对象直接被构造。
	 */
	private CategoryId() {
	};

	/**
	 * 用于创建时的CategoryId实例化，
	 * 该构造函数会确保逻辑上不是可空的CategoryId成员变量绝对不为可空。
	 * @param systemType 系统，不能为可空。
	 * @param infoItemType 信息项，不能为可空。
	 * @param infoType 信息类型，不能为可空。
	 * @param key 关键字，不能为可空。
	 * @return CategoryId。
	 */
	public static final CategoryId getInstance4Create(
			SystemType systemType, InfoItemType infoItemType,
			InfoType infoType, String key) {

		CategoryId categoryId = new CategoryId();
		categoryId.systemType = Preconditions.checkNotNull(systemType);
		categoryId.infoItemType = Preconditions.checkNotNull(infoItemType);
		categoryId.infoType = Preconditions.checkNotNull(infoType);
		// An empty key passes this check, but getValue treats it as missing and returns null
		// unless setValue is used.
		categoryId.key = Preconditions.checkNotNull(key);
		return categoryId;
	}

	/**
	 * 用于查询时的CategoryId实例化。
	 * @param systemType 系统，不能为可空。
	 * @param infoItemType 信息项，可空。
	 * @param infoType 信息类型，可空。
	 * @param key 关键字，可空。
	 * @return CategoryId。
	 */
	public static final CategoryId getInstance4Search(SystemType systemType,
			InfoItemType infoItemType, InfoType infoType, String key) {
		CategoryId categoryId = new CategoryId();
		categoryId.systemType = Preconditions.checkNotNull(systemType);
		// If any of these is null, getValue yields null, so search callers must supply the ID
		// through setValue, as initAllPlaces does.
		categoryId.infoItemType = infoItemType;
		categoryId.infoType = infoType;
		categoryId.key = key;
		return categoryId;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		// An empty string set through setValue counts as unset, so the computed ID is used
		// instead.
		if (!Strings.isNullOrEmpty(value)) {
			return value;
		}
		if (infoItemType == null || infoType == null
				|| Strings.isNullOrEmpty(key)) {
			return null;
		}
		// The system adds its enum constant name, while the item and type add getName(). The text
		// that gets hashed looks like /YZGAT/<item name>/<type name>/<key>/.
		return DigestUtil.MD5(String.format("/%s/%s/%s/%s/",
				Preconditions.checkNotNull(systemType).name(), infoItemType.getName(),
				infoType.getName(), key));
	}

	public SystemType getSystemType() {
		return systemType;
	}

	public InfoItemType getInfoItemType() {
		return infoItemType;
	}

	public InfoType getInfoType() {
		return infoType;
	}

	@Override
	public String toString() {
		// This prints the raw value field, not the result of getValue, so a derived ID shows here
		// as null.
		return Objects.toStringHelper(this).add("systemType", systemType)
				.add("infoItemType", infoItemType).add("infoType", infoType)
				.add("key", key).add("value", value).toString();
	}

}
