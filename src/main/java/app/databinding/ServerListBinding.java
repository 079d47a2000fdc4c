/*
 * Binds the R.layout.activity_ss layout, passing its RecyclerView, status and navigation bar
 * views, back ImageView and adContainer FrameLayout to RecyclerContainerBinding. It has no
 * variables or expressions, so a binding pass only clears the pending flag, and refresh does
 * nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cocrlye.baby.vpn.app.R;

public final class ServerListBinding extends RecyclerContainerBinding {


    /**
     * Slot 0 is not listed; it is the root ConstraintLayout, found by its binding tag and cleared
     * by the constructor.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.status_bar_view, 1);
        viewIdToIndex.put(R.id.tv_title, 2);
        viewIdToIndex.put(R.id.iv_back, 3);
        viewIdToIndex.put(R.id.rv_servers, 4);
        viewIdToIndex.put(R.id.adContainer, 5);
        viewIdToIndex.put(R.id.iv_ad_bg, 6);
        viewIdToIndex.put(R.id.navigation_bar_view, 7);
    }


    /**
     * Only bit 2 is used; -1 holds until the constructor writes 2.
     */
    public long dirtyFlags = -1L;

    public ServerListBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdToIndex));
    }

    // Receives the views mapped from the layout so they can be handed to the base constructor.
    private ServerListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Base arguments by slot: 5 adContainer, 3 iv_back, 7 navigation_bar_view, 4 rv_servers, 1
        // status_bar_view.
        super(component, root, (FrameLayout) bindings[5],
                 (ImageView) bindings[3],
                 (View) bindings[7],
                 (RecyclerView) bindings[4],
                 (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    public final void refresh() {

    }

    /**
     * Clearing every bit is the whole pass, which turns hasPendingBindings false.
     */
    @Override
    public final void executeBindings() {
        synchronized ( this) {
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
        // Every slot returns false, so no field change requests a rebind.
        switch (j) {

            default:
                return false;

        }

    }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable: returns false for any id.
    return false;
  }

  @NonNull
  public static ServerListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The binding returned for R.layout.activity_ss is cast to this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_ss, null, false);
  }
}
