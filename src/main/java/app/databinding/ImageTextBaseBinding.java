/*
 * Base binding for a row showing an icon, a name and a mark image. A subclass hands in the three
 * views in mark, icon, name order, and they are kept as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView markView;
  @NonNull
  public final android.widget.ImageView serverIconView;
  @NonNull
  public final android.widget.TextView serverNameView;
  public ImageTextBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
        android.widget.ImageView markView
    , android.widget.ImageView serverIconView
    , android.widget.TextView serverNameView
  ) {
    // Zero here means the binding watches no observable fields.
    super(bindingComponent, root, 0);
    this.markView = markView;
    this.serverIconView = serverIconView;
    this.serverNameView = serverNameView;
  }
}
