/*
 * Binds a loading overlay layout that has a status-bar view, a navigation-bar view and a progress
 * bar, but no variables or expressions. The constructor maps the views, hands them to the base
 * class and schedules one pass of executeBindings. That pass only clears dirtyFlags, and
 * hasPendingBindings reports true until it has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

@SuppressWarnings("unchecked") public final class LoadingOverlayBinding extends LoadingBaseBinding {
  /**
   * Maps each view id to its slot in the array built by mapBindings; slot 0 is the layout root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.navigation_bar_view, 2);
    sViewsWithIds.put(R.id.pb_loading, 3);
  }

  /**
   * All bits are set until the constructor replaces the value with 0x1.
   */
  public long dirtyFlags = -1L;

  public LoadingOverlayBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    // Four slots: the root plus the three ids above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }
  private LoadingOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is navigation bar (slot 2), progress bar (slot 3), status bar (slot 1).
    super(bindingComponent, root
        , (android.view.View) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        , (android.view.View) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil find this binding from the root view later.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Defers executeBindings to a later frame instead of running it here.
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
    return false;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Inflated with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_ll, null, false);
  }
}
