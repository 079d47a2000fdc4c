/*
 * Holds the views shared by card bindings: the card itself, an icon view and a container for
 * media. Each is a final field set once by the constructor from views a subclass has already
 * located.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final CardView cardView;
  @NonNull
  public final View iconView;
  @NonNull
  public final ViewGroup mediaContainer;
  public CardBaseBinding(@NonNull Object bindingComponent, @NonNull View root,
        CardView cardView
    , View iconView
    , ViewGroup mediaContainer
  ) {
    // A count of 0 means this binding watches no observable fields.
    super(bindingComponent, root, 0);
    this.cardView = cardView;
    this.iconView = iconView;
    this.mediaContainer = mediaContainer;
  }
}
