/*
 * Serializable article record built only through two factories: one for creating an article and
 * one for updating an existing one by id. Both stamp the audit fields from the current time. The
 * record is then copied onto CMS storage objects, with setDocInfo taking the metadata and
 * setTextDoc taking the id and body. Each of these copies only fields that are set, so values
 * already on the target stay when a field is blank or null.
 */
package com.lanlano.news.vo;

import com.lanlano.cms.pojos.DocInfoData;
import com.lanlano.cms.pojos.TextDocData;
import com.lanlano.news.type.ArticleStatusType;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

public class Article implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Stays null for articles made by getInstance4Create; getInstance4Update sets it as the key of
     * the article to change.
     */
    private String id;
    private ArticleStatusType status;
    private String title;
    private String content;
    private String ssdm;
    private String createby;
    private Calendar createon;
    private String updateby;
    private Calendar updateon;

    /**
     * Private so that instances come only from the factory methods, which enforce their argument
     * checks.
     */
    private Article() {
    }

    public static Article getInstance4Create(String title, String content, ArticleStatusType status, String ssdm,
            String createby) {
        // Title, content and creator must be non-blank and status non-null, otherwise
        // IllegalArgumentException is thrown; ssdm may be blank or null.
        Preconditions.checkArgument(StringUtils.isNotBlank(title) && StringUtils.isNotBlank(content) && status != null
                && StringUtils.isNotBlank(createby));
        Article result = new Article();
        result.setStatus(status);
        result.setTitle(title);
        result.setContent(content);
        result.setSsdm(ssdm);
        result.setCreateby(createby);
        // The creation and update stamps come from two separate Calendar.getInstance calls, so
        // they may differ slightly; the creator is also recorded as the first updater.
        result.setCreateon(Calendar.getInstance());
        result.setUpdateby(createby);
        result.setUpdateon(Calendar.getInstance());
        return result;
    }

    public static Article getInstance4Update(String id, String newTitle, String newContent, ArticleStatusType status,
            String updateby) {
        // Only id and updater are required; createby and createon stay null, so setDocInfo leaves
        // the stored creation data untouched.
        Preconditions.checkArgument(StringUtils.isNotBlank(id) && StringUtils.isNotBlank(updateby));
        Article result = new Article();
        result.setId(id);// 主键
        if (StringUtils.isNotBlank(newTitle)) {
            result.setTitle(newTitle);
        }
        if (StringUtils.isNotBlank(newContent)) {
            result.setContent(newContent);
        }
        if (status != null) {
            result.setStatus(status);
        }
        result.setTitle(newTitle);
        result.setContent(newContent);
        result.setUpdateby(updateby);
        result.setUpdateon(Calendar.getInstance());
        return result;
    }

    public void setDocInfo(DocInfoData docInfo) {
        if (status != null) {
            // Stores the enum's string key, so PUBLISHED becomes "1".
            docInfo.setStatus(status.getKey());
        }
        if (StringUtils.isNotBlank(title)) {
            docInfo.setTitle(title);
        }
        if (StringUtils.isNotBlank(ssdm)) {
            docInfo.setSubjectionCode(ssdm);
        }
        if (StringUtils.isNotBlank(createby)) {
            docInfo.setCreateUser(createby);
        }
        if (createon != null) {
            docInfo.setCreateDate(createon);
        }
        if (StringUtils.isNotBlank(updateby)) {
            docInfo.setModifyUser(updateby);
        }
        if (updateon != null) {
            docInfo.setModifiedDate(updateon);
        }
    }

    public void setTextDoc(TextDocData textDoc) {
        // Example: an update with blank content keeps the textDoc's existing content, while its id
        // is still applied.
        if (StringUtils.isNotBlank(id)) {
            textDoc.setId(id);
        }
        if (StringUtils.isNotBlank(content)) {
            textDoc.setContent(content);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArticleStatusType getStatus() {
        return status;
    }

    public void setStatus(ArticleStatusType status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSsdm() {
        return ssdm;
    }

    public void setSsdm(String ssdm) {
        this.ssdm = ssdm;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public Calendar getCreateon() {
        return createon;
    }

    public String getUpdateby() {
        return updateby;
    }

    public void setUpdateby(String updateby) {
        this.updateby = updateby;
    }

    public Calendar getUpdateon() {
        return updateon;
    }

    public void setCreateon(Calendar createon) {
        this.createon = createon;
    }

    public void setUpdateon(Calendar updateon) {
        this.updateon = updateon;
    }
}
