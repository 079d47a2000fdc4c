/*
 * Holds the views and the PageViewModel shared by its data binding subclasses. The subclass maps
 * the views from its layout and passes them in, and setViewModel is left to the subclass, which
 * decides how a new model reaches the views.
 */
package app.databinding;

import app.provider.PageViewModel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public ViewModelBaseBinding(Object _bindingComponent, View _root, CountdownDialogBinding includedToolbar, FrameLayout adContainer,
      Group adGroup, ImageView backButton, ImageView bgImage, View maskView, View navigationBar,
      View statusBar) {
    // Two observable slots, which AcceleratePageBinding uses for the icon and title fields.
    super(_bindingComponent, _root, 2);
        this.includedToolbar = includedToolbar;
        this.adContainer = adContainer;
        this.adGroup = adGroup;
        this.backButton = backButton;
        this.bgImage = bgImage;
        this.maskView = maskView;
        this.navigationBar = navigationBar;
        this.statusBar = statusBar;
  }

    /**
     * executeBindings in AcceleratePageBinding reads this field; writing it directly, unlike that
     * class's setViewModel, sets no dirty bit and schedules no rebind.
     */
    @Nullable
  public PageViewModel viewModel;

  public final @NonNull CountdownDialogBinding includedToolbar;

  public final @NonNull FrameLayout adContainer;

  public final @NonNull Group adGroup;

  public final @NonNull ImageView backButton;

  public final @NonNull ImageView bgImage;

  public final @NonNull View maskView;

  public final @NonNull View navigationBar;

  public final @NonNull View statusBar;

  public abstract void setViewModel(@Nullable PageViewModel viewModel);
}
