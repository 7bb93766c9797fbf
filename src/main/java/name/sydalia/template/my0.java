/*
 * Gathers many static helpers under one class that cannot be instantiated. Each public method only
 * calls the static method of the same name in oy0, wy0, ty0, py0, uy0, ny0, qy0, sy0 or vy0,
 * passes its arguments in the same order and returns that result where there is one. No state is
 * held and no call order is needed, so callers reach all these helpers through my0 alone.
 */
package name.sydalia.template;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The class is final and has only a private constructor, so it is used only through static calls.
 * It extends wy0, but each forward names its target class, so a call such as wy0.I5 resolves in
 * wy0 and never loops back into the method of the same name here.
 */
public final class my0 extends wy0 {
    @hc2
    public static <T> List<T> E() {
        return oy0.E();
    }

    @hc2
    public static gb1 F(@hc2 Collection<?> collection) {
        return oy0.F(collection);
    }

    public static <T> int G(@hc2 List<? extends T> list) {
        return oy0.G(list);
    }

    @hc2
    public static <T> List<T> I5(@hc2 Iterable<? extends T> iterable) {
        return wy0.I5(iterable);
    }

    public static <T> boolean J1(@hc2 Iterable<? extends T> iterable, T t) {
        return wy0.J1(iterable, t);
    }

    @hc2
    public static long[] J5(@hc2 Collection<Long> collection) {
        // The Collection<Long> is passed through as it is; the long array is produced by wy0.J5.
        return wy0.J5(collection);
    }

    @hc2
    public static <T> List<T> K4(@hc2 Iterable<? extends T> iterable) {
        return wy0.K4(iterable);
    }

    @hc2
    public static <T> List<T> L(@hc2 T... tArr) {
        // The varargs parameter is passed on as a single array, so callers may give separate
        // elements or an existing T[].
        return oy0.L(tArr);
    }

    @hc2
    public static <T> List<T> L5(@hc2 Collection<? extends T> collection) {
        return wy0.L5(collection);
    }

    @hc2
    public static <T> Set<T> M5(@hc2 Iterable<? extends T> iterable) {
        return wy0.M5(iterable);
    }

    @hc2
    public static <T> List<T> N(@hc2 T... tArr) {
        return oy0.N(tArr);
    }

    @jx0(markerClass = ku0.class)
    @zv0(version = "1.4")
    public static <T> T N0(@hc2 List<T> list) {
        return ty0.N0(list);
    }

    @hc2
    public static <T> Set<T> N5(@hc2 Iterable<? extends T> iterable) {
        return wy0.N5(iterable);
    }

    @hc2
    public static <T> List<T> P(@hc2 T... tArr) {
        return oy0.P(tArr);
    }

    public static <T> boolean P0(@hc2 Iterable<? extends T> iterable, @hc2 k61<? super T, Boolean> function1) {
        return ty0.P0(iterable, function1);
    }

    @hc2
    public static <T> List<T> P1(@hc2 Iterable<? extends T> iterable, int i) {
        return wy0.P1(iterable, i);
    }

    @hc2
    public static <T> List<T> Q(@hc2 List<? extends T> list) {
        return oy0.Q(list);
    }

    @hc2
    public static <T> List<T> Q1(@hc2 List<? extends T> list, int i) {
        return wy0.Q1(list, i);
    }

    public static <T> int Q2(@hc2 List<? extends T> list, T t) {
        return wy0.Q2(list, t);
    }

    public static <T> T S4(@hc2 Iterable<? extends T> iterable) {
        return wy0.S4(iterable);
    }

    @tv0
    @zv0(version = "1.3")
    public static void V() {
        oy0.V();
    }

    @tv0
    @zv0(version = "1.3")
    public static void W() {
        oy0.W();
    }

