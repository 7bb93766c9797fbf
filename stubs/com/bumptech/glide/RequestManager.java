/*
 * Stand-in for Glide's RequestManager (see Glide.java): starts requests for drawables or bitmaps.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.FutureTarget;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        // Glide binds requests to this context's lifecycle; here none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return new RequestBuilder<Drawable>(context, false).load(model);
    }

    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, true);
    }

    /** Releases a submitted request: one still loading is cancelled (there are no pools here). */
    public void clear(@Nullable FutureTarget<?> target) {
        if (target != null) {
            target.cancel(true);
        }
    }
}
