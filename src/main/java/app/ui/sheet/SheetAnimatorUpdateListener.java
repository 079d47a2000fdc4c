/*
 * Forwards each frame of a ValueAnimator to the bottom sheet's shape, so that the shape's
 * interpolation follows the animation.
 */
package app.ui.sheet;

import shape.SheetShape;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Слушатель обновления аниматора для листа.
 */
public final class SheetAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public SheetAnimatorUpdateListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    // Передаёт текущее значение анимации в форму листа, если она задана
    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast assumes the animator yields Float values, as one built with ofFloat does. Other
        // value types throw ClassCastException.
        float slideOffset = ((Float) animator.getAnimatedValue()).floatValue();
        // The field is read again on every frame, so a shape set or cleared later takes effect at
        // the next update. A null shape skips the frame.
        SheetShape callback = this.behavior.TQItZ;
        if (callback != null) {
            callback.setInterpolation(slideOffset);
        }
    }

    public final BottomSheetBehavior behavior;
}
