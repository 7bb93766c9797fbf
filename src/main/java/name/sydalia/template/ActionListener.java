/*
 * Callback that receives the menu item an action came from.
 */
package name.sydalia.template;

import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface ActionListener {
    void onAction(@NonNull MenuItem menuItem);
}
