/*
 * Holds the serializable criteria for a paged article query. The constructor fixes the category,
 * status, year and the start and page-size window. Creator, area codes and the ssdm descending
 * flag are optional and are set afterwards through setters. toString lists every field, including
 * the optional ones.
 */
package com.lanlano.cms.criteria;

import com.lanlano.cms.util.CategoryId;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.List;

public class ArticleCriteria implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private CategoryId categoryId;
    private String status;
    private String year;
    /**
     * Null unless set through setCreatedBy.
     */
    private String createdBy;//专业库.由谁创建
    
    /**
     * Null unless set; the setter stores the caller's list itself, so later changes to that list
     * show through here.
     */
    private List<String> areaCodes;//专业库.院校地域
    
    /**
     * False unless the caller turns on descending ssdm order.
     */
    private boolean orderBySsdmDesc = false;//是否按照ssdm降序排列    
    
    private int start;
    private int pageSize;

    @Override
    public String toString() {
        // Uses Guava's helper, which prints unset fields as null.
        return Objects.toStringHelper(this).add("categoryId", categoryId).add("status", status).add("year", year).add("createdBy", createdBy)
                .add("areaCodes", areaCodes)
                .add("orderBySsdmDesc", orderBySsdmDesc).add("start", start).add("pageSize", pageSize).toString();
    }

    public ArticleCriteria(CategoryId categoryId, String status, String year, int start, int pageSize) {
        // Rejects a null category, a negative start, or a page size below 1 with an
        // IllegalArgumentException that has no message. Status and year may be null. For example,
        // start 0 with pageSize 0 fails, while start 0 with pageSize 1 passes.
        Preconditions.checkArgument(categoryId != null && start >= 0 && pageSize > 0);
        this.categoryId = categoryId;
        this.status = status;
        this.year = year;
        this.start = start;
        this.pageSize = pageSize;
    }
    
    public CategoryId getCategoryId() {
        return categoryId;
    }

    public String getStatus() {
        return status;
    }

    public int getStart() {
        return start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getYear() {
        return year;
    }

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public List<String> getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(List<String> areaCodes) {
		this.areaCodes = areaCodes;
	}

	public boolean isOrderBySsdmDesc() {
		return orderBySsdmDesc;
	}

	public void setOrderBySsdmDesc(boolean orderBySsdmDesc) {
		this.orderBySsdmDesc = orderBySsdmDesc;
	}

}
