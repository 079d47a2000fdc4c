/*
 * Wraps the view tree of R.layout.activity_accelerat as a view binding, keeping its root
 * ConstraintLayout, an ImageView and a Toolbar found by id once at inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds the view with id roteView.
     */
    public final @NonNull ImageView backImage;

    public final @NonNull Toolbar toolbar;

    public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                            @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.backImage = ivBack;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout.
        View root = inflater.inflate(com.cocrlye.baby.vpn.app.R.layout.activity_accelerat, null, false);
        // findViewById is generic, so a view of another type fails with ClassCastException and a
        // missing id yields null.
        return new TitleBarBinding((ConstraintLayout) root, root.findViewById(com.cocrlye.baby.vpn.app.R.id.roteView),
                root.findViewById(com.cocrlye.baby.vpn.app.R.id.toolBar));
    }

    // The boost screen's views under the names of their layout ids.
    public ImageView getRoteView() {
        return backImage;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }
}
