package com.lanlano.cms4yzgat.client;

import com.lanlano.cms4yzgat.vo.PlaceInfoVO;
import com.lanlano.cms4yzgat.vo.ProvinceInfoVO;

import java.util.List;
import java.util.Map;

/**
 * Read access to YZGAT place and province info. The list and map calls fill their data through
 * initAllPlaces when no places are cached.
 */
public interface YzgatCmsFileSystemServiceClient {

	/**
	 * 整理省级地区信息，缓存，以便于加速获得地方信息的速度。
	 * @return 已缓存的地方信息数量。
	 */
	int initAllPlaces();

	/**
	 * 获得全部PlaceInfoVO列表。
	 * @return PlaceInfoVO列表。
	 */
	List<PlaceInfoVO> getAllPlaces();

	/**
	 * 获得行政区划与省级名称的Map。
	 * @return 省份代码到省份名称的Map。
	 */
	Map<String, String> getSsdm2SsmcMap();

	/**
	 * 获取省/自治区/直辖市简介信息。
	 * @param ssdm 省份代码。
	 * @return 省/自治区/直辖市信息。
	 */
	ProvinceInfoVO getProvinceInfo(String ssdm);

	/**
	 * 通过id获得PlaceInfoVO。
	 * @param infoId 文章id。
	 * @return PlaceInfoVO。
	 */
	PlaceInfoVO getPlaceInfoVO(String infoId);

}
