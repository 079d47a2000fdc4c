/*
 * Holds a content view, a ProgressBar and a placeholder view for its data binding subclasses, with
 * no observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public LoadingBaseBinding(Object _bindingComponent, View _root, View contentView,
      ProgressBar progressBar, View placeholderView) {
    // 0 observable slots, so a subclass cannot register any observable field for updates.
    super(_bindingComponent, _root, 0);
        this.contentView = contentView;
        this.progressBar = progressBar;
        this.placeholderView = placeholderView;
  }

  public final @NonNull View contentView;

  public final @NonNull ProgressBar progressBar;

  public final @NonNull View placeholderView;
}
