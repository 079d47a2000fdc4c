/*
 * Base binding for a two-button dialog that exposes its cancel and ok text views, which subclasses
 * pass in after locating them. Its static inflate builds the binding straight from a dialog layout
 * resource.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
  public static final int NO_ID;

  static {
    NO_ID = 0;
  }

  // views
  @NonNull
  public final TextView cancelView;
  @NonNull
  public final TextView okView;
  public ConfirmDialogBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
        TextView cancelView
    , TextView okView
  ) {
    super(bindingComponent, root, 0);
    this.cancelView = cancelView;
    this.okView = okView;
  }

  @NonNull
  public static ConfirmDialogBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil returns the binding registered for this layout, and attaches the inflated
    // root to parent only when attachToParent is true.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.cocrlye.baby.vpn.app.R.layout.dialog_try_again, parent, attachToParent);
  }
}
