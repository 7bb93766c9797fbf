/*
 * Stand-in for Glide (com.github.bumptech.glide, not served here): with(...) gives a RequestManager
 * whose requests really load a file, content URI, resource id, bitmap or http URL off the main
 * thread and hand the result to an ImageView or a target on the main thread. No caching.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public final class Glide {
    private Glide() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return new RequestManager(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Fragment fragment) {
        // No lifecycle binding here; Glide ties requests to the fragment.
        return new RequestManager(fragment.requireContext());
    }
}
