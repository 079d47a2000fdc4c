/*
 * Binds a card layout that has no variables or expressions. It maps the card's views, passes the
 * CardView root and two inner layouts to CardBaseBinding, and its binding pass only clears the
 * pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

public final class NativeAdItemBinding extends CardBaseBinding {


    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        // Slot 0 is not listed; it is the CardView root, found by its binding tag.
        viewIdToIndex.put(R.id.nativeAdView, 1);
        viewIdToIndex.put(R.id.layout_1, 2);
        viewIdToIndex.put(R.id.card_icon, 3);
        viewIdToIndex.put(R.id.iv_ad_icon, 4);
        viewIdToIndex.put(R.id.layout_text, 5);
        viewIdToIndex.put(R.id.tv_ad_title, 6);
        viewIdToIndex.put(R.id.iv_ad_flag, 7);
        viewIdToIndex.put(R.id.tv_ad_content, 8);
        viewIdToIndex.put(R.id.btn_ad_button, 9);
    }


    /**
     * Only bit 1 is used, set at construction and by invalidateAll.
     */
    public long dirtyFlags = -1L;

    public NativeAdItemBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdToIndex));
    }

    // Receives the views mapped from the layout so they can be handed to the base constructor.
    private NativeAdItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is layout_1 and slot 5 is layout_text.
        super(component, root, (CardView) bindings[0],
                 (ConstraintLayout) bindings[2],
                 (LinearLayout) bindings[5]);
        ((CardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    /**
     * With nothing to bind, a pass just clears the flag so hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }


    @Override
    public final boolean onFieldChange(
            int j, Object obj, int i) {
        // Every slot returns false, so no field change triggers a rebind.
        switch (j) {

            default:
                return false;

        }

    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable: every call returns false.
    return false;
  }
}
