package com.lanlano.cms.vo;

import com.lanlano.cms.util.CategoryId;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.io.Serializable;
import java.util.Calendar;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

/**
 * 文章VO。
 */
public class ArticleVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private CategoryId categoryId;
	/**
	 * 年份。
	 */
	private String year;
	private String title;
	private String summary;
	private String content;
	private String status;
	private String createdBy;
	private Calendar createdOn;
	private String modifiedBy;
	private Calendar modifiedOn;
	private String areaCode;
	private String areaName;
	private String tag;

	/**
	 * 私有构造函数，防止ArticleVo对象直接被构造。
	 */
	private ArticleVo() {
	}

	/**
	 * 用于创建时的ArticleVo实例化，
	 * 该构造函数会确保逻辑上不是可空的ArticleVo成员变量绝对不为可空。
	 * @param categoryId 分类ID，不能为可空。
	 * @param createdBy 创建者，不能为可空。
	 * @param title 标题，不能为可空。
	 * @param content 文章内容，不能为可空。
	 * @param status 状态，不能为可空。
	 * @param year 年份（四位），不能为可空。
	 * @param areaCode 区域编码，不能为可空。
	 * @return ArticleVo。
	 */
	public static ArticleVo getInstance4Create(CategoryId categoryId,
			String createdBy, String title, String content, String status,
			String year, String areaCode) {

		// Status must be exactly one character. A null status fails here before any other argument
		// is checked.
		Preconditions.checkArgument(Preconditions.checkNotNull(status).length() == 1, "状态位只能是一位字符串，最好是数字字符串。");

		Preconditions.checkNotNull(year);
		// Only the length is checked, so any four characters pass.
		Preconditions.checkArgument(year.length() == 4, "年份参数必须是四位");
		// A new article has no id yet.
		ArticleVo articleVo = getInstance(null, Preconditions.checkNotNull(title),
				Preconditions.checkNotNull(content), Preconditions.checkNotNull(status),
				Preconditions.checkNotNull(year), Preconditions.checkNotNull(areaCode));
		articleVo.categoryId = Preconditions.checkNotNull(categoryId);
		articleVo.createdBy = Preconditions.checkNotNull(createdBy);
		// The creation time is the moment this instance is built, in the default time zone.
		articleVo.createdOn = Calendar.getInstance();
		return articleVo;
	}

	/**
	 * 用于查询时的ArticleVo实例化。
	 * @param id 唯一标识，不能为可空。
	 * @param title 标题，不能为可空。
	 * @param content 内容，不能为可空。
	 * @param status 状态，不能为可空。
	 * @param year 年份，不能为可空。
	 * @param areaCode 区域编码，不能为可空。
	 * @return ArticleVo。
	 */
	public static ArticleVo getInstance4Search(String id, String title,
			String content, String status, String year, String areaCode) {
		return getInstance(Preconditions.checkNotNull(id), Preconditions.checkNotNull(title),
				Preconditions.checkNotNull(content), Preconditions.checkNotNull(status),
				Preconditions.checkNotNull(year), Preconditions.checkNotNull(areaCode));
	}

	/**
	 * 用于文章的更新。
	 * @param id id，不能为可空。
	 * @param title 标题，可空。
	 * @param content 内容，可空。
	 * @param status 状态，可空。
	 * @param tag 标签，可空。
	 * @return ArticleVo。
	 */
	public static ArticleVo getInstance4Update(String id, String title,
			String content, String status, String tag) {
		// Year, area code and category are never set by this path and stay null.
		ArticleVo articleVo = getInstance(Preconditions.checkNotNull(id), title, content,
				status, null, null);
		articleVo.setTag(tag);
		return articleVo;
	}

	private static ArticleVo getInstance(String id, String title,
			String content, String status, String year, String areaCode) {

		ArticleVo articleVo = new ArticleVo();
		articleVo.id = id;
		articleVo.title = title;
		articleVo.content = content;
		articleVo.status = status;
		articleVo.year = year;
		articleVo.areaCode = areaCode;
		return articleVo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public CategoryId getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(CategoryId categoryId) {
		this.categoryId = categoryId;
	}

	public String getTitle() {
		// The stored title keeps the "&bull;" entity. It is turned into a bullet character on
		// every read; a null title, which getInstance4Update allows, reads as null.
		return title == null ? null : title.replaceAll("&bull;", "•");
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public Calendar getCreatedOn() {
		return createdOn;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public void setCreatedOn(Calendar createdOn) {
		this.createdOn = createdOn;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYear() {
		return year;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getModifiedBy() {
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}

	public Calendar getModifiedOn() {
		return modifiedOn;
	}

	public void setModifiedOn(Calendar modifiedOn) {
		this.modifiedOn = modifiedOn;
	}

	/**
	 * 获取简介，主要用于在概览页面上显示文章。
	 * @param maxLength 简介文字的最大长度
	 * @return 简介文字
	 */
	public String getBrief(int maxLength) {
		//先取摘要，如果没有的话，再取内容。
		String result = this.summary;
		// An empty summary also falls back to the content. If both are null, the result is empty.
		if (Strings.isNullOrEmpty(result)) {
			result = this.content;
		}
		//避免摘要和内容为null而导致NPE。
		result = Strings.nullToEmpty(result);
		//去掉HTML标记。
		result = Jsoup.clean(result, Whitelist.none());
		//替换特殊字符。
		result = result.replaceAll("&quot;", "“").replaceAll("&bull;", "•");
		// Truncation counts characters after tags are removed and entities replaced. With
		// maxLength 10, a 25-character text becomes 10 characters plus "...", 13 in all.
		if (result.length() > maxLength) {
			result = result.substring(0, maxLength) + "...";
		}
		return result;
	}
}
