/*
 * Decodes the protobuf bytes of a ProtoResult as an ImageVOs4Proto message and turns each
 * contained ImageVO4Proto into an ImageVO, copying its id, width and height.
 */
package com.lanlano.cms4yzgat.client.support;

import com.lanlano.cms.proto.CmsFileSystemProtos;
import com.lanlano.cms4yzgat.vo.ImageVO;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.google.common.collect.Lists;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class ImageVOsConverter implements ProtoConverter<List<ImageVO>>{

	@Override
	public List<ImageVO> converFromProto(ProtoResult rs)
			throws InvalidProtocolBufferException {
		CmsFileSystemProtos.ImageVOs4Proto protoVOs=CmsFileSystemProtos.ImageVOs4Proto.parseFrom(rs.getProtoBytes());
    	List<CmsFileSystemProtos.ImageVO4Proto> vos=protoVOs.getVosList();
    	// Results keep the message's order, and a message with no entries yields an empty, mutable
    	// list rather than null.
    	List<ImageVO> results=Lists.newArrayList();
    	for(CmsFileSystemProtos.ImageVO4Proto vo:vos){
    		ImageVO tmp=new ImageVO();
    		tmp.setHeight(vo.getHeight());
    		tmp.setWidth(vo.getWidth());
    		tmp.setId(vo.getId());
    		results.add(tmp);
    	}
		return results;
	}

}
