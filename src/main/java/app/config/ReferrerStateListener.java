/*
 * Bridges the install referrer setup callback to a suspended call. On success it reads referrer
 * details from the shared client in InstallReferrerManager; otherwise it passes null. Either value
 * goes to handleReferrerResult together with the stored continuation. The client must be assigned
 * before setup finishes.
 */
package app.config;

import async.ResumableCall;

import checks.NullChecks;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import core.Outcome;
import core.UnitValue;

import runtime.Results;

public final class ReferrerStateListener implements InstallReferrerStateListener {
    public final ResumableCall<ReferrerDetails> continuation;

    public ReferrerStateListener(ResumableCall<? super ReferrerDetails> call) {
        this.continuation = (ResumableCall<ReferrerDetails>) call;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        Object result;
        try {
            // Code 0 is the library's OK response; any other code resumes the call with null
            // details.
            if (responseCode == 0) {
                InstallReferrerClient installReferrerClient = InstallReferrerManager.referrerClient;
                if (installReferrerClient != null) {
                    InstallReferrerManager.handleReferrerResult(this.continuation, installReferrerClient.getInstallReferrer());
                } else {
                    NullChecks.throwUninitialized("referrerClient");
                    throw null;
                }
            } else {
                InstallReferrerManager.handleReferrerResult(this.continuation, null);
            }
            result = UnitValue.INSTANCE;
        } catch (Throwable th) {
            result = Results.failure(th);
        }
        Outcome.errorOf(result);
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }
}
