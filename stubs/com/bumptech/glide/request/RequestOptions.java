/*
 * Stand-in for Glide's RequestOptions (see Glide.java): placeholder, error and fallback drawables.
 * The disk cache strategy is accepted; the stand-in caches nothing.
 */
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public Drawable placeholder;
    public Drawable error;
    public Drawable fallback;

    @NonNull
    public static RequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
        // The strategy is dropped; Glide keeps it in the options.
        return new RequestOptions();
    }

    @NonNull
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    @NonNull
    public RequestOptions error(@Nullable Drawable drawable) {
        error = drawable;
        return this;
    }

    @NonNull
    public RequestOptions fallback(@Nullable Drawable drawable) {
        fallback = drawable;
        return this;
    }
}
