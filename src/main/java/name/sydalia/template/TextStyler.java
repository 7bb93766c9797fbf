package name.sydalia.template;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Collection;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0004\n\u0002\b\u0003\n\u0002\u0010\u0007\n\u0002\b\u0006\b\u00c6\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b$\u0010%J\u0011\u0010\u0004\u001a\u00020\u0003*\u00020\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005J\u001b\u0010\n\u001a\u00020\t*\u00020\u00062\b\b\u0001\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\n\u0010\u000bJ7\u0010\u0010\u001a\u00020\t*\u00020\u00062\b\u0010\f\u001a\u0004\u0018\u00010\u00072\u0006\u0010\r\u001a\u00020\u00072\b\b\u0002\u0010\u000e\u001a\u00020\u00072\b\b\u0002\u0010\u000f\u001a\u00020\u0007\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u0011\u0010\u0013\u001a\u00020\u0012*\u00020\u0012\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u0011\u0010\u0015\u001a\u00020\u0012*\u00020\u0012\u00a2\u0006\u0004\b\u0015\u0010\u0014J\u001d\u0010\u0018\u001a\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0017*\u00020\u0016\u00a2\u0006\u0004\b\u0018\u0010\u0019J5\u0010\u001a\u001a\u00020\t*\u00020\u00062\u0006\u0010\f\u001a\u00020\u00072\u0006\u0010\r\u001a\u00020\u00072\b\b\u0002\u0010\u000e\u001a\u00020\u00072\b\b\u0002\u0010\u000f\u001a\u00020\u0007\u00a2\u0006\u0004\b\u001a\u0010\u001bR\u0017\u0010\u001f\u001a\u00020\u0007*\u00020\u001c8G@\u0006\u00a2\u0006\u0006\u001a\u0004\b\u001d\u0010\u001eR\u0017\u0010#\u001a\u00020 *\u00020\u001c8G@\u0006\u00a2\u0006\u0006\u001a\u0004\b!\u0010\"\u00a8\u0006&",
   d2 = {"Lname/sydalia/template/bq1;", "", "Landroid/content/Context;", "", "d", "(Landroid/content/Context;)Z", "Landroid/widget/TextView;", "", "textColor", "Lname/sydalia/template/ex0;", "i", "(Landroid/widget/TextView;I)V", "leftIcon", "size", "drawablePadding", "tintColor", "e", "(Landroid/widget/TextView;Ljava/lang/Integer;III)V", "", "k", "(Ljava/lang/String;)Ljava/lang/String;", "j", "Landroid/widget/EditText;", "Lname/sydalia/template/nv0;", "c", "(Landroid/widget/EditText;)Lname/sydalia/template/nv0;", "g", "(Landroid/widget/TextView;IIII)V", "", "b", "(Ljava/lang/Number;)I", "dp2pxInt", "", "a", "(Ljava/lang/Number;)F", "dp2px", "<init>", "()V", "base_release"},
   k = 1,
   mv = {1, 4, 2}
)
public final class TextStyler {
   @NonNull
   public static final TextStyler INSTANCE;

   private TextStyler() {
   }

   public final float dp2px(@NonNull Number number) {
      Intrinsics.checkNotNullParameter(number, "number");
      float value = number.floatValue();
      return (float)Math.rint(value * Resources.getSystem().getDisplayMetrics().density);
   }

   public final int dp2pxInt(@NonNull Number number) {
      Intrinsics.checkNotNullParameter(number, "number");
      float value = number.floatValue();
      return (int)(float)Math.rint(value * Resources.getSystem().getDisplayMetrics().density);
   }

   @NonNull
   public final Pair<Integer, Integer> getCurrentPosition(@NonNull EditText editText) {
      Intrinsics.checkNotNullParameter(editText, "editText");
      if (editText.getLayout() == null) {
         return new Pair<>(0, 0);
      } else {
         int selectionStart = editText.getSelectionStart();
         Layout layout = editText.getLayout();
         int line = layout.getLineForOffset(selectionStart);
         int baseline = layout.getLineBaseline(line);
         layout.getLineForVertical(line);
         int top = layout.getLineAscent(line);
         float x = layout.getPrimaryHorizontal(selectionStart);
         top += baseline;
         int scrollY = editText.getScrollY();
         float y = (float)(top - scrollY);
         return new Pair<>(Integer.valueOf((int)x), Integer.valueOf((int)y));
      }
   }

