/*
 * Parses a remote call's protobuf bytes as one ArticleVo4Proto message and passes it to
 * ConverterUtil.articleProtoVo2Vo, which builds the ArticleVo.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.client.util.ConverterUtil;
import com.lanlano.cms.proto.CmsFileSystemProtos;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.protobuf.InvalidProtocolBufferException;

public class ArticleVoConverter implements ProtoConverter<ArticleVo>{

    @Override
    public ArticleVo converFromProto(ProtoResult rs) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which propagates to
        // the caller.
        CmsFileSystemProtos.ArticleVo4Proto vo4Proto = CmsFileSystemProtos.ArticleVo4Proto.parseFrom(rs.getProtoBytes());
        return ConverterUtil.articleProtoVo2Vo(vo4Proto);
    }

}
