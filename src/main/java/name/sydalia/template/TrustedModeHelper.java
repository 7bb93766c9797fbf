/*
 * Picks a display mode from a Bundle. Id 1 is read by v1.b.b; any other id, including a missing
 * key that reads as 0, gives a new v1.a.
 */
package name.sydalia.template;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class TrustedModeHelper {
   @NonNull
   public static v1 fromBundle(@NonNull Bundle bundle) {
      v1 mode;
      if (bundle.getInt("androidx.browser.trusted.displaymode.KEY_ID") != 1) {
         mode = new v1.a();
      } else {
         mode = v1.b.b(bundle);
      }

      return mode;
   }
}
