/*
 * Wraps the view tree of R.layout.activity_accelerate_result as a view binding. inflate looks up
 * two FrameLayouts, an ImageView and a Toolbar by id once, and the getters return them under their
 * layout id names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds adContainer.
     */
    public final @NonNull FrameLayout leftFrame;

    /**
     * Holds the view with id button, typed as a FrameLayout.
     */
    public final @NonNull FrameLayout rightFrame;

    /**
     * Holds ivBack.
     */
    public final @NonNull ImageView iconView;

    public final @NonNull Toolbar toolbar;

    public ToolbarContentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLeft,
                                  @NonNull FrameLayout flRight, @NonNull ImageView ivIcon, @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.leftFrame = flLeft;
        this.rightFrame = flRight;
        this.iconView = ivIcon;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ToolbarContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached; the root must be a ConstraintLayout.
        View root = inflater.inflate(com.cocrlye.baby.vpn.app.R.layout.activity_accelerate_result, null, false);
        // Arguments follow the constructor order; findViewById is generic, so a view of another
        // type fails with ClassCastException and a missing id yields null.
        return new ToolbarContentBinding((ConstraintLayout) root, root.findViewById(com.cocrlye.baby.vpn.app.R.id.adContainer),
                root.findViewById(com.cocrlye.baby.vpn.app.R.id.button), root.findViewById(com.cocrlye.baby.vpn.app.R.id.ivBack),
                root.findViewById(com.cocrlye.baby.vpn.app.R.id.toolBar));
    }

    // The boost result screen's views under the names of their layout ids.
    public FrameLayout getAdContainer() {
        return leftFrame;
    }

    public FrameLayout getButton() {
        return rightFrame;
    }

    public ImageView getIvBack() {
        return iconView;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }
}
