/*
 * Turns a remote call's protobuf bytes into a list of DocInfoClientVo by parsing a DocInfoVoListRs
 * message. For each entry it copies the title, truncated title, URI, origin, content and summary.
 * It also parses the display-date text into a Calendar. Results keep the message's order, and an
 * empty list message gives an empty list.
 */
package com.lanlano.cms.client.support;

import com.lanlano.cms.proto.CmsProtos;
import com.lanlano.framework.proto.ProtoResult;
import com.lanlano.framework.proto.support.ProtoConverter;
import com.lanlano.news.vo.DocInfoClientVo;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 远程调用 时将protobuf类型返回值转化为{@link List<DocInfoClientVo>} 
 */

public class NewsInfoListConverter implements ProtoConverter<List<DocInfoClientVo>>{

	
	@Override
	public List<DocInfoClientVo> converFromProto(ProtoResult rs)
			throws InvalidProtocolBufferException {
		List<DocInfoClientVo> result = new ArrayList<DocInfoClientVo>();
		CmsProtos.DocInfoVoListRs dataList = CmsProtos.DocInfoVoListRs.parseFrom(rs.getProtoBytes());
		for(int i = 0; i < dataList.getListCount(); i ++){
			DocInfoClientVo vo = new DocInfoClientVo();
			vo.setTitle(dataList.getList(i).getTitle());
			vo.setTruncTitle(dataList.getList(i).getTruncTitle());
			vo.setUri(dataList.getList(i).getUri());
			// A blank date becomes a null display date; text that cannot be parsed stops the whole
			// conversion.
			vo.setDisplayDate(formatStringToFullDate(dataList.getList(i).getDisplayDate()));
			vo.setOrigin(dataList.getList(i).getOrigin());
			vo.setContent(dataList.getList(i).getContent());
			vo.setSummary(dataList.getList(i).getSummary());
			result.add(vo);
		}
		return result;
		
	}
	
	 /**
	  * Returns null for null, empty or whitespace-only text. Otherwise it expects the pattern
	  * yyyy-MM-dd HH:mm:ss in the default time zone.
	  */
	 private Calendar formatStringToFullDate(String str) {
		 if(StringUtils.isBlank(str)){
			 return null;
		 }
	        // SimpleDateFormat is not thread-safe, so a new one per call keeps concurrent
	        // conversions from sharing parser state. It is lenient by default, so out-of-range
	        // fields roll over and text after a match is ignored.
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	        Date date = null;
	        try
	        {
	            date = sdf.parse(str);
	        }
	        catch (ParseException e)
	        {
	            // A ParseException becomes an unchecked RuntimeException, not an
	            // InvalidProtocolBufferException, so callers catching only the checked type will
	            // not see it.
	            throw new RuntimeException("时间转换异常");
	        }
	        Calendar cal = Calendar.getInstance();
	        cal.setTime(date);
	        return cal;
	    }

}
