/*
 * Decodes a remote call's protobuf bytes as a DocInfoIdByPageWithNameUri message and returns only
 * its docInfoId string; other fields are dropped.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.proto.CmsProtos;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * @description 远程调用 时将protobuf类型返回值转化为string类型 
 */
public class DocInfoIdByPageWithNameUriConverter implements ProtoConverter<String> {

    @Override
    public String converFromProto(ProtoResult rs) throws InvalidProtocolBufferException {
        CmsProtos.DocInfoIdByPageWithNameUri info = CmsProtos.DocInfoIdByPageWithNameUri.parseFrom(rs.getProtoBytes());
        // An unset id comes back as the protobuf string default, not as null.
        return info.getDocInfoId();
    }
}
