/*
 * Binds a text dialog layout with a description and two buttons, mapping three ids into a
 * four-slot array and passing the cancel and ok views to the base class. The description view is
 * located but not kept. With no variables, executeBindings only clears the flag set at
 * construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

@SuppressWarnings("unchecked") public final class TextDialogBinding extends ConfirmDialogBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_des, 1);
    sViewsWithIds.put(R.id.tv_cancel, 2);
    sViewsWithIds.put(R.id.tv_ok, 3);
  }

  public long dirtyFlags = -1L;

  public TextDialogBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }
  private TextDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Cancel is tv_cancel at slot 2 and ok is tv_ok at slot 3, in the base constructor's order.
    super(bindingComponent, root
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // hasPendingBindings stays true from here until the scheduled pass clears dirtyFlags.
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
            dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change is reported as not handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables, so every id is refused.
    return false;
  }
}
