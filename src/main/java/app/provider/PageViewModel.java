/*
 * Plain holder for the result page's binding. Both fields start empty, and each set on them
 * notifies the bound views.
 */
package app.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

/**
 * The result page's data: the result icon and title that its binding shows.
 */
public final class PageViewModel {
    /**
     * Kept for the binding, which reads it through getContext.
     */
    public final Context context;
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();

    public PageViewModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
