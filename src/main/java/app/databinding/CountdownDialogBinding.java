/*
 * Binds a countdown dialog whose root is a CardView, using plain view lookups instead of data
 * binding. bind checks five child ids in a fixed order. It either returns a binding holding the
 * close, ok and time views or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cocrlye.baby.vpn.app.R;

public final class CountdownDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView closeView;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView timeView;

  public CountdownDialogBinding(@NonNull CardView rootView, @NonNull TextView closeView,
      @NonNull TextView okButton, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.okButton = okButton;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it
    int id;
    // Each failed lookup breaks out of this labelled block to the shared throw below, with id
    // still holding the id that failed. For example, if close is found but hint is not, the
    // message names the hint id.
    missingId: {
      id = R.id.close;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // bind succeeds only if hint and title are present, though the binding keeps no reference to
      // either.
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView.
      return new CountdownDialogBinding((CardView) rootView, closeView, okButton, timeView);
    }
    // getResourceName turns the failing id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
