package name.sydalia.template;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// orders cloud files by last modification, newest first
public final class ResourceComparator<T> implements Comparator<T> {
    /**
     * Arguments are swapped, so later times sort first; a non-CloudFile argument throws
     * ClassCastException.
     */
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((CloudFile)second).getLastModified(), ((CloudFile)first).getLastModified());
    }
}
