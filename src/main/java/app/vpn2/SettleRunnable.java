/*
 * Deferred task that moves a side sheet to a stored target state when it runs. It does nothing
 * when the behavior's child reference yields null.
 */
package app.vpn2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable {
    public final int targetState;
    public final SideSheetBehavior view;

    public SettleRunnable(SideSheetBehavior viewRef, int targetState) {
        this.view = viewRef;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        SideSheetBehavior behavior = this.view;
        int targetState = this.targetState;
        // The reference can return null, so the view must be checked before use.
        View child = (View) behavior.rtKfB.get();
        if (child != null) {
            behavior.IQYg5(child, targetState, false);
        }
    }
}
