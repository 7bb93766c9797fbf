/*
 * Holds empty static methods, each tagged with the Kotlin version it has been available since;
 * none takes arguments, returns a value or has any effect when called.
 */
package name.sydalia.template;

import kotlin.SinceKotlin;

/**
 * The class declares no constructor, so Java supplies its default public one.
 */
public final class TypeAliasesKt {
    @SinceKotlin(
            version = "1.1"
    )
    public static void runtimeException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void nullPointerException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void numberFormatException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void noSuchElementException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void indexOutOfBoundsException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void illegalArgumentException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void illegalStateException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void classCastException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void unsupportedOperationException() {
    }

    /**
     * This method and the next carry version 1.3, while every other method here carries 1.1.
     */
    @SinceKotlin(
            version = "1.3"
    )
    public static void concurrentModificationException() {
    }

    @SinceKotlin(
            version = "1.3"
    )
    public static void arithmeticException() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void assertionError() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void error() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void exception() {
    }

    @SinceKotlin(
            version = "1.1"
    )
    public static void comparator() {
    }
}
