package app.datastore;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    /**
     * binding.MsQOl becomes the holder's item view.
     */
    public BindingViewHolder(T binding) {
        super(binding.MsQOl);
        this.binding = binding;
    }
}
