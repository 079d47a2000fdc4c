/*
 * Wraps a side sheet behavior and reports a distance from two of its fields, clamped at zero. For
 * example 300 and 120 give 180, while 120 and 300 give 0.
 */
package app.vpn2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class HiddenOffset extends OffsetBase {
    public final SideSheetBehavior<? extends View> sheet;

    public HiddenOffset(SideSheetBehavior<? extends View> sideSheet) {
        this.sheet = sideSheet;
    }

    public final int getHiddenDistance() {
        return Math.max(0, this.sheet.y35Sy - this.sheet.Xv0Gp);
    }
}
