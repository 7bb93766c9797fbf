/*
 * Stand-in for Glide's RequestListener (see Glide.java): told of each load's outcome first; returning
 * true means it has handled the result itself and the target is not updated.
 */
package com.bumptech.glide.request;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {
    boolean onLoadFailed(@Nullable Exception e, @Nullable Object model, Target<R> target, boolean isFirstResource);

    /**
     * Glide also passes a DataSource here.
     */
    boolean onResourceReady(R resource, @Nullable Object model, Target<R> target, boolean isFirstResource);
}
