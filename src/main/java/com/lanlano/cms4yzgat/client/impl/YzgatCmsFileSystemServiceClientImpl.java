/*
 * Serves place and province information for SystemType.YZGAT, built from CMS articles. Three
 * static LRU caches hold the data and are shared by every instance. initAllPlaces pages through
 * the MINGSHENG category once and fills the place cache and the area-code-to-name cache;
 * getAllPlaces and getSsdm2SsmcMap run it when the place cache is empty. Province and single-place
 * lookups check their cache first, then query the CMS client. Each place is built by fetching its
 * images through protoService, and those results are cached in the static cacheClient. Both must
 * be set before a place is built. If cacheClient is unset, the image lookups throw inside
 * getPlaceInfoVO's try block, and that place comes back null.
 */
package com.lanlano.cms4yzgat.client.impl;

import com.lanlano.cache.CacheClient;
import com.lanlano.cache.LRUCache;
import com.lanlano.cache.memcached.CacheExpireTimeUtil;
import com.lanlano.cache.memcached.MD5Util;
import com.lanlano.cms.client.ClientFactory;
import com.lanlano.cms.client.CmsFileSystemServiceClient;
import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.proto.service.CmsFileSystemProtoService;
import com.lanlano.cms.type.ImagePurpose;
import com.lanlano.cms.type.SystemType;
import com.lanlano.cms.type.YZGATCategoryType;
import com.lanlano.cms.type.YZGATInfoItemType;
import com.lanlano.cms.type.YZGATInfoType;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.cms4yzgat.client.YzgatCmsFileSystemServiceClient;
import com.lanlano.cms4yzgat.client.support.ImageVOConverter;
import com.lanlano.cms4yzgat.client.support.ImageVOsConverter;
import com.lanlano.cms4yzgat.vo.CoupleImageVO;
import com.lanlano.cms4yzgat.vo.ImageVO;
import com.lanlano.cms4yzgat.vo.PlaceInfoVO;
import com.lanlano.cms4yzgat.vo.ProvinceInfoVO;
import com.lanlano.framework.proto.support.ProtoCallTemplate;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class YzgatCmsFileSystemServiceClientImpl implements
		YzgatCmsFileSystemServiceClient {

	private static final Logger logger = LoggerFactory
			.getLogger(YzgatCmsFileSystemServiceClientImpl.class);

	/**
	 * This is an instance field, set through setProtoService. The caches and cacheClient, by
	 * contrast, are static.
	 */
	private CmsFileSystemProtoService protoService;

	private static final CmsFileSystemServiceClient cmsFileSystemServiceClient = ClientFactory
			.getCmsFileSystemServiceClient();

	/**
	 * Maps an article ID to its built place. The cache is filled by initAllPlaces and by
	 * getPlaceInfoVO(String), and its key count is the value that initAllPlaces returns.
	 */
	private static final LRUCache<String, PlaceInfoVO> placesLRUCache = new LRUCache<String, PlaceInfoVO>(
			500, -1L);

	/**
	 * Maps an area code to its assembled ProvinceInfoVO.
	 */
	private static final LRUCache<String, ProvinceInfoVO> provincesLRUCache = new LRUCache<String, ProvinceInfoVO>(
			100, -1L);

	/**
	 * Maps an article's area code to its area name. Only initAllPlaces fills it.
	 */
	private static final LRUCache<String, String> ssdmLRUCache = new LRUCache<String, String>(
			100, -1L);

	private static CacheClient cacheClient;

	@Override
	public int initAllPlaces() {

		// Pages of five articles from offset 0. The loop ends when a page comes back empty or a page
		// query fails.
		final int pageSize = 5;
		int start = 0;

		CategoryId categoryId = CategoryId.getInstance4Search(
				SystemType.YZGAT, YZGATInfoItemType.MINGSHENG,
				YZGATInfoType.NORMAL, null);
		// An explicit ID is required because a search CategoryId with a null key has no computed
		// value.
		categoryId.setValue(YZGATCategoryType.MINGSHENG.getCategoryId());
		while (true) {
			ArticleCriteria criteria = null;
			try {
				criteria = new ArticleCriteria(categoryId, null, null, start,
						pageSize);
				long begin = System.currentTimeMillis();
				List<ArticleVo> articleVOs = cmsFileSystemServiceClient
						.getArticleVos(criteria);
				logger.info("initAllPlaces中子查询完成。{start:{}, time:{}ms}",
						start, (System.currentTimeMillis() - begin));
				if (articleVOs.isEmpty()) {
					break;
				}
				for (ArticleVo vo : articleVOs) {

					// Area codes that end in six zeros are left out of the area-code map. A null
					// area code throws here, and the catch ends the whole scan.
					if (!vo.getAreaCode().endsWith("000000")) {
						ssdmLRUCache.put(vo.getAreaCode(), vo.getAreaName());
					}
					// IDs that are already cached are skipped, so a repeat call only builds places
					// that are new. Places that come back null are not stored, so they are retried
					// on the next call.
					if (placesLRUCache.get(vo.getId()) == null) {
						begin = System.currentTimeMillis();
						PlaceInfoVO pvo = getPlaceInfoVO(vo);
						if (pvo != null) {
							placesLRUCache.put(vo.getId(), pvo);
							logger.info(String
									.format("initAllPlaces中获取PlaceInfoVO成功了。{index:%s, id:%s, time:%sms}",
											placesLRUCache.getKeys().size(),
											vo.getId(),
											(System.currentTimeMillis() - begin)));
						}
					}
				}
				start += pageSize;
			} catch (Exception e) {
				logger.info("initAllPlaces中某个子查询时异常了。{start:{}}",
						criteria.getStart());
				break;
			}
		}

		// This is the total number of cached places, not the number added by this call.
		return placesLRUCache.getKeys().size();
	}

	@Override
	public List<PlaceInfoVO> getAllPlaces() {

		// If the scan finds nothing, the cache stays empty and every later call scans again.
		if (placesLRUCache.getKeys().isEmpty()) {
			initAllPlaces();
		}
		List<String> keys = placesLRUCache.getKeys();
		List<PlaceInfoVO> results = Lists.newArrayList();
		for (String key : keys) {
			results.add(placesLRUCache.get(key));
		}
		return results;
	}

	@Override
	public Map<String, String> getSsdm2SsmcMap() {
		// This checks the place cache, not the area-code cache, because one scan fills both.
		if (placesLRUCache.getKeys().isEmpty()) {
			initAllPlaces();
		}
		// A TreeMap returns the entries sorted by area code.
		Map<String, String> result = Maps.newTreeMap();
		List<String> keys = ssdmLRUCache.getKeys();
		for (String key : keys) {
			result.put(key, ssdmLRUCache.get(key));
		}
		return result;
	}

	@Override
	public ProvinceInfoVO getProvinceInfo(String ssdm) {
		ProvinceInfoVO result = provincesLRUCache.get(ssdm);
		if (result != null) {
			return result;
		}

		Map<YZGATInfoItemType, ArticleVo> map = Maps.newHashMap();
		List<ArticleVo> mingshengVOs = null;

		// Runs one query per info item type, taking up to 100 articles in the requested area. The
		// explicit ID comes from the YZGATCategoryType constant whose name matches the item type.
		for (YZGATInfoItemType itemType : YZGATInfoItemType.values()) {

			CategoryId categoryId = CategoryId.getInstance4Search(
					SystemType.YZGAT, itemType, YZGATInfoType.NORMAL, null);
			categoryId.setValue(YZGATCategoryType.getTypeByName(itemType.name())
					.getCategoryId());
			ArticleCriteria criteria = new ArticleCriteria(categoryId, null,
					null, 0, 100);
			criteria.setAreaCodes(Lists.newArrayList(ssdm));
			List<ArticleVo> articleVOs = cmsFileSystemServiceClient
					.getArticleVos(criteria);
			if (!articleVOs.isEmpty()) {
				if (itemType == YZGATInfoItemType.MINGSHENG) {
					mingshengVOs = articleVOs;
				} else {
					// For item types other than MINGSHENG, only the first article is kept.
					map.put(itemType, articleVOs.get(0));
				}
			}
		}
		result = new ProvinceInfoVO();
		result.setArticleVOMap(map);
		if (mingshengVOs != null && !mingshengVOs.isEmpty()) {
			List<PlaceInfoVO> placeInfoVOs = Lists.newArrayList();
			for (ArticleVo vo : mingshengVOs) {
				// Places built here are not added to placesLRUCache, and an entry can be null if
				// its image lookup failed.
				placeInfoVOs.add(getPlaceInfoVO(vo));
			}
			result.setPlaceInfoVOs(placeInfoVOs);
		}
		// A province with no articles is cached as well, holding an empty map.
		provincesLRUCache.put(ssdm, result);
		return result;
	}

	@Override
	public PlaceInfoVO getPlaceInfoVO(String id) {

		PlaceInfoVO result = placesLRUCache.get(id);
		if (result != null) {
			return result;
		}
		// If the article is null, the private overload returns null.
		ArticleVo vo = cmsFileSystemServiceClient.getArticleVo(id);
		result = getPlaceInfoVO(vo);
		placesLRUCache.put(id, result);
		return result;
	}

	private PlaceInfoVO getPlaceInfoVO(ArticleVo vo) {

		if (vo == null) {
			return null;
		}

		PlaceInfoVO result = null;

		try {

			result = new PlaceInfoVO();
			result.setArticleVO(vo);

			if (vo != null) {
				List<CoupleImageVO> coupleImageVOs = Lists.newArrayList();
				List<ImageVO> bigImgVOs = getImageVOsByParentId(vo.getId(),
						ImagePurpose.BIG);
				// Each big image is paired with its small image. A missing small image makes
				// CoupleImageVO throw, and the catch below drops the whole place.
				for (ImageVO bvo : bigImgVOs) {
					// Each big image's own ID is used to look up its small partner.
					coupleImageVOs.add(new CoupleImageVO(bvo,
							getSmallImgVOByBigImgId(bvo.getId())));
				}

				result.setCoupleImageVOs(coupleImageVOs);
				List<ImageVO> imageVOs = getImageVOsByParentId(vo.getId(),
						ImagePurpose.IMG4LIST);
				// Only the first image of each purpose is kept; with no images, the field is null.
				result.setListImgVO(!imageVOs.isEmpty() ? imageVOs.get(0)
						: null);
				imageVOs = getImageVOsByParentId(vo.getId(),
						ImagePurpose.IMG4PINTEREST);
				result.setPrinterestmgVO(!imageVOs.isEmpty() ? imageVOs.get(0)
						: null);
			}
		} catch (Exception exception) {
			logger.info("通过id获取PlaceInfoVO时异常了。{id:{}}", vo.getId());
			result = null;
		}
		return result;
	}

	public void setProtoService(CmsFileSystemProtoService protoService) {
		this.protoService = protoService;
	}

	public static void setCacheClient(CacheClient cacheClient) {
		YzgatCmsFileSystemServiceClientImpl.cacheClient = cacheClient;
	}

	@SuppressWarnings("unchecked")
	private List<ImageVO> getImageVOsByParentId(String parentId,
			ImagePurpose imagePurpose) {
		if (Strings.isNullOrEmpty(parentId) || imagePurpose == null) {
			return Lists.newArrayList();
		}
		// For example, parent p1 with purpose BIG hashes the text
		// YzgatCmsFileSystemServiceClientImplgetImageVOsByParentIdp1BIG.
		String key = getCacheKey("getImageVOsByParentId", parentId,
				imagePurpose.name());
		List<ImageVO> result = (List<ImageVO>) cacheClient.get(key);
		if (result != null) {
			return result;
		}
		logger.info("getImageVOsByParentId({parentId:{}, imagePurpose:{}})从数据库读取。",
				parentId, imagePurpose);
		result = (List<ImageVO>) ProtoCallTemplate.callProtoMethod2(new ImageVOsConverter(),
				protoService, "getImageVOsByParentId", new Object[] { parentId,
						imagePurpose }, new Class<?>[] { String.class,
						ImagePurpose.class });
		// The result is stored under the cache key with a lifetime between 180 and 239 minutes.
		cacheClient.set(key, result, getRandExpireTimeBetween180And240Mins());
		return result;
	}

	private ImageVO getSmallImgVOByBigImgId(String bigImgId) {
		if (Strings.isNullOrEmpty(bigImgId)) {
			return null;
		}
		String key = getCacheKey("getSmallImgVOByBigImgId", bigImgId);
		ImageVO result = (ImageVO) cacheClient.get(key);
		if (result != null) {
			return result;
		}
		logger.info("getSmallImgVOByBigImgId({bigImgId:{}})从数据库读取。",
				bigImgId);
		result = (ImageVO) ProtoCallTemplate.callProtoMethod2(new ImageVOConverter(),
				protoService, "getSmallImgVOByBigImgId",
				new Object[] { bigImgId }, new Class<?>[] { String.class });
		cacheClient.set(key, result, getRandExpireTimeBetween180And240Mins());
		return result;
	}

	private String getCacheKey(String arg, String... args) {
		// The parts are joined with no separators, so different splits of the same characters
		// produce the same key.
		StringBuilder sb = new StringBuilder(
				"YzgatCmsFileSystemServiceClientImpl");
		sb.append(Preconditions.checkNotNull(arg));
		for (String str : args) {
			sb.append(str);
		}
		return MD5Util.MD5(sb.toString());
	}

	private Date getRandExpireTimeBetween180And240Mins() {
		return CacheExpireTimeUtil
				.getExpireTimeInMin(180 + (int) (System.currentTimeMillis() % 60L));
	}
}
