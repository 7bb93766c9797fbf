/*
 * Stand-in for Glide's Target (see Glide.java): what a RequestBuilder delivers a loaded
 * resource, or the placeholder/error drawable, to.
 */
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Target<R> {
    /**
     * Glide's also takes a Transition.
     */
    void onResourceReady(@NonNull R resource);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
