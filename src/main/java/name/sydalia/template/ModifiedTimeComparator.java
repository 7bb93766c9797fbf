/*
 * Elements are cast to File, so any other type throws ClassCastException. Swapping b and a
 * reverses the order.
 */
package name.sydalia.template;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders files newest first by last-modified time
public final class ModifiedTimeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(((File)b).lastModified(), ((File)a).lastModified());
    }
}
