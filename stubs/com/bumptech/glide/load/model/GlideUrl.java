/*
 * Stand-in for Glide's GlideUrl (see Glide.java): an http URL with the headers sent with it.
 */
package com.bumptech.glide.load.model;

import androidx.annotation.Nullable;

import java.util.Map;

public class GlideUrl {
    private final String url;
    private final LazyHeaders headers;

    /**
     * Glide throws on an empty url; this keeps it.
     */
    public GlideUrl(@Nullable String url, LazyHeaders headers) {
        this.url = url;
        this.headers = headers;
    }

    public String toStringUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public String toString() {
        return url;
    }
}
