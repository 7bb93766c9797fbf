/*
 * Base for value providers that hold a list of Keyframe entries, built either from one value or
 * from a given list.
 */
package name.sydalia.template;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

abstract class ValueList<V, O> implements ValueProvider<V, O> {
    final List<Keyframe<V>> values;

    ValueList(V value) {
        this(Collections.singletonList(new Keyframe<>(value)));
    }

    ValueList(List<Keyframe<V>> values) {
        this.values = values;
    }

    @Override
    public List<Keyframe<V>> getValues() {
        return values;
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static, as does a single keyframe that reports itself static;
        // two or more keyframes never do.
        return values.isEmpty() || (values.size() == 1 && values.get(0).isStatic());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        if (!values.isEmpty()) {
            sb.append("values=").append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
