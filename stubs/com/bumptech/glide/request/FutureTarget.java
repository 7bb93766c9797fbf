/*
 * Stand-in for Glide's FutureTarget (see Glide.java): the result of submit(), got by blocking.
 */
package com.bumptech.glide.request;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A class here; Glide's is an interface extending Target.
 */
public class FutureTarget<R> extends FutureTask<R> {
    public FutureTarget(Callable<R> callable) {
        super(callable);
    }
}
