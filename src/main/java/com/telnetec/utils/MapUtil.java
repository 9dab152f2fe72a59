package com.telnetec.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Map helpers.
 */
public class MapUtil {

    /**
     * A ConcurrentHashMap whose {@link #put} takes nulls instead of throwing: a null value leaves
     * the key out (removing an earlier value), and a null key is ignored. Values read from the
     * platform that may be null can so be put without a check, and the map never holds a null.
     */
    public static class NullableConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

        @Override
        public V put(K key, V value) {
            if (key == null) {
                return null;
            }
            if (value == null) {
                return remove(key);
            }
            return super.put(key, value);
        }
    }
}
