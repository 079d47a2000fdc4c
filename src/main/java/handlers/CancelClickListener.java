/*
 * Wires the try-again dialog's cancel button to its listener.
 */
package handlers;

import android.view.View;

import com.ixvonix.weq.riiwe.ui.dialog.TryAgainDialog;

/**
 * The try-again dialog's cancel button.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final TryAgainDialog dialog;

    public CancelClickListener(TryAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so onCancel runs with the dialog already closing; with no listener the
        // click only dismisses.
        dialog.dismiss();
        if (dialog.listener != null) dialog.listener.onCancel();
    }
}
