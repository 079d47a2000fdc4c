/*
 * Wraps the view tree of R.layout.activity_mm as a view binding. bind looks up each child by id
 * once and keeps it in a final field, and the getters expose those fields under the layout id
 * names. Field names do not follow the ids, so the getters or the bind argument order are the
 * guide to which view a field holds. inflate creates the tree with no parent and delegates to
 * bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.cocrlye.baby.vpn.app.R;

public final class MainContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Wraps the view with id accelerate in its own CountdownDialogBinding.
     */
    public final @NonNull CountdownDialogBinding includedToolbar;

    /**
     * Holds the accelerate_btn view.
     */
    public final @NonNull LinearLayout headerLayout;

    /**
     * Holds the accelerate_text view, typed as an ImageView.
     */
    public final @NonNull ImageView backIcon;

    public final @NonNull FrameLayout frameContainer;

    /**
     * Holds centerButton.
     */
    public final @NonNull ImageView iconLeft;

    /**
     * Holds connect_icon; the constructor fills it from the ivTitle parameter.
     */
    public final @NonNull ImageView iconRight;

    /**
     * Holds connectText, filled from the iconRight parameter.
     */
    public final @NonNull ImageView iconCenter;

    public final @NonNull Group contentGroup;

    /**
     * Holds iv_connect_bg.
     */
    public final @NonNull ImageView imageBanner;

    /**
     * Holds layout_connect_btn.
     */
    public final @NonNull LinearLayout actionsLayout;

    /**
     * Holds layout_fast_server.
     */
    public final @NonNull LinearLayout listLayout;

    /**
     * Holds maskView.
     */
    public final @NonNull View dividerView;

    /**
     * Holds rotateView.
     */
    public final @NonNull ImageView imageBadge;

    /**
     * Holds serverIcon.
     */
    public final @NonNull ImageView closeButton;

    /**
     * Holds serverName.
     */
    public final @NonNull TextView titleText;

    public final @NonNull Toolbar toolbar;

    public MainContentBinding(@NonNull ConstraintLayout rootView,
                               @NonNull CountdownDialogBinding includedToolbar,
                               @NonNull LinearLayout llHeader, @NonNull ImageView ivHeader, @NonNull FrameLayout frameContainer,
                               @NonNull ImageView iconLeft, @NonNull ImageView ivTitle, @NonNull ImageView iconRight,
                               @NonNull Group contentGroup, @NonNull ImageView ivMainIcon, @NonNull LinearLayout actionsLayout,
                               @NonNull LinearLayout llDescription, @NonNull View view, @NonNull ImageView ivBadge,
                               @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull Toolbar toolbar) {
        // Each argument goes to the field of the same position except two: ivTitle goes to
        // iconRight, and the iconRight parameter to iconCenter.
        this.rootLayout = rootView;
        this.includedToolbar = includedToolbar;
        this.headerLayout = llHeader;
        this.backIcon = ivHeader;
        this.frameContainer = frameContainer;
        this.iconLeft = iconLeft;
        this.iconRight = ivTitle;
        this.iconCenter = iconRight;
        this.contentGroup = contentGroup;
        this.imageBanner = ivMainIcon;
        this.actionsLayout = actionsLayout;
        this.listLayout = llDescription;
        this.dividerView = view;
        this.imageBadge = ivBadge;
        this.closeButton = ivClose;
        this.titleText = tvTitle;
        this.toolbar = toolbar;
    }

    @NonNull
  @Override
  public final View getRoot() {
        return rootLayout;
    }
    @NonNull
    public static MainContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout params are not applied
        // until the caller adds it to a parent.
        return bind(inflater.inflate(R.layout.activity_mm, null, false));
    }

    @NonNull
    public static MainContentBinding bind(@NonNull View root) {
        // The arguments follow the constructor's parameter order exactly. findViewById is generic,
        // so each result is cast to its parameter type at run time: a view of another type throws
        // ClassCastException and a missing id yields null. The root itself must be a
        // ConstraintLayout.
        return new MainContentBinding((ConstraintLayout) root,
                CountdownDialogBinding.bind(root.findViewById(R.id.accelerate)),
                root.findViewById(R.id.accelerate_btn), root.findViewById(R.id.accelerate_text),
                root.findViewById(R.id.adContainer), root.findViewById(R.id.centerButton),
                root.findViewById(R.id.connect_icon), root.findViewById(R.id.connectText),
                root.findViewById(R.id.group), root.findViewById(R.id.iv_connect_bg),
                root.findViewById(R.id.layout_connect_btn), root.findViewById(R.id.layout_fast_server),
                root.findViewById(R.id.maskView), root.findViewById(R.id.rotateView),
                root.findViewById(R.id.serverIcon), root.findViewById(R.id.serverName),
                root.findViewById(R.id.toolBar));
    }

    // The main screen's views under the names of their layout ids.
    public CountdownDialogBinding getAccelerate() {
        return includedToolbar;
    }

    public LinearLayout getAccelerateBtn() {
        return headerLayout;
    }

    public ImageView getAccelerateText() {
        return backIcon;
    }

    public FrameLayout getAdContainer() {
        return frameContainer;
    }

    public ImageView getCenterButton() {
        return iconLeft;
    }

    public ImageView getConnectIcon() {
        return iconRight;
    }

    public ImageView getConnectText() {
        return iconCenter;
    }

    public Group getGroup() {
        return contentGroup;
    }

    public ImageView getIvConnectBg() {
        return imageBanner;
    }

    public LinearLayout getLayoutConnectBtn() {
        return actionsLayout;
    }

    public LinearLayout getLayoutFastServer() {
        return listLayout;
    }

    public View getMaskView() {
        return dividerView;
    }

    public ImageView getRotateView() {
        return imageBadge;
    }

    public ImageView getServerIcon() {
        return closeButton;
    }

    public TextView getServerName() {
        return titleText;
    }

    public Toolbar getToolBar() {
        return toolbar;
    }
}
