/*
 * Reads a remote call's protobuf bytes as an IntegerValue message and returns its number as an
 * Integer.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.proto.CmsFileSystemProtos;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * @description 远程调用 时将protobuf类型返回值转化为{@link Integer} 
 */
public class IntegerConverter implements ProtoConverter<Integer> {

	@Override
	public Integer converFromProto(ProtoResult rs) throws InvalidProtocolBufferException {
        CmsFileSystemProtos.IntegerValue value = CmsFileSystemProtos.IntegerValue.parseFrom(rs.getProtoBytes());
        // The primitive int is autoboxed, so the result is never null; an unset field yields the
        // protobuf default.
        return value.getIntegerValue();
    }

}
