/*
 * Stand-in for Glide's RequestBuilder (see Glide.java): decodes the model into a Bitmap on a
 * background thread (files, content/android.resource URIs, resource ids, bitmaps, http URLs with
 * the GlideUrl's headers) and delivers it, or the error drawable, on the main thread.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "glide-load");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private RequestOptions options = new RequestOptions();
    private RequestListener<T> listener;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    @NonNull
    public RequestBuilder<T> load(@Nullable Object model) {
        this.model = model;
        return this;
    }

    @NonNull
    public RequestBuilder<T> apply(@NonNull RequestOptions options) {
        // Replaces the whole options object, so a placeholder or error set before this call is
        // lost; Glide merges the given options into the current ones.
        this.options = options;
        return this;
    }

    @NonNull
    public RequestBuilder<T> placeholder(int resourceId) {
        // A resource id of 0 means no placeholder.
        options.placeholder(resourceId == 0 ? null : context.getDrawable(resourceId));
        return this;
    }

    @NonNull
    public RequestBuilder<T> error(int resourceId) {
        options.error(resourceId == 0 ? null : context.getDrawable(resourceId));
        return this;
    }

    @NonNull
    public RequestBuilder<T> listener(@Nullable RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An earlier load into the same view is not cleared, so whichever finishes last is shown, and
     * no transform follows the view's ScaleType; Glide does both.
     */
    public void into(@NonNull ImageView view) {
        into(new Target<T>() {
            @Override
            public void onResourceReady(@NonNull T resource) {
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }
        });
    }

    public <Y extends Target<T>> Y into(@NonNull Y target) {
        if (options.placeholder != null) {
            // The placeholder arrives through onLoadFailed before the load starts; Glide passes it
            // to onLoadStarted.
            target.onLoadFailed(options.placeholder);
        }
        Object requested = model;
        EXECUTOR.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                result = decode();
            } catch (Exception e) {
                error = e;
            }
            T loaded = result;
            Exception failure = error;
            MAIN.post(() -> {
                if (loaded != null) {
                    if (listener == null || !listener.onResourceReady(loaded, requested, target, true)) {
                        target.onResourceReady(loaded);
                    }
                } else if (listener == null || !listener.onLoadFailed(failure, requested, target, true)) {
                    target.onLoadFailed(requested == null && options.fallback != null ? options.fallback
                            : options.error != null ? options.error : options.placeholder);
                }
            });
        });
        return target;
    }

    @NonNull
    public FutureTarget<T> submit() {
        FutureTarget<T> future = new FutureTarget<>(this::decode);
        EXECUTOR.execute(future);
        return future;
    }

    @SuppressWarnings("unchecked")
    private T decode() throws IOException {
        // Decodes at the source's full size; Glide by default downsamples to the target's size.
        Bitmap bitmap = decodeBitmap(model);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + model);
        }
        return (T) (asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap));
    }

    @Nullable
    private Bitmap decodeBitmap(Object source) throws IOException {
        if (source == null) {
            return null;
        }
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof Integer) {
            // BitmapFactory gives null for a vector drawable resource, so such an id fails here,
            // while Glide loads it as a Drawable.
            return BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        }
        if (source instanceof File) {
            return BitmapFactory.decodeFile(((File) source).getAbsolutePath());
        }
        if (source instanceof Uri) {
            try (InputStream in = context.getContentResolver().openInputStream((Uri) source)) {
                return BitmapFactory.decodeStream(in);
            }
        }
        if (source instanceof GlideUrl) {
            return download(((GlideUrl) source).toStringUrl(), ((GlideUrl) source).getHeaders());
        }
        String text = source.toString();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            return download(text, null);
        }
        if (text.startsWith("content:") || text.startsWith("android.resource:") || text.startsWith("file:")) {
            return decodeBitmap(Uri.parse(text));
        }
        return BitmapFactory.decodeFile(text);
    }

    private Bitmap download(String url, @Nullable Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
