/*
 * A mutable map from Option to value that also acts as a cache Key. get falls back to an option's
 * own default when no value is set, and updateDiskCacheKey feeds every entry through its option's
 * updater into a MessageDigest. Equality and hashing come from the map, so two Options holding the
 * same option keys with equal values are equal.
 */
package com.bumptech.glide.load;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    private static <T> void applyUpdate(Option<T> option, Object obj, MessageDigest messageDigest) {
        // The map stores values as Object; the cast restores the option's T so its typed updater
        // can be called.
        option.updateDigest((T) obj, messageDigest);
    }

    public <T> Options set(Option<T> option, T value) {
        this.values.put(option, value);
        return this;
    }

    public <T> T get(Option<T> option) {
        // containsKey is checked first so that a value explicitly set to null is returned as null
        // rather than replaced by the option's default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getValue();
    }

    public void putAll(Options options) {
        // Entries copied from the other map overwrite existing entries whose option keys are
        // equal, which means the same key string.
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each entry is digested in the map's index order.
        for (int i = 0; i < this.values.size(); i++) {
            applyUpdate(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Options{values=");
        stringBuilder.append(this.values);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
