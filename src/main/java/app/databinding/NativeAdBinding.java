/*
 * Binds a native ad card layout, mapping nine ids into a ten-slot array whose slot 0 is the
 * CardView root. Only the card, the ad icon and the ad media view reach the base class. The other
 * mapped views, such as the title, body text and button, are located but not kept. With no
 * variables, executeBindings just clears the flag set at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

@SuppressWarnings("unchecked") public final class NativeAdBinding extends CardBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.nativeAdView, 1);
    sViewsWithIds.put(R.id.card_media, 2);
    sViewsWithIds.put(R.id.iv_ad_content, 3);
    sViewsWithIds.put(R.id.mv_ad_media, 4);
    sViewsWithIds.put(R.id.iv_ad_flag, 5);
    sViewsWithIds.put(R.id.iv_ad_icon, 6);
    sViewsWithIds.put(R.id.tv_ad_title, 7);
    sViewsWithIds.put(R.id.tv_ad_content, 8);
    sViewsWithIds.put(R.id.btn_ad_button, 9);
  }

  public long dirtyFlags = -1L;

  public NativeAdBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
  }
  private NativeAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order is card (slot 0), icon (iv_ad_icon, slot 6), media container (mv_ad_media, slot 4).
    // The media container is a Google Mobile Ads MediaView held as a ViewGroup.
    super(bindingComponent, root
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.gms.ads.nativead.MediaView) bindings[4]
        );
    // The root is the card itself, so its layout tag is cleared before the binding is stored under
    // R.id.dataBinding on the same view.
    this.cardView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
            dirtyFlags = 0x0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Setting 0x1 and requesting a rebind makes hasPendingBindings true until the next
    // executeBindings.
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
