package com.lanlano.cms.proto.service;

import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.news.vo.Article;

/**
 * Results come wrapped in ProtoResult. Per the javadoc, a valid result carries the data and an
 * invalid one carries a String.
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
   * @param pageNo 页码
   * @param pageSize 每页条数
   * @return valid:List[NewsVo] invalid:String
   */
  ProtoResult getNews(String categoryId, int pageNo, int pageSize);

  /**
   * 获取新闻列表
   * 
   * @param categoryId 栏目ID
   * @param title 标题
   * @param pageNo 页码
   * @param pageSize 每页条数
   * @return valid:List[NewsVo] invalid:String
   */
  ProtoResult getNews(String categoryId, String title, int pageNo, int pageSize, int isTop);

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