    public static Appendable X2(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, k61 function1, int i2, Object obj) {
        // All ten arguments, including the trailing int and Object, are passed through in order,
        // and no defaults are filled in here. The raw Iterable and k61 types mean no generic
        // checking happens at this call.
        return wy0.X2(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    @ic2
    @zv0(version = "1.4")
    public static <T extends Comparable<? super T>> T X3(@hc2 Iterable<? extends T> iterable) {
        return wy0.X3(iterable);
    }

    @ic2
    public static <T> T X4(@hc2 List<? extends T> list) {
        return wy0.X4(list);
    }

    @tv0
    public static <T> int Y(@hc2 Iterable<? extends T> iterable, int i) {
        return py0.Y(iterable, i);
    }

    @hc2
    @k51(name = "asReversedMutable")
    public static <T> List<T> Z0(@hc2 List<T> list) {
        return uy0.Z0(list);
    }

    public static String Z2(Iterable iterable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, k61 function1, int i2, Object obj) {
        // Works like X2 but has no Appendable, and returns the String that wy0.Z2 gives for the
        // nine arguments.
        return wy0.Z2(iterable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    @hc2
    @ku0
    @tv0
    @zv0(version = "1.3")
    public static <E> List<E> a(@hc2 List<E> list) {
        return ny0.a(list);
    }

    @hc2
    public static <T> Collection<T> a0(@hc2 Iterable<? extends T> iterable) {
        return py0.a0(iterable);
    }

    @hc2
    public static <T> List<T> c0(@hc2 Iterable<? extends Iterable<? extends T>> iterable) {
        return py0.c0(iterable);
    }

    public static <T> T c3(@hc2 List<? extends T> list) {
        return wy0.c3(list);
    }

    @hc2
    public static <T extends Comparable<? super T>> List<T> d5(@hc2 Iterable<? extends T> iterable) {
        return wy0.d5(iterable);
    }

    public static <T> void e1(@hc2 List<T> list) {
        vy0.e1(list);
    }

    @hc2
    public static <T> Iterator<T> f0(@hc2 Enumeration<T> enumeration) {
        return qy0.f0(enumeration);
    }

    @hc2
    public static <T> List<T> h5(@hc2 Iterable<? extends T> iterable, @hc2 Comparator<? super T> comparator) {
        return wy0.h5(iterable, comparator);
    }

    @hc2
    @ku0
    @tv0
    @zv0(version = "1.3")
    public static <E> List<E> i() {
        return ny0.i();
    }

    @hc2
    @ku0
    @tv0
    @zv0(version = "1.3")
    public static <E> List<E> j(int i) {
        return ny0.j(i);
    }

    @hc2
    public static <T> List<T> k(T t) {
        return ny0.k(t);
    }

    /**
     * The bound T extends Comparable<? super T> lets only self-comparable element types compile.
     * p0 below takes an explicit Comparator instead.
     */
    public static <T extends Comparable<? super T>> void m0(@hc2 List<T> list) {
        sy0.m0(list);
    }

    @hc2
    public static <T> md1<T> n1(@hc2 Iterable<? extends T> iterable) {
        return wy0.n1(iterable);
    }

    public static <T> T o2(@hc2 List<? extends T> list) {
        return wy0.o2(list);
    }

    public static <T> void p0(@hc2 List<T> list, @hc2 Comparator<? super T> comparator) {
        sy0.p0(list, comparator);
    }

    /**
     * q0, r0 and s0 take the same kind of arguments: a target collection of a supertype of T and a
     * source of T elements. The source is an Iterable here, an md1 in r0 and an array in s0. Each
     * returns the boolean from its ty0 counterpart.
     */
    public static <T> boolean q0(@hc2 Collection<? super T> collection, @hc2 Iterable<? extends T> iterable) {
        return ty0.q0(collection, iterable);
    }

    @hc2
    public static <T> List<T> q4(@hc2 Collection<? extends T> collection, @hc2 Iterable<? extends T> iterable) {
        // q4 and r4 take a collection of T plus either an Iterable or a single element, and return
        // the List that wy0 gives.
        return wy0.q4(collection, iterable);
    }

    public static <T> boolean r0(@hc2 Collection<? super T> collection, @hc2 md1<? extends T> sequence) {
        return ty0.r0(collection, sequence);
    }

    @hc2
    public static <T> List<T> r4(@hc2 Collection<? extends T> collection, T t) {
        return wy0.r4(collection, t);
    }

    public static <T> boolean s0(@hc2 Collection<? super T> collection, @hc2 T[] tArr) {
        return ty0.s0(collection, tArr);
    }

    @ic2
    public static <T> T t2(@hc2 List<? extends T> list) {
        return wy0.t2(list);
    }

    public static int x(List list, Comparable comparable, int i, int i2, int i3, Object obj) {
        // The raw List and Comparable, three ints and an Object go to oy0.x unchanged, and its int
        // result is returned as it is.
        return oy0.x(list, comparable, i, i2, i3, obj);
    }

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     */
    private my0() {
    }
}
