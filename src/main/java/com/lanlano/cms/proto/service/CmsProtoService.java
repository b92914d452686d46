package com.lanlano.cms.proto.service;

import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.news.vo.Article;

/**
 * Results come wrapped in ProtoResult. As the methods' @return tags say, a valid result carries
 * the data and an invalid one carries a String.
 */
public interface CmsProtoService {

  /**
   * 取得公告ID
   * 
   * @param nameUri 名称
   * @return 公告ID
   */
  ProtoResult getDocInfoIdByPageWithNameUri(String nameUri);

  /**
   * 获取新闻列表
   * 
   * @param categoryId 栏目ID
   * @param count 条数
   * @param maxTitleLen 标题最大长度
   * @return valid:List[NewsVo] invalid:String
   */
  ProtoResult getNews(String categoryId, int count, int maxTitleLen);

  /**
   * 获取新闻列表
   * 
   * @param categoryId 栏目ID
   * @param ssdm 所属单位代码
   * @param start 起始位置
   * @param pageSize 每页条数
   * @param maxTitleLen 标题最大长度
   * @return valid:List[NewsVo] invalid:String
   */
  ProtoResult getNews(String categoryId, String ssdm, int start, int pageSize, int maxTitleLen);

  /**
   * 保存新闻
   * @return valid:NewsVo invalid:String
   */
  ProtoResult saveOrUpdateArticle(Article article);

  /**
   * 根据ID取得新闻
   */
  ProtoResult getArticle(String articleId);

  /**
   * 根据ID删除新闻
   */
  ProtoResult deleteArticle(String articleId);
}
