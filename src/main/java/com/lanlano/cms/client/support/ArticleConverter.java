/*
 * Decodes the protobuf bytes of a remote call result into an Article. It parses the message and
 * builds the article through its update factory. It then fills in the ssdm code, the creator and
 * both timestamps, turning epoch milliseconds into Calendar values with the private helper.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.proto.CmsProtos;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.lanlano.news.type.ArticleStatusType;
import com.lanlano.news.vo.Article;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Calendar;

/**
 * @description 远程调用 时将protobuf类型返回值转化为{@link Article} 
 */
public class ArticleConverter implements ProtoConverter<Article>{

    @Override
    public Article converFromProto(ProtoResult rs) throws InvalidProtocolBufferException {
        CmsProtos.Article4Proto article4Proto = CmsProtos.Article4Proto.parseFrom(rs.getProtoBytes());
        // The status is looked up from the message's status key; id, title, content and updater
        // are passed to the factory as they are.
        Article result = Article.getInstance4Update(article4Proto.getId(), article4Proto.getTitle(), article4Proto.getContent(), ArticleStatusType.getInstanceByKey(article4Proto.getStatus()), article4Proto.getUpdateby());
        result.setSsdm(article4Proto.getSsdm());
        result.setCreateby(article4Proto.getCreateby());
        result.setCreateon(converterLong2Calendar(article4Proto.getCreateon()));
        result.setUpdateon(converterLong2Calendar(article4Proto.getUpdateon()));
        return result;
    }
    
    /**
     * 将long型数值转为calendar
     */
    private Calendar converterLong2Calendar(long millis) {
    	// An unset timestamp reads as 0 from the message and gives the epoch instant, in the
    	// default time zone and locale.
    	Calendar result = Calendar.getInstance();
    	result.setTimeInMillis(millis);
    	return result;
    }

}
