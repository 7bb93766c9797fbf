/*
 * Stand-in for Glide's LazyHeaders (see Glide.java): headers built once; a key added twice sends
 * both values, joined with a comma.
 */
package com.bumptech.glide.load.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class LazyHeaders {
    private final Map<String, String> headers;

    LazyHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        /**
         * No default User-Agent here, unlike Glide's builder.
         */
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder addHeader(String key, String value) {
            String old = headers.get(key);
            headers.put(key, old == null ? value : old + "," + value);
            return this;
        }

        public LazyHeaders build() {
            return new LazyHeaders(new LinkedHashMap<>(headers));
        }
    }
}
