/*
 * Enumerates article statuses, each with a string key and a display description.
 */
package com.lanlano.news.type;

import com.google.common.base.Preconditions;

public enum ArticleStatusType {

	PUBLISHED("1", "发布"), NUPUBLISHED("2", "未发布"), WAITTING("3", "等待审批");

	private String key;
	private String desc;

	private ArticleStatusType(String key, String desc) {
		this.key = key;
		this.desc = desc;
	}

	public String getKey() {
		return key;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Keys are matched case-insensitively; an unknown or null key leaves result null, so
	 * checkNotNull throws NullPointerException.
	 */
	public static ArticleStatusType getInstanceByKey(String key) {
		ArticleStatusType result = null;
		for (ArticleStatusType tmp : ArticleStatusType.values()) {
			if (tmp.getKey().equalsIgnoreCase(key)) {
				result = tmp;
			}
		}
		Preconditions.checkNotNull(result);
		return result;
	}

}
