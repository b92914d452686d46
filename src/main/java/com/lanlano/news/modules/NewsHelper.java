/*
 * Static, non-instantiable helper that serves news lists through a cache in front of
 * CmsServiceClient. Each getNews builds a string key from all its arguments, returns a cached
 * non-empty list when one is present, and otherwise fetches from the service and stores the result
 * under that key. The cache client is looked up from the cms-client.xml Spring context when the
 * class loads. The service client has no default and must be injected through setCmsServiceClient
 * before any getNews call.
 */
package com.lanlano.news.modules;

import com.lanlano.cache.CacheClient;
import com.lanlano.cms.client.CmsServiceClient;
import com.lanlano.framework.service.spring.SpringBeanLocator;
import com.lanlano.news.vo.DocInfoClientVo;

import java.util.Date;
import java.util.List;

public final class NewsHelper {

	private static CmsServiceClient cmsServiceClient;
	private static CacheClient cacheClient = (CacheClient) SpringBeanLocator
			.getInstance("cms-client.xml").getBean("cacheClient4cmsClient");

	public static void setCmsServiceClient(CmsServiceClient cmsServiceClient) {
		NewsHelper.cmsServiceClient = cmsServiceClient;
	}

	public static void setCacheClient(CacheClient cacheClient) {
		NewsHelper.cacheClient = cacheClient;
	}

	private NewsHelper() {

	}

	/**
	 * 得到新闻动态的前几条信息
	 * 
	 * @param categoryId
	 * @param count
	 * @param maxTitleLen
	 * @return
	 */
	public static List<DocInfoClientVo> getNews(String categoryId, int count,
			int maxTitleLen) {
		// Example: category "a", count 5 and title length 20 give the key CmsClientNewsa,5,20.
		String key = new StringBuffer("CmsClientNews").append(categoryId).append(',')
				.append(count).append(',').append(maxTitleLen).toString();
		@SuppressWarnings("unchecked")
		List<DocInfoClientVo> list = (List<DocInfoClientVo>) cacheClient
				.get(key);

		// An empty cached list counts as a miss, so empty results are fetched again on every call.
		if (list == null || list.size() == 0) {
			list = cmsServiceClient.getNews(categoryId, count, maxTitleLen);
			cacheClient.set(key, list, new Date(1000 * 60));
		}
		return list;
	}

	/**
	 * 按所属单位代码分页得到新闻动态信息
	 * 
	 * @param categoryId
	 * @param ssdm
	 * @param start
	 * @param pageSize
	 * @param maxTitleLen
	 * @return
	 */
	public static List<DocInfoClientVo> getNews(String categoryId, String ssdm,
			int start, int pageSize, int maxTitleLen) {
		String key = new StringBuffer("CmsClientSsdmNews").append(categoryId)
				.append(',').append(ssdm).append(',').append(start).append(',')
				.append(pageSize).append(',').append(maxTitleLen).toString();
		@SuppressWarnings("unchecked")
		List<DocInfoClientVo> list = (List<DocInfoClientVo>) cacheClient
				.get(key);

		if (list == null || list.size() == 0) {
			list = cmsServiceClient.getNews(categoryId, ssdm, start, pageSize,
					maxTitleLen);
			cacheClient.set(key, list, new Date(1000 * 60));
		}
		return list;
	}
}
