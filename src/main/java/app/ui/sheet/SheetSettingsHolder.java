/*
 * ViewHelper callback that only carries a bottom sheet behavior and a boolean flag. It declares no
 * methods of its own, so callers read the two final fields directly.
 */
package app.ui.sheet;

import widget.ViewHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Обратный вызов, хранящий поведение листа и логический флаг.
 */
public final class SheetSettingsHolder implements ViewHelper.Callback {

    public SheetSettingsHolder(BottomSheetBehavior behavior, boolean skipCollapsed) {
        this.behavior = behavior;
        this.skipCollapsed = skipCollapsed;
    }

    public final BottomSheetBehavior behavior;
    public final boolean skipCollapsed;
}
