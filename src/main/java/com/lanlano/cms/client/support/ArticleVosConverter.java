/*
 * Decodes a remote call's protobuf bytes as an ArticleVos message and converts each entry with
 * ConverterUtil.articleProtoVo2Vo, keeping the message's order.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.client.util.ConverterUtil;
import com.lanlano.cms.proto.CmsFileSystemProtos;
import com.lanlano.cms.vo.ArticleVo;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.common.collect.Lists;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class ArticleVosConverter implements ProtoConverter<List<ArticleVo>>{

    @Override
    public List<ArticleVo> converFromProto(ProtoResult rs) throws InvalidProtocolBufferException {
        CmsFileSystemProtos.ArticleVos vos4Proto = CmsFileSystemProtos.ArticleVos.parseFrom(rs.getProtoBytes());
        // An empty vos list gives an empty, mutable ArrayList, not null. If any one entry fails
        // conversion, the whole list fails.
        List<ArticleVo> results = Lists.newArrayList();
        for (CmsFileSystemProtos.ArticleVo4Proto vo4Proto : vos4Proto.getVosList()) {
            results.add(ConverterUtil.articleProtoVo2Vo(vo4Proto));
        }
        return results;
    }

}
