/*
 * Base binding for a screen with a recycler list between header and footer views, plus an image
 * view and a frame container. Subclasses pass the five views in container, image, header,
 * recycler, footer order and must supply refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerContainerBinding extends ViewDataBinding {
  public static final int NO_ID;

  static {
    NO_ID = 0;
  }

  // views
  @NonNull
  public final android.view.View headerView;
  @NonNull
  public final android.widget.ImageView imageView;
  @NonNull
  public final android.widget.FrameLayout container;
  @NonNull
  public final android.view.View footerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public RecyclerContainerBinding(@NonNull Object bindingComponent, @NonNull View root,
        android.widget.FrameLayout container
    , android.widget.ImageView imageView
    , android.view.View headerView
    , androidx.recyclerview.widget.RecyclerView recyclerView
    , android.view.View footerView
  ) {
    // Zero observable fields, so nothing in this base reacts to data changes.
    super(bindingComponent, root, 0);
    this.container = container;
    this.imageView = imageView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.footerView = footerView;
  }
  /**
   * Each concrete subclass decides what refresh does.
   */
  public abstract void refresh();

}
