/*
 * A cache Key that can also turn a Resource into another Resource of the same type for a target
 * width and height.
 */
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
