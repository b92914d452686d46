/*
 * Decodes the protobuf bytes carried by a ProtoResult as one ImageVO4Proto message and copies its
 * id, width and height into a new ImageVO.
 */
package com.lanlano.cms4yzgat.client.support;

import com.lanlano.cms.proto.CmsFileSystemProtos;
import com.lanlano.cms4yzgat.vo.ImageVO;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.protobuf.InvalidProtocolBufferException;

public class ImageVOConverter implements ProtoConverter<ImageVO>{

    @Override
    public ImageVO converFromProto(ProtoResult rs)
			throws InvalidProtocolBufferException {
    	// parseFrom throws InvalidProtocolBufferException on malformed bytes, and that exception
    	// passes straight to the caller.
    	CmsFileSystemProtos.ImageVO4Proto protoVO=CmsFileSystemProtos.ImageVO4Proto.parseFrom(rs.getProtoBytes());
    	ImageVO tmp=new ImageVO();
    	tmp.setHeight(protoVO.getHeight());
    	tmp.setWidth(protoVO.getWidth());
    	tmp.setId(protoVO.getId());
		return tmp;
	}

}
