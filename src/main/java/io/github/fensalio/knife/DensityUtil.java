package io.github.fensalio.knife;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;
import name.sydalia.template.Metadata;
import org.jetbrains.annotations.NotNull;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\0\f\n\u0002\u0010\u0004\n\u0002\u0010\u0007\n\u0002\b\u0004\"\u0017\u0010\u0004\u001a\u00020\u0001*\u00020\08G@\u0006\u00a2\u0006\u0006\u001a\u0004\b\u0002\u0010\u0003\u00a8\u0006\u0005"},
   d2 = {"", "", "a", "(Ljava/lang/Number;)F", "dp2px", "knife_release"},
   k = 2,
   mv = {1, 4, 2}
)
public final class DensityUtil {
   public static final float dp2px(@NotNull Number number) {
      Intrinsics.checkNotNullParameter(number, "$this$dp2px");
      float value = number.floatValue();
      return (float)Math.rint(value * Resources.getSystem().getDisplayMetrics().density);
   }
}
