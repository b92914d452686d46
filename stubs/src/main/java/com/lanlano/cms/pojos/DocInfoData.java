package com.lanlano.cms.pojos;

import java.util.Calendar;

/**
 * Stand-in for the CMS server's document record, kept by the CMS server stand-in
 * (com.lanlano.cms.server.InMemoryCmsProtoService). Article.setDocInfo fills it; the category id,
 * page-name URI, origin and summary are set by the CMS's back office.
 */
public class DocInfoData {

    private String status;
    private String title;
    private String subjectionCode;
    private String createUser;
    private Calendar createDate;
    private String modifyUser;
    private Calendar modifiedDate;
    private String categoryId;
    private String pageWithNameUri;
    private String origin;
    private String summary;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubjectionCode() {
        return subjectionCode;
    }

    public void setSubjectionCode(String subjectionCode) {
        this.subjectionCode = subjectionCode;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Calendar getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Calendar createDate) {
        this.createDate = createDate;
    }

    public String getModifyUser() {
        return modifyUser;
    }

    public void setModifyUser(String modifyUser) {
        this.modifyUser = modifyUser;
    }

    public Calendar getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Calendar modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPageWithNameUri() {
        return pageWithNameUri;
    }

    public void setPageWithNameUri(String pageWithNameUri) {
        this.pageWithNameUri = pageWithNameUri;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
