package com.lanlano.cache.memcached;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

/**
 * Stand-in for the company cache library's MD5Util.
 */
public class MD5Util {

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String MD5(String text) {
        return Hashing.md5().hashString(text, Charsets.UTF_8).toString();
    }
}
