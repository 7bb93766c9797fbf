/*
 * Holds fixed build constants: debugging off, release build type, application id.
 */
package io.github.fensalio.knife;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "io.github.fensalio.knife";
    public static final String BUILD_TYPE = "release";
}
