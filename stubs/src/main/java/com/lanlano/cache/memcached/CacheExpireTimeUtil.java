package com.lanlano.cache.memcached;

import java.util.Date;

/**
 * Stand-in for the company cache library's CacheExpireTimeUtil.
 */
public class CacheExpireTimeUtil {

    /**
     * The Date minutes from now.
     */
    public static Date getExpireTimeInMin(int minutes) {
        return new Date(System.currentTimeMillis() + minutes * 60000L);
    }
}
