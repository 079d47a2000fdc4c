/*
 * Binds a dialog layout whose text and icon come from fixed resources rather than variables. The
 * first pass after construction or invalidateAll styles actionButton with a resource color and the
 * dp_12 size, sets the ic_skip_1 drawable on skipIcon, makes rootLayout neither clickable nor
 * focusable, and clears the button text. Views are mapped into a 7-slot array and four go to
 * BaseDialogBinding. Flags are copied and cleared under the lock before use.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SkipAdBinding extends BaseDialogBinding {


    /**
     * Slots 0 to 3 are not listed; they come from binding tags, and the constructor clears the
     * tags on all four.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.status_bar_view, 4);
        viewIdToIndex.put(R.id.navigation_bar_view, 5);
        viewIdToIndex.put(R.id.tv_ok_btn, 6);
    }


    public final @NonNull ImageView skipIcon;

    /**
     * Bits 1 and 2 are set by onFieldChange for slots 0 and 1; 8 is the full refresh written by
     * the constructor and invalidateAll.
     */
    public long dirtyFlags = -1L;

    public SkipAdBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIdToIndex));
    }

    // Receives the views mapped from the layout so they can be handed to the base constructor.
    private SkipAdBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Base arguments: rootLayout from slot 1, navigationBar from 5, statusBar from 4,
        // actionButton from 3.
        super(component, root, (ConstraintLayout) bindings[1], (View) bindings[5], (View) bindings[4],
                (TextView) bindings[3]);
        ((ConstraintLayout) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.skipIcon = (ImageView) bindings[2];
        this.skipIcon.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        float dimen_12 = 0.0F;
        int colorA695Ff;
        Drawable loadDrawable;
        long dirtyFlags;
        synchronized ( this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                // Passing null detaches any observable held in slot 0; slot 1 gets the same below.
                super.updateRegistration(0, (androidx.databinding.Observable) null);
            }

            if ((dirtyFlags & 14L) != 0L) {
                super.updateRegistration(1, (androidx.databinding.Observable) null);

                if ((dirtyFlags & 14L) != 0L) {
                    dirtyFlags = dirtyFlags | 256L | 64L | 16L;
                }
                colorA695Ff =
                        ViewDataBinding.getColorFromResource(this.actionButton, R.color.color_a695ff);
                final Resources resources = this.actionButton.getResources();
                // getDimension returns pixels for the current density, which matches
                // TextViewBindingAdapter.setTextSize, since it sets the size in pixel units.
                dimen_12 = resources.getDimension(R.dimen.dp_12);
                loadDrawable =
                        AppCompatResources.getDrawable(this.skipIcon.getContext(), R.drawable.ic_skip_1);
            } else {
                colorA695Ff = 0;
                loadDrawable = null;
            }
        } else {
            colorA695Ff = 0;
            loadDrawable = null;
        }
        // 14 = 2|4|8, so the styling runs on the initial 8 or after a slot-1 change; 13 = 1|4|8
        // governs the text clear.
        if ((dirtyFlags & 14L) != 0L) {
            this.rootLayout.setClickable(false);
            this.rootLayout.setFocusable(false);
            this.skipIcon.setImageDrawable(loadDrawable);
            TextViewBindingAdapter.setTextSize(this.actionButton, dimen_12);
            this.actionButton.setTextColor(colorA695Ff);
        }
        if ((dirtyFlags & 13L) != 0L) {
            // The adapter leaves the view untouched when its text is already empty, so this only
            // erases text set since the last pass.
            TextViewBindingAdapter.setText(this.actionButton, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }


    @Override
    public final boolean onFieldChange(
            int j, Object obj, int i) {
        switch (j) {

            default:
                return false;

            case 0:
            {
                ObservableField field = (ObservableField) obj;
                if (i == 0) {
                    synchronized ( this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
            }
            break;

            case 1:
            {
                ObservableField field = (ObservableField) obj;
                if (i == 0) {
                    synchronized ( this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        }

        return false;
    }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable: returns false for any id.
    return false;
  }
}
