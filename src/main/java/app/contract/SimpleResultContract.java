/*
 * Launches a caller-built Intent unchanged and hands back the raw result code and data Intent
 * wrapped in an ActivityResult, leaving all interpretation to the caller.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.contract.ActivityResultContract;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleResultContract extends ActivityResultContract {
    @Override 
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    @Override 
    public final Intent createIntent(Context context, Object input) {
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }
}
