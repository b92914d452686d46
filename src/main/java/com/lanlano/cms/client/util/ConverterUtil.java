/*
 * Holds the shared mapping from the ArticleVo4Proto message to ArticleVo, used by both the single
 * and the list converters. It builds the object through its search factory and copies the audit,
 * tag, summary and area fields. It turns millisecond timestamps into Calendars. It then rebuilds
 * the category id from the system type name and the info item and info type keys resolved on that
 * system type.
 */
package com.lanlano.cms.client.util;

import com.lanlano.cms.proto.CmsFileSystemProtos;
import com.lanlano.cms.type.InfoItemType;
import com.lanlano.cms.type.InfoType;
import com.lanlano.cms.type.SystemType;
import com.lanlano.cms.util.CategoryId;
import com.lanlano.cms.vo.ArticleVo;
import com.google.common.base.Preconditions;

import java.util.Calendar;

/**
 * @description 将protobuf转为类对象
 *      
 */
public class ConverterUtil {

    public static ArticleVo articleProtoVo2Vo(CmsFileSystemProtos.ArticleVo4Proto protoVo) {
        ArticleVo result = ArticleVo.getInstance4Search(protoVo.getId(), protoVo.getTitle(), protoVo.getContent(), protoVo.getStatus(),
                protoVo.getYear(),
                protoVo.getAreaCode());
        result.setCreatedBy(protoVo.getCreatedBy());
        result.setCreatedOn(getCalendar(protoVo.getCreatedOn()));
        result.setModifiedOn(getCalendar(protoVo.getModifiedOn()));
        result.setModifiedBy(protoVo.getModifiedBy());
        result.setTag(protoVo.getTag());
        result.setSummary(protoVo.getSummary());
        result.setAreaName(protoVo.getAreaName());
        // The system type is looked up by name, so the message must carry a name that SystemType
        // knows.
        SystemType systemType = SystemType.getTypeByName(protoVo.getSystemType());
        // An unknown system type name stops here with a NullPointerException carrying this
        // message, before any category lookup.
        Preconditions.checkNotNull(systemType, "无法获取到SystemType");
        Preconditions.checkNotNull(protoVo.getInfoItemType(), "无法获取到InfoItemType");
        Preconditions.checkNotNull(protoVo.getInfoType(), "无法获取到InfoType");
        // Both keys are resolved through the system type, so the same key can map to different
        // types under different systems.
        InfoItemType infoItemType = systemType.getInfoItemType(protoVo.getInfoItemType());
        InfoType infoType = systemType.getInfoType(protoVo.getInfoType());
        // The last category part is passed as null, so the id is built from system, item and info
        // type only.
        result.setCategoryId(CategoryId.getInstance4Search(systemType, infoItemType, infoType, null));
        return result;
    }
    
    /**
     * Works the same way as the helper in ArticleConverter: a value of 0 gives the epoch instant
     * in the default time zone.
     */
    private static Calendar getCalendar(long millis) {
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(millis);
        return result;
    }
}
