package com.lanlano.framework.util;

import com.google.common.base.Charsets;
import com.google.common.hash.Hashing;

/**
 * Stand-in for the company framework's DigestUtil.
 */
public class DigestUtil {

    /**
     * The lower-case hex MD5 of the text's UTF-8 bytes.
     */
    public static String MD5(String text) {
        return Hashing.md5().hashString(text, Charsets.UTF_8).toString();
    }
}