   public final boolean isChromeSupported(@NonNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
      serviceIntent.setPackage("com.android.chrome");
      Collection services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
      Intrinsics.checkNotNullExpressionValue(services, "packageManager.queryInte…ervices(serviceIntent, 0)");
      return !(services == null || services.isEmpty());
   }

   public final void leftIcon(@NonNull TextView view, @Nullable Integer icon, int size, int drawablePadding, int tintColor) {
      Intrinsics.checkNotNullParameter(view, "view");
      if (icon != null) {
         Drawable drawable = ContextCompat.getDrawable(view.getContext(), icon.intValue());
         if (drawable != null) {
            int width = (int)this.dp2px(Integer.valueOf(size));
            int height = (int)this.dp2px(Integer.valueOf(size));
            drawable.setBounds(0, 0, width, height);
         }

         if (drawable != null) {
            tintColor = ContextCompat.getColor(view.getContext(), tintColor);
            drawable.setTint(tintColor);
         }

         view.setCompoundDrawablesRelative(drawable, null, null, null);
         drawablePadding = (int)this.dp2px(drawablePadding);
         view.setCompoundDrawablePadding(drawablePadding);
      } else {
         view.setCompoundDrawablesRelative(null, null, null, null);
      }

   }

   // Fills in the default padding and tint colour for the arguments flagged in mask.
   public static void leftIcon$default(TextStyler textStyler, TextView view, Integer icon, int size, int drawablePadding, int tintColor, int mask, Object marker) {
      int padding;
      if ((mask & 4) != 0) {
         padding = 2;
      } else {
         padding = drawablePadding;
      }

      int tint;
      if ((mask & 8) != 0) {
         tint = R.color.icon_tint;
      } else {
         tint = tintColor;
      }

      textStyler.leftIcon(view, icon, size, padding, tint);
   }

   public final void rightIcon(@NonNull TextView view, int icon, int size, int drawablePadding, int tintColor) {
      Intrinsics.checkNotNullParameter(view, "view");
      Drawable drawable = ContextCompat.getDrawable(view.getContext(), icon);
      if (drawable != null) {
         int width = (int)this.dp2px(Integer.valueOf(size));
         int height = (int)this.dp2px(Integer.valueOf(size));
         drawable.setBounds(0, 0, width, height);
      }

      if (drawable != null) {
         tintColor = ContextCompat.getColor(view.getContext(), tintColor);
         drawable.setTint(tintColor);
      }

      view.setCompoundDrawablesRelative(null, null, drawable, null);
      drawablePadding = (int)this.dp2px(drawablePadding);
      view.setCompoundDrawablePadding(drawablePadding);
   }

   // Fills in the default padding and tint colour for the arguments flagged in mask.
   public static void rightIcon$default(TextStyler textStyler, TextView view, int icon, int size, int drawablePadding, int tintColor, int mask, Object marker) {
      int padding;
      if ((mask & 4) != 0) {
         padding = 2;
      } else {
         padding = drawablePadding;
      }

      int tint;
      if ((mask & 8) != 0) {
         tint = R.color.icon_tint;
      } else {
         tint = tintColor;
      }

      textStyler.rightIcon(view, icon, size, padding, tint);
   }

   public final void textColor(@NonNull TextView view, @ColorRes int colorRes) {
      Intrinsics.checkNotNullParameter(view, "view");
      colorRes = ContextCompat.getColor(view.getContext(), colorRes);
      view.setTextColor(colorRes);
   }

   @NonNull
   public final String toInBoxContent(@NonNull String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      return new Regex("@\\((.*?)\\)").replace(text, "[[$1]]");
   }

   @NonNull
   public final String toMemosContent(@NonNull String text) {
      Intrinsics.checkNotNullParameter(text, "text");
      return new Regex("\\[\\[(.*?)\\]\\]").replace(text, "@($1)");
   }

   static {
      INSTANCE = new TextStyler();
   }
}
