/*
 * A plain holder for one news item: the converter fills it from the server's proto list and
 * getNews returns lists of it, and it keeps no rules of its own.
 */
package com.lanlano.news.vo;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One news item as NewsInfoListConverter reads it from the CMS.
 */
public class DocInfoClientVo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String title;
	/**
	 * The title cut to the length the caller passed, with "..." appended only when it was cut.
	 */
	private String truncTitle;
	private String uri;
	/**
	 * Null when the server sent an empty display date; the tests match it to the article's
	 * createon, to the second.
	 */
	private Calendar displayDate;
	private String origin;
	private String content;
	private String summary;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTruncTitle() {
		return truncTitle;
	}
	public void setTruncTitle(String truncTitle) {
		this.truncTitle = truncTitle;
	}
	public String getUri() {
		return uri;
	}
	public void setUri(String uri) {
		this.uri = uri;
	}
	public Calendar getDisplayDate() {
		return displayDate;
	}
	public void setDisplayDate(Calendar displayDate) {
		this.displayDate = displayDate;
	}
	public String getOrigin() {
		return origin;
	}
	public void setOrigin(String origin) {
		this.origin = origin;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
}
