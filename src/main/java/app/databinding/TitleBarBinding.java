package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.RootBinding;

/**
 * Plain view holder with no observed data; getRoot returns the constraint layout.
 */
public final class TitleBarBinding implements RootBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public final @NonNull ImageView backImage;

    public final @NonNull Toolbar toolbar;

    /**
     * ivBack is stored as backImage.
     */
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

}
