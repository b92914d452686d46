package com.lanlano.framework.proto.support;

import com.lanlano.framework.proto.ProtoResult;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Stand-in for the company framework's ProtoConverter: turns a valid ProtoResult into a value.
 */
public interface ProtoConverter<T> {

    T converFromProto(ProtoResult rs) throws InvalidProtocolBufferException;
}
