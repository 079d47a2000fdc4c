package app.datastore;

import android.view.View;

import androidx.recyclerview.widget.e6XiF_2;

import app.anr.AnrDetector;
import app.anr.AnrMonitor;
import app.async.CancelHandler;
import app.async.Cancellable;
import app.async.CancellableContinuation;
import app.async.ConfigStore;
import app.async.Disposable;
import app.checks.Intrinsics;
import app.coroutines.Continuation;
import app.datastore2.AppPreferences;
import app.dispatched.ContinuationImpl;
import app.features.FeatureGate;
import app.flags.FlagRegistry;
import app.flags.FlagValues;
import app.guard.CrashGuard;
import app.iterables.ItemIterable;
import app.json.JsonSerializer;
import app.mainscreen.ConnectManager;
import app.providers.DefaultProvider;
import app.providers.ProviderDefaults;
import app.providers.ValueProvider;
import app.savedstate.SavedStateOwner;
import app.sdk.LoggingBehavior;
import app.sdk.SdkConfig;
import app.sdk.SdkState;
import app.vpn3.ServerInfo;

import com.cocrlye.baby.vpn.app.R;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CountryCodeStore implements ValueProvider, FeatureGate.ToggleListener {
    public static final CountryCodeStore primary = new CountryCodeStore();
    public static final CountryCodeStore secondary = new CountryCodeStore();
    public static final CountryCodeStore tertiary = new CountryCodeStore();

    // Starts the monitor only once; any failure is passed to the crash guard.
    @Override
    public void onToggle(boolean z) {
        if (z) {
            AtomicBoolean started = AnrMonitor.started;
            Class<AnrMonitor> monitorClass = AnrMonitor.class;
            synchronized (monitorClass) {
                if (!CrashGuard.isCrashing(monitorClass)) {
                    try {
                        // getAndSet makes only the first enable start anything; later calls skip
                        // it.
                        if (!AnrMonitor.started.getAndSet(true)) {
                            HashSet<LoggingBehavior> loggingBehaviors = SdkState.loggingBehaviors;
                            if (SdkConfig.isAutoLoggingEnabled()) {
                                // Reports are sent only when auto logging is on.
                                AnrMonitor.sendReports();
                            }
                            int status = AnrDetector.status;
                            if (!CrashGuard.isCrashing(AnrDetector.class)) {
                                try {
                                    // Checks run every 500 ms with no initial delay; a scheduling
                                    // failure is handled here, so the monitor stays marked
                                    // started.
                                    AnrDetector.executor.scheduleAtFixedRate(AnrDetector.checkTask, 0L, 500,
                                            TimeUnit.MILLISECONDS);
                                } catch (Throwable e) {
                                    CrashGuard.handle(e, AnrDetector.class);
                                }
                            }
                        }
                    } catch (Throwable e) {
                        CrashGuard.handle(e, monitorClass);
                    }
                }
            }
        }
    }

    @Override
    public Object provideValue() {
        DefaultProvider defaultProvider = ProviderDefaults.defaultProvider;
        return ((FlagValues) FlagRegistry.instance.supplier.provideValue()).value();
    }

    /**
     * Returns "" when the current IP has no stored country code.
     */
    public String getCurrentCountryCode() {
        String localIp = getLocalIp(true);
        AppPreferences instance = AppPreferences.INSTANCE;
        Map<String, String> localIpCountryCodeMap = instance.getIpForCountryCodeMap();
        String countryCode = localIpCountryCodeMap.get(localIp);
        return countryCode == null ? "" : countryCode;
    }

    /**
     * Uses the selected server's IP only when z is true, the connection is up and the IP is
     * non-null; otherwise it uses the stored "localIp", which defaults to "".
     */
    public String getLocalIp(boolean z) {
        ServerInfo currentServer;
        String currentIp;
        if (!ConnectManager.instance.isConnected() || !z || (currentServer = ConnectManager.selectedServer) == null || (currentIp = currentServer.ip) == null) {
            currentIp = "";
        }
        if (currentIp.length() == 0) {
            currentIp = AppPreferences.INSTANCE.getValue("localIp", "");
        }
        return currentIp;
    }
    /**
     * Overwrites any code already stored for the same IP, then saves the whole map as JSON.
     */
    public static final void putIpCountryCode(String str, String str2) {
        AppPreferences instance = AppPreferences.INSTANCE;
        Map<String, String> ipForCountryCodeMap = instance.getIpForCountryCodeMap();
        ipForCountryCodeMap.put(str, str2);
        try {
            String json = new JsonSerializer().toJson(ipForCountryCodeMap);
            Intrinsics.checkNotNullParameter("putHashMapData key:ipForCountryCodeMap json:" + json, "msg");
            instance.putValue("ipForCountryCodeMap", json);
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("putHashMapData key:ipForCountryCodeMap e:" + e.getMessage(), "msg");
        }
    }


    /**
     * The handler wraps th and runs on cancellation.
     */
    public static final void bindResult(Cancellable m, Disposable th) {
        ((CancellableContinuation) m).onCancel(new CancelHandler(th));
    }

    /**
     * The first argument is the project; the second follows "android:".
     */
    public static String buildPerformanceConsoleUrl(String str, String str2) {
        return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", str, str2);
    }

    public static ConfigStore configStore;



    /**
     * Continuations other than ContinuationImpl get a new wrapper with mode 1. A reusable wrapper
     * is returned only if tryReset succeeds; otherwise a new one is made with mode 2.
     */
    public static final CancellableContinuation wrapContinuation(final Continuation continuation) {
        if (!(continuation instanceof ContinuationImpl)) {
            return new CancellableContinuation(continuation, 1);
        }
        CancellableContinuation context = ((ContinuationImpl) continuation).reusableContinuation();
        if (context == null || !context.tryReset()) {
            context = null;
        }
        if (context != null) {
            return context;
        }
        return new CancellableContinuation(continuation, 2);
    }

    public static final Iterable asIterable(e6XiF_2 source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return new ItemIterable(source);
    }

    public static final void setSavedStateOwner(View view, SavedStateOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stored under a resource-id tag so it doesn't clash with other view tags.
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }
}
