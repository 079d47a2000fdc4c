/*
 * Binds one server row, mapping the icon, name and mark views into a four-slot array and passing
 * them to the base class. It has no variables, so the row's content comes only from code that sets
 * the exposed views directly. Its static inflate creates the row from the item layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

@SuppressWarnings("unchecked") public final class ServerItemBinding extends ImageTextBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers decide the casts in the private constructor: icon 1, name 2, mark 3.
    sViewsWithIds.put(R.id.serverIcon, 1);
    sViewsWithIds.put(R.id.serverName, 2);
    sViewsWithIds.put(R.id.mark, 3);
  }

  public long dirtyFlags = -1L;

  public ServerItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
  }
  private ServerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is mark, icon, name, so the slots go 3, 1, 2.
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // The first executeBindings only clears dirtyFlags back to 0.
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
    // Returning false tells callers that no variable id is accepted.
    return false;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Pass false for attachToParent when the parent adds the row itself, as RecyclerView does with
    // item views.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.item_ss, parent, attachToParent);
  }
}
