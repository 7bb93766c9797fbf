/*
 * Blends two ARGB colors by a fraction. The red, green and blue channels are converted from sRGB
 * to linear light, interpolated, and converted back, while alpha is interpolated directly.
 * toLinear and toSrgb are inverse transfer curves used only by blendColors.
 */
package name.sydalia.template;

public class ColorBlender {
   // sRGB component to linear light
   private static float toLinear(float value) {
      float result;
      // Inputs are channel fractions from 0 to 1. Below the 0.04045 cutoff the curve is a straight
      // line, and above it a power of 2.4; for example, 0.5 maps to about 0.214.
      if (value <= 0.04045F) {
         result = value / 12.92F;
      } else {
         result = (float)Math.pow((value + 0.055F) / 1.055F, 2.4F);
      }

      return result;
   }

   // linear light component back to sRGB
   private static float toSrgb(float value) {
      float result;
      // The 0.0031308 cutoff is where toLinear's straight segment ends, so the two functions undo
      // each other; for example, linear 0.5 gives about 0.735 in sRGB.
      if (value <= 0.0031308F) {
         result = value * 12.92F;
      } else {
         result = (float)(Math.pow(value, 1.0F / 2.4F) * 1.055F - 0.055F);
      }

      return result;
   }

   // interpolates the color channels in linear space and alpha directly
   public static int blendColors(float fraction, int startColor, int endColor) {
      // Identical colors are returned unchanged, skipping all the conversions.
      if (startColor == endColor) {
         return startColor;
      } else {
         float startAlpha = (startColor >> 24 & 255) / 255.0F;
         float startRed = toLinear((startColor >> 16 & 255) / 255.0F);
         float startGreen = toLinear((startColor >> 8 & 255) / 255.0F);
         float startBlue = toLinear((startColor & 255) / 255.0F);
         float endRed = toLinear((endColor >> 16 & 255) / 255.0F);
         float endGreen = toLinear((endColor >> 8 & 255) / 255.0F);
         float endBlue = toLinear((endColor & 255) / 255.0F);
         // Mixing in linear light makes black and white at fraction 0.5 come out near 188 per
         // channel rather than 128. The fraction is not clamped: 0 yields the start channels and 1
         // the end channels.
         float red = toSrgb(startRed + (endRed - startRed) * fraction) * 255.0F;
         float green = toSrgb(startGreen + (endGreen - startGreen) * fraction) * 255.0F;
         float blue = toSrgb(startBlue + (endBlue - startBlue) * fraction) * 255.0F;
         // Alpha is mixed without conversion. Shifting right by 24 and masking with 255 reads the
         // top byte correctly even when the packed int is negative.
         int alpha = Math.round((startAlpha + ((endColor >> 24 & 255) / 255.0F - startAlpha) * fraction) * 255.0F);
         return Math.round(red) << 16 | alpha << 24 | Math.round(green) << 8 | Math.round(blue);
      }
   }
}
