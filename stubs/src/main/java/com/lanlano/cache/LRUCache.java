package com.lanlano.cache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the company cache library's LRUCache: an in-memory map of at most maxSize entries
 * that drops the least recently used one when full. Entries expire expireMillis after they are
 * put, or never when it is -1.
 */
public class LRUCache<K, V> {

    private final long expireMillis;
    private final Map<K, Entry<V>> entries;

    public LRUCache(final int maxSize, long expireMillis) {
        this.expireMillis = expireMillis;
        this.entries = new LinkedHashMap<K, Entry<V>>(16, 0.75f, true) {
            private static final long serialVersionUID = 1L;

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, Entry<V>> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized V get(K key) {
        Entry<V> entry = entries.get(key);
        if (entry == null || entry.isExpired()) {
            entries.remove(key);
            return null;
        }
        return entry.value;
    }

    public synchronized void put(K key, V value) {
        entries.put(key, new Entry<V>(value, expireMillis < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + expireMillis));
    }

    /**
     * A copy of the keys whose entries have not expired, least recently used first.
     */
    public synchronized List<K> getKeys() {
        List<K> keys = new ArrayList<K>();
        for (Map.Entry<K, Entry<V>> entry : entries.entrySet()) {
            if (!entry.getValue().isExpired()) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    private static class Entry<V> {
        private final V value;
        private final long expiresAt;

        Entry(V value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }

        boolean isExpired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }
}
