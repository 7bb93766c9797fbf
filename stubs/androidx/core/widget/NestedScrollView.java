/*
 * Stand-in for androidx.core.widget.NestedScrollView (Google's repository is out of reach here):
 * the platform ScrollView.
 */
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    /**
     * Unlike the library, there is no single-argument constructor.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
