/*
 * Wires the try-again dialog's retry button to its listener.
 */
package handlers;

import android.view.View;

import com.ixvonix.weq.riiwe.ui.dialog.TryAgainDialog;

/**
 * The try-again dialog's "try again" button.
 */
public final class OkClickListener implements View.OnClickListener {
    public final TryAgainDialog dialog;

    public OkClickListener(TryAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is not dismissed here; the listener decides what happens to it, and with no
        // listener the click does nothing.
        if (dialog.listener != null) dialog.listener.onTryAgain();
    }
}
