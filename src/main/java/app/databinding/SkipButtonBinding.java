/*
 * Binds a skip screen to a SkipViewModel, keeping the skip text, skip icon and root layout in step
 * with the view model's remainString and selecte observable fields. Bits in dirtyFlags record what
 * changed: 0x1 remainString, 0x2 selecte, 0x4 a new view model, 0x8 a full invalidate.
 * setViewModel and the field-change callbacks set bits and request a rebind. executeBindings takes
 * and clears the bits under the lock, re-registers the two fields, and updates only the views
 * whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SkipViewModel;

import com.cocrlye.baby.vpn.app.R;

@SuppressWarnings("unchecked") public final class SkipButtonBinding extends ListItemBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0 to 3 are the views located by their binding tags, each of which the constructor
    // clears; views found only by id take slots 4 to 6.
    sViewsWithIds.put(R.id.status_bar_view, 4);
    sViewsWithIds.put(R.id.navigation_bar_view, 5);
    sViewsWithIds.put(R.id.tv_ok_btn, 6);
  }

  public long dirtyFlags = -1L;
  // views
  @NonNull
  public final android.widget.ImageView mboundView2;

  public SkipButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
  }
  private SkipButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order is rootLayout (slot 1), navigation bar (5), status bar (4), ok button (tv_ok_btn,
    // 6), skip text (3).
    super(bindingComponent, root
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.skipText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 0x8 is the invalidate-all bit. It matches both masks in executeBindings, so the first
        // pass sets every bound view.
        dirtyFlags = 0x8L;
    }
    requestRebind();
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
  public final void setViewModel(@Nullable SkipViewModel ViewModel) {
    // Stored before flagging, so the executeBindings pass that reads mViewModel sees the new one.
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 makes the next pass re-read both fields and move the listeners to the new view
        // model's fields.
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId 0 is remainString and 1 is selecte. These match the updateRegistration calls in executeBindings and
    // the count 2 passed by the base.
    switch (localFieldId) {
      // Slot 0 is remainString, registered by the first updateRegistration call in
      // executeBindings.
      case 0 :
        return ViewModelRemainString((androidx.databinding.ObservableField) object, fieldId);
      case 1 :
        return ViewModelSelecte((androidx.databinding.ObservableField) object, fieldId);
    }
    return false;
  }
  private boolean ViewModelRemainString(androidx.databinding.ObservableField field, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-value change an ObservableField reports when it is set. It marks
      // remainString (0x1) dirty, and returning true has the base request a rebind.
      case 0 :
        synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
    }
    return false;
  }
  private boolean ViewModelSelecte(androidx.databinding.ObservableField field, int fieldId) {
    switch (fieldId) {
      // Same as above for selecte, marking bit 0x2.
      case 0 :
        synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
    }
    return false;
  }
  @Override
  protected final void executeBindings() {
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits and gets its own later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    SkipViewModel viewModel = mViewModel;
    float androidxDatabindingViewDataBindingSafeUnboxViewModelSelecteGetDimenDp16DimenDp12DimenDp16DimenDp12 = 0;
    boolean viewModelSelecteBoolean = false;
    java.lang.Boolean viewModelSelecteGet = null;
    android.graphics.drawable.Drawable viewModelSelecteBooleanMboundView2AndroidDrawableIcSkip2MboundView2AndroidDrawableIcSkip1 = null;
    java.lang.String viewModelRemainStringGet = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelSelecteGetColorColor_a695ffColor_a695ffColor_whiteColor_a695ff = 0;

    // 0xf covers all four input bits.
    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd is 0x1|0x4|0x8, so the text is recomputed when remainString changes, the view model
        // is replaced, or everything is invalidated. For example, flags of 0x2 alone give 0x2 &
        // 0xd = 0 and skip this block.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableField viewModelRemainString = null;
            if (viewModel != null) {
                // read viewModel.remainString
                viewModelRemainString = viewModel.remainString;
            }
            // Re-registering slot 0 moves the listener to the current field, or drops it when the
            // view model or field is null. Later sets on the field then come back through
            // onFieldChange.
            updateRegistration(0, viewModelRemainString);
            if (viewModelRemainString != null) {
                // read viewModel.remainString.get()
                viewModelRemainStringGet = (java.lang.String) viewModelRemainString.get();
            }
        }
        // 0xe is 0x2|0x4|0x8. A remainString-only change (0x1 & 0xe = 0) leaves the style views
        // alone.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.ObservableField viewModelSelecte = null;
            if (viewModel != null) {
                // read viewModel.selecte
                viewModelSelecte = viewModel.selecte;
            }
            updateRegistration(1, viewModelSelecte);
            if (viewModelSelecte != null) {
                // read viewModel.selecte.get()
                viewModelSelecteGet = (java.lang.Boolean) viewModelSelecte.get();
            }
            // A null view model, field or value leaves selecte false, so the unselected style
            // applies.
            if (viewModelSelecteGet != null) {
                viewModelSelecteBoolean = viewModelSelecteGet;
            }
            if (viewModelSelecteBoolean) {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L;
            }
            else {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L;
            }
            // Selected gives white text, size dp_16, icon ic_skip_2 and a clickable, focusable
            // root. Unselected gives color_a695ff, dp_12, ic_skip_1 and a root that is neither
            // clickable nor focusable.
            androidxDatabindingViewDataBindingSafeUnboxViewModelSelecteGetColorColor_a695ffColor_a695ffColor_whiteColor_a695ff = ViewDataBinding.getColorFromResource(skipText, viewModelSelecteBoolean ? R.color.white : R.color.color_a695ff);
            // getDimension returns pixels, so the size passed on is already scaled for the screen.
            androidxDatabindingViewDataBindingSafeUnboxViewModelSelecteGetDimenDp16DimenDp12DimenDp16DimenDp12 = skipText.getResources().getDimension(viewModelSelecteBoolean ? R.dimen.dp_16 : R.dimen.dp_12);
            viewModelSelecteBooleanMboundView2AndroidDrawableIcSkip2MboundView2AndroidDrawableIcSkip1 = AppCompatResources.getDrawable(mboundView2.getContext(), viewModelSelecteBoolean ? R.drawable.ic_skip_2 : R.drawable.ic_skip_1);
        }
    }
    // Views are written only under the same mask that computed their values, so locals still at
    // their defaults are never applied.
    if ((dirtyFlags & 0xeL) != 0) {
        this.rootLayout.setClickable(viewModelSelecteBoolean);
        this.rootLayout.setFocusable(viewModelSelecteBoolean);
        this.mboundView2.setImageDrawable(viewModelSelecteBooleanMboundView2AndroidDrawableIcSkip2MboundView2AndroidDrawableIcSkip1);
        TextViewBindingAdapter.setTextSize(this.skipText, androidxDatabindingViewDataBindingSafeUnboxViewModelSelecteGetDimenDp16DimenDp12DimenDp16DimenDp12);
        this.skipText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxViewModelSelecteGetColorColor_a695ffColor_a695ffColor_whiteColor_a695ff);
    }
    if ((dirtyFlags & 0xdL) != 0) {
        // Whatever remainString holds, including null, is handed to the text adapter as is.
        TextViewBindingAdapter.setText(this.skipText, viewModelRemainStringGet);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A full invalidate sets only 0x8, because both masks already include it.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any SkipViewModel is accepted whatever variableId holds; any other value returns false.
    if (variable instanceof SkipViewModel) {
      setViewModel((SkipViewModel) variable);
      return true;
    }
    return false;
  }

  @NonNull
  public static SkipButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached to parent only when attachToParent is true.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_gg, parent, attachToParent);
  }
}
