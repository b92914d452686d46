/*
 * Declares the article and image operations that a file-system-backed proxy exposes. Each
 * operation reports its outcome through a ProtoResult rather than through a return type specific
 * to the call.
 */
package com.lanlano.cms.proto.service;

import com.lanlano.cms.criteria.ArticleCriteria;
import com.lanlano.cms.type.ImagePurpose;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.proto.ProtoResult;

/**
 * 描述:文件系统的代理接口<BR>
 */
public interface CmsFileSystemProtoService {

  ProtoResult createArticle(ArticleVo article);

  ProtoResult updateArticle(String userId, ArticleVo article);

  ProtoResult deleteArticle(String articleId);

  ProtoResult getArticleVo(String articleId);

  /**
   * Takes the same criteria type as getArticleVos, so one criteria object can drive both a count
   * and the matching list.
   */
  ProtoResult getArticleCount(ArticleCriteria articleCriteria);

  ProtoResult getArticleVos(ArticleCriteria articleCriteria);

  /**
   * 根据父ID和图片用途 取得图片信息
   * @param parentId 父ID
   * @param imagePurpose 图片用途
   * @return valid:List[ImageVO]
   */
  ProtoResult getImageVOsByParentId(String parentId, ImagePurpose imagePurpose);

  /**
   * 根据大图的图片ID，取得小图
   */
  ProtoResult getSmallImgVOByBigImgId(String bigImgId);

}
