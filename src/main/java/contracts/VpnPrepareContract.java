/*
 * An ActivityResult contract around VpnService.prepare, used with a launcher that takes no input.
 */
package contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * Asks for VPN consent with the intent of VpnService.prepare; the result says whether it was
 * granted. Consent that is already held is granted at once.
 */
public final class VpnPrepareContract extends ActivityResultContract<Void, Boolean> {
    @Override
    public Intent createIntent(Context context, Void input) {
        return VpnService.prepare(context);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(Context context, Void input) {
        // prepare returns null when consent is already held, so the launcher reports true without
        // starting anything. Otherwise null here makes it call createIntent and start the system
        // dialog.
        return VpnService.prepare(context) == null ? new SynchronousResult<>(true) : null;
    }

    @Override
    public Boolean parseResult(int resultCode, Intent intent) {
        // Only RESULT_OK counts; a dismissed dialog gives false.
        return resultCode == Activity.RESULT_OK;
    }
}
