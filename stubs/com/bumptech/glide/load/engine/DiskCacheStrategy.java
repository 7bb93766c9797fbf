/*
 * Stand-in for Glide's DiskCacheStrategy (see Glide.java).
 */
package com.bumptech.glide.load.engine;

/**
 * Glide also defines ALL, DATA, RESOURCE and AUTOMATIC.
 */
public enum DiskCacheStrategy {
    NONE
}
