/*
 * A named option for a load request. It holds a required key string, an optional default value and
 * a CacheKeyUpdater that writes the option into a MessageDigest when a cache key is built.
 * Identity rests on the key alone: equals and hashCode ignore the value and updater, so two
 * options with the same key are interchangeable as map keys. The key's bytes are encoded lazily
 * with Key.CHARSET and passed to the updater along with the value supplied at digest time.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option<T> {
    /**
     * A single shared updater instance; getDefaultUpdater hands it out under whatever T the caller
     * needs.
     */
    private static final CacheKeyUpdater<Object> DEFAULT_UPDATER = new DefaultCacheKeyUpdater();
    /**
     * volatile so an array encoded on one thread is visible to others. Concurrent first calls may
     * each encode the key, producing arrays with equal contents.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final T value;
    private final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    private Option(String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
        Preconditions.checkNotNull(key);
        this.key = key;
        this.value = value;
        // Both key and updater must be non-null; the default value may be null.
        Preconditions.checkNotNull(cacheKeyUpdater);
        this.updater = cacheKeyUpdater;
    }

    public static <T> Option<T> forKey(String key) {
        // Creates an option whose default value is null, so Options.get returns null for it when
        // unset.
        return new Option<>(key, null, getDefaultUpdater());
    }

    public static <T> Option<T> forKeyAndValue(String key, T value) {
        return new Option<>(key, value, getDefaultUpdater());
    }

    public static <T> Option<T> forKeyValueUpdater(String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
        return new Option<>(key, value, cacheKeyUpdater);
    }

    private static <T> CacheKeyUpdater<T> getDefaultUpdater() {
        // Unchecked cast: the same updater object serves every value type.
        return (CacheKeyUpdater<T>) DEFAULT_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (this.keyBytes == null) {
            this.keyBytes = this.key.getBytes(Key.CHARSET);
        }
        return this.keyBytes;
    }

    public T getValue() {
        return this.value;
    }

    public void updateDigest(T value, MessageDigest messageDigest) {
        // The value digested is the argument, usually the one stored in an Options map, not this
        // option's default value.
        this.updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Option) {
            // Only the key is compared, so options with equal keys but different defaults or
            // updaters are equal.
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Option{key='");
        stringBuilder.append(this.key);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
