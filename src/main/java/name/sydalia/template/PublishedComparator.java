package name.sydalia.template;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import name.sydalia.rss.entity.XContent;

// Orders contents newest first by their published date.
public final class PublishedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // second is read first. A non-XContent argument throws ClassCastException at the cast.
        return ComparisonsKt.compareValues(((XContent) second).getPublished(), ((XContent) first).getPublished());
    }
}
