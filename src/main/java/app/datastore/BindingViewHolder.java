package app.datastore;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    /**
     * The binding's root becomes the holder's item view.
     */
    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
