/*
 * Declares a decoder from a source of type T to a Resource of Z. handles reports whether the
 * decoder accepts a given source with the given Options, and decode produces the resource for a
 * target width and height.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

    boolean handles(T source, Options options) throws IOException;
}
