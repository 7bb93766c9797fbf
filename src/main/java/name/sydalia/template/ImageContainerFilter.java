/*
 * Widens the base class's sibling test. A sibling is kept when the inherited l0 keeps it, or when
 * it is an image container. An image container is an element that matches the pattern, has at
 * least one result for "img", and has every such result match as well. Matching tests one string
 * built from two of the element's values.
 */
package name.sydalia.template;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class ImageContainerFilter extends az1 {
   @NotNull
   private final vy1 regExExtended;

   @Override
   protected boolean l0(@NotNull md2 sibling) {
      Intrinsics.checkParameterIsNotNull(sibling, "sibling");
      boolean keep;
      // The inherited test runs first; the image check is reached only when that test rejects the
      // sibling.
      if (!super.l0(sibling) && !this.isImageContainer(sibling)) {
         keep = false;
      } else {
         keep = true;
      }

      return keep;
   }

   // true when the element matches the pattern and so does every image inside it
   protected boolean isImageContainer(@NotNull md2 element) {
      Intrinsics.checkParameterIsNotNull(element, "element");
      te2 images = element.o2("img");
      // An element with no images is never a container. The loop returns false on the first image
      // that fails the pattern and true once all of them pass.
      if (images.size() > 0 && this.matchesRegEx(element)) {
         Intrinsics.checkExpressionValueIsNotNull(images, "images");
         Iterator iterator = ((Iterable)images).iterator();

         while(true) {
            boolean result;
            if (iterator.hasNext()) {
               md2 image = (md2)iterator.next();
               Intrinsics.checkExpressionValueIsNotNull(image, "image");
               if (this.matchesRegEx(image)) {
                  continue;
               }

               result = false;
            } else {
               result = true;
            }

            return result;
         }
      } else {
         return false;
      }
   }

   @NotNull
   protected final vy1 getRegExExtended() {
      return this.regExExtended;
   }

   protected boolean matchesRegEx(@NotNull md2 element) {
      Intrinsics.checkParameterIsNotNull(element, "element");
      // The two values are joined with a single space so that one pattern can match either of
      // them.
      String idAndClass = element.J1() + " " + element.S0();
      return this.regExExtended.x(idAndClass);
   }

   public ImageContainerFilter(@NotNull zy1 options, @NotNull vy1 regExExtended) {
      // The same pattern goes to the superclass and is also kept here for matchesRegEx.
      super(options, regExExtended);
      Intrinsics.checkParameterIsNotNull(options, "options");
      Intrinsics.checkParameterIsNotNull(regExExtended, "regExExtended");
      this.regExExtended = regExExtended;
   }
}
