package com.lanlano.cache;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.SerializationUtils;

/**
 * Stand-in for the company cache library's memcached client: an in-memory cache in this JVM.
 * Like memcached it keeps values serialized, so a read gives a copy, and it reads an expiry Date
 * less than 30 days after the epoch as a span from now, a later one as the moment it expires.
 */
public class CacheClient {

    private static final long THIRTY_DAYS_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private final Map<String, byte[]> values = new HashMap<String, byte[]>();
    private final Map<String, Long> expiries = new HashMap<String, Long>();
    private final SetMultimap<String, String> groups = HashMultimap.create();

    public synchronized Object get(String key) {
        Long expiry = expiries.get(key);
        if (expiry != null && expiry <= System.currentTimeMillis()) {
            delete(key);
        }
        byte[] bytes = values.get(key);
        return bytes == null ? null : SerializationUtils.deserialize(bytes);
    }

    public synchronized void set(String key, Object value) {
        values.put(key, SerializationUtils.serialize((Serializable) value));
        expiries.remove(key);
    }

    public synchronized void set(String key, Object value, Date expiry) {
        set(key, value);
        long millis = expiry.getTime();
        expiries.put(key, millis < THIRTY_DAYS_MILLIS ? System.currentTimeMillis() + millis : millis);
    }

    public synchronized void delete(String key) {
        values.remove(key);
        expiries.remove(key);
    }

    /**
     * The value, as get gives it; the key is recorded under each of the groups.
     */
    public synchronized Object getGroupCache(String key, String[] groupKeys) {
        for (String group : groupKeys) {
            groups.put(group, key);
        }
        return get(key);
    }

    public synchronized void setGroupCache(String key, Object value, Date expiry) {
        set(key, value, expiry);
    }

    /**
     * Deletes every key recorded under any of the groups.
     */
    public synchronized void flushGroups(String[] groupKeys) {
        for (String group : groupKeys) {
            for (String key : groups.removeAll(group)) {
                delete(key);
            }
        }
    }
}
