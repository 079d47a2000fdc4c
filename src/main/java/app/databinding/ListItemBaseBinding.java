/*
 * Base binding for a screen tied to a SkipViewModel. It exposes a root layout, two bar placeholder
 * views, an ok button and a skip text. setViewModel is left to the subclass, which turns the view
 * model into view updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SkipViewModel;

public abstract class ListItemBaseBinding extends ViewDataBinding {
  public static final int NO_ID;

  static {
    NO_ID = 0;
  }

  // variables
  public SkipViewModel mViewModel;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  public final android.view.View navigationBarView;
  @NonNull
  public final android.view.View statusBarView;
  @NonNull
  public final android.widget.TextView okButton;
  @NonNull
  public final android.widget.TextView skipText;
  public ListItemBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout
    , android.view.View navigationBarView
    , android.view.View statusBarView
    , android.widget.TextView okButton
    , android.widget.TextView skipText
  ) {
    // Reserves two observable-field slots, which the subclass fills with the view model's two
    // observed fields.
    super(bindingComponent, root, 2);
    this.rootLayout = rootLayout;
    this.navigationBarView = navigationBarView;
    this.statusBarView = statusBarView;
    this.okButton = okButton;
    this.skipText = skipText;
  }
  public abstract void setViewModel(@Nullable SkipViewModel ViewModel);

  public SkipViewModel getViewModel() {
    return mViewModel;
  }
}
