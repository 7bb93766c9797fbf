/*
 * Stand-in for Lottie's LottieAnimationView (an animation renderer, not rebuilt): a plain view that
 * remembers that its animation was started.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {
    private boolean animating;

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
        // Sets a flag only; nothing is drawn, and isAnimating stays true.
        animating = true;
    }

    public boolean isAnimating() {
        return animating;
    }
}
