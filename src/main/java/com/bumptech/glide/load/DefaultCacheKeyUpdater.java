package com.bumptech.glide.load;

import java.security.MessageDigest;

/**
 * Default updater of an Option: it adds nothing to the digest, since an option is identified by
 * its key alone.
 */
final class DefaultCacheKeyUpdater implements Option.CacheKeyUpdater<Object> {

    /**
     * Leaves the digest unchanged; GlideLoadTest checks that such options add nothing.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
}
