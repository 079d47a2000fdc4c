/*
 * Binds a page layout to a PageViewModel, showing the model's icon observable in bgImage and its
 * title observable in titleText. The constructor maps the layout's views into a 13-slot array,
 * passes most of them to ViewModelBaseBinding and queues a first full pass. setViewModel,
 * invalidateAll and onFieldChange only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, and uses them to pick which
 * observables to re-register and which views to update.
 */
package app.databinding;

import app.provider.PageViewModel;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cocrlye.baby.vpn.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AcceleratePageBinding extends ViewModelBaseBinding {


    /**
     * Slots 0 to 2 are not listed, so mapBindings fills them from the layout's binding tags, which
     * the constructor then clears with setTag(null).
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.accelerate, 3);
        viewIdToIndex.put(R.id.status_bar_view, 4);
        viewIdToIndex.put(R.id.tv_title, 5);
        viewIdToIndex.put(R.id.iv_back, 6);
        viewIdToIndex.put(R.id.maskView, 7);
        viewIdToIndex.put(R.id.group, 8);
        viewIdToIndex.put(R.id.adGroupView, 9);
        viewIdToIndex.put(R.id.adContainer, 10);
        viewIdToIndex.put(R.id.iv_ad_bg, 11);
        viewIdToIndex.put(R.id.navigation_bar_view, 12);
    }


    public final @NonNull TextView titleText;

    /** The toolbar's title (tv_title). */
    public final @NonNull TextView toolbarTitle;

    /**
     * Bit 1 marks an icon change, 2 a title change, 4 a new view model and 8 a full refresh; -1
     * holds every bit until the constructor writes 8.
     */
    public long dirtyFlags = -1L;

    public AcceleratePageBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, viewIdToIndex));
    }

    // Receives the views mapped from the layout so they can be handed to the base constructor.
    private AcceleratePageBinding(DataBindingComponent component, View root, Object[] bindings) {
        // If the included accelerate view in slot 3 is absent, includedToolbar gets null instead
        // of a wrapped binding.
        super(component, root,
                 bindings[3] != null ? CountdownDialogBinding.bind((View) bindings[3]) : null,
                 (FrameLayout) bindings[10],
                 (Group) bindings[8],
                 (ImageView) bindings[6],
                 (ImageView) bindings[1],
                 (View) bindings[7],
                 (View) bindings[12],
                 (View) bindings[4]);
        ((ImageView) bindings[1]).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[2];
        this.toolbarTitle = (TextView) bindings[5];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 8 lies in both masks 13 and 14 used by executeBindings, so the first pass loads both
            // the icon and the title.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }


    @Override
    public final void executeBindings() {
        String text = null;
        Drawable loadDrawable = null;
        long dirtyFlags;
        synchronized ( this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock lets a change that arrives mid-pass set bits for
            // the next pass instead of being wiped.
            this.dirtyFlags = 0L;
        }
        PageViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 15L) != 0L) {
            // 13 = 1|4|8 and 14 = 2|4|8. After setViewModel the flags are 4, which hits both; a
            // title-only change gives 2, and 2&13 = 0 leaves bgImage alone.
            if ((dirtyFlags & 13L) != 0L) {

                ObservableField t =
                        viewModel
                                != null
                                ? ((ObservableField) viewModel.icon)
                                : null;
                // Moves the slot-0 listener to the current icon field, or drops it when there is
                // no view model, so icon changes reach onFieldChange with j = 0.
                super.updateRegistration(0, t);
                loadDrawable = t != null ? ((Drawable) t.get()) : null;
            } else {
                loadDrawable = null;
            }
            if ((dirtyFlags & 14L) != 0L) {

                ObservableField t =
                        viewModel
                                != null
                                ? ((ObservableField) viewModel.title)
                                : null;
                super.updateRegistration(1, t);
                if (t != null) {
                    text = (String) t.get();
                }
            }
        } else {
            text = null;
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.bgImage.setImageDrawable(loadDrawable);
        }
        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(
                    this.titleText,
                    text);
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
        // j is the slot given to updateRegistration: 0 for the icon, 1 for the title. Only field
        // id 0 sets a bit; returning true makes the base class request a rebind.
        switch (j) {

            default:
                return false;

            case 0:
            {
                ObservableField field = (ObservableField) obj;
                if (i == 0) {
                    synchronized ( this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
            }
            break;

            case 1:
            {
                ObservableField field = (ObservableField) obj;
                if (i == 0) {
                    synchronized ( this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void setViewModel(@Nullable PageViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized ( this) {
           this.dirtyFlags |= 4;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }


  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variable id is not checked. A null argument fails instanceof and returns false, so
    // clearing the model needs setViewModel(null).
    if (variable instanceof PageViewModel) {
      setViewModel((PageViewModel) variable);
      return true;
    }
    return false;
  }

  @NonNull
  public static AcceleratePageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // The binding returned for R.layout.activity_rr is cast to this class, so that layout must map
    // to it.
    return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_rr, null, false);
  }

  /** The result page's group: its countdown card and the mask under it. */
  public Group getGroup() {
    return adGroup;
  }
}
