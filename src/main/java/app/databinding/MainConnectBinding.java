/*
 * Binds the main connect screen layout. It maps fifteen ids plus the root into a sixteen-slot
 * array but keeps only three views through the base class: the ad container as the frame
 * container, and the two bar placeholder views. There are no variables, so executeBindings only
 * clears the dirty flag set at construction, and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

@SuppressWarnings("unchecked") public final class MainConnectBinding extends FrameContainerBinding {
  /**
   * The number given for each id is its slot in the bindings array. For example, adContainer lands
   * at 13 and is passed on as the container.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.iv_app_name, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.layout_fast_server, 4);
    sViewsWithIds.put(R.id.serverIcon, 5);
    sViewsWithIds.put(R.id.serverName, 6);
    sViewsWithIds.put(R.id.layout_connect, 7);
    sViewsWithIds.put(R.id.iv_connect_bg, 8);
    sViewsWithIds.put(R.id.centerButton, 9);
    sViewsWithIds.put(R.id.rotateView, 10);
    sViewsWithIds.put(R.id.layout_connect_btn, 11);
    sViewsWithIds.put(R.id.connectText, 12);
    sViewsWithIds.put(R.id.adContainer, 13);
    sViewsWithIds.put(R.id.iv_ad_bg, 14);
    sViewsWithIds.put(R.id.navigation_bar_view, 15);
  }

  public long dirtyFlags = -1L;

  public MainConnectBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
  }
  private MainConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order must match FrameContainerBinding's constructor: container (slot 13), navigation bar
    // (15), status bar (1).
    super(bindingComponent, root
        , (android.widget.FrameLayout) bindings[13]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[1]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The lock keeps writes to dirtyFlags consistent with the reads in hasPendingBindings and
    // executeBindings.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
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
    // With no observed fields, every field change is reported as not handled.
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
    // After this, hasPendingBindings returns true until the next executeBindings clears the flag.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
