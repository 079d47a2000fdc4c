/*
 * Base binding for a screen with a frame container between status-bar and navigation-bar
 * placeholder views. Subclasses locate the three views and pass them in container, navigation,
 * status order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final View navigationBarView;
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final View statusBarView;
  public FrameContainerBinding(@NonNull Object bindingComponent, @NonNull View root,
        android.widget.FrameLayout container
    , View navigationBarView
    , View statusBarView
  ) {
    // Zero observable fields, so field changes never reach this binding.
    super(bindingComponent, root, 0);
    this.container = container;
    this.navigationBarView = navigationBarView;
    this.statusBarView = statusBarView;
  }
}
