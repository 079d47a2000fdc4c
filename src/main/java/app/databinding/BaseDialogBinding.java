/*
 * Holds the four views shared by its data binding subclasses: a root ConstraintLayout, navigation
 * and status bar views, and a TextView used as the action button.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {
  public BaseDialogBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      View navigationBar, View statusBar, TextView actionButton) {
    // 2 is the number of observable slots a subclass may register, ids 0 and 1.
    super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.navigationBar = navigationBar;
        this.statusBar = statusBar;
        this.actionButton = actionButton;
  }

  public final @NonNull ConstraintLayout rootLayout;

  public final @NonNull View navigationBar;

  public final @NonNull View statusBar;

  public final @NonNull TextView actionButton;
}
