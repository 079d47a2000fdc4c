package app.ui.sheet;

import view.ViewAction;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Действие над view, которое передаёт поведению листа сохранённое состояние.
 */
public final class CollapseOnClickListener implements ViewAction {

    public CollapseOnClickListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    // Передаёт состояние поведению листа; всегда возвращает true (действие обработано)
    @Override
    public final boolean perform(View view) {
        // The state is fixed at construction, so every perform call applies the same value.
        this.behavior.MsQOl(this.state);
        return true;
    }

    public final BottomSheetBehavior behavior;
    public final int state;
}
