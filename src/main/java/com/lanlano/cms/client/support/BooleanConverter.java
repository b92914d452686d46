/*
 * Reads a remote call's protobuf bytes as a BooleanValue message and returns its flag, boxed as a
 * Boolean.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.proto.CmsProtos;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * @description 远程调用 时将protobuf类型返回值转化为{@link Boolean} 
 */
public class BooleanConverter implements ProtoConverter<Boolean> {

	@Override
	public Boolean converFromProto(ProtoResult rs) throws InvalidProtocolBufferException {
        CmsProtos.BooleanValue booleanValue = CmsProtos.BooleanValue.parseFrom(rs.getProtoBytes());
        // An unset field reads as the protobuf default, so a missing value cannot be told apart
        // from that default here.
        return booleanValue.getBooleanValue();
    }

}
