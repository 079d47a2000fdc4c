/*
 * Wraps a loaded ad value with its creation time and an AdShowPosition state, and reports
 * analytics for it. The three logging methods map the state's ordinal to numbered event names;
 * ordinals 1 and 4 split further on whether ConnectManager reports a connection. logPoolB does
 * this only for slots whose isFromCacheB flag is set. reportRevenue adds ad revenue to a running
 * total in MMKV and sends it as a purchase event once the total reaches 0.01.
 */
package app.ad;

import android.app.Application;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import app.config.AnalyticsLogger;
import app.datastore.WebAgentHolder;
import app.mainscreen.ConnectManager;

import com.ixvonix.weq.riiwe.ACtrlApp;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Objects;

public final class AdResult<T> {
    /**
     * value and createTime decide equality; state is left out of equals and hashCode.
     */
    public T value;
    public long createTime;
    public AdShowPosition state;

    /**
     * requireNonNull throws for a null result before the flag is checked; a slot without
     * isFromCacheB logs nothing. The ordinal mapping matches logSuccess, for example ordinal 4
     * logs vctrl_poolB_5 when connected and vctrl_poolB_6 otherwise.
     */
    public static final void logPoolB(AdResult result, AdSlot adSlot) {
        Objects.requireNonNull(result);
        if (adSlot.isFromCacheB) {
            int ordinal = result.state.ordinal();
            if (ordinal == 0) {
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_1");
                return;
            }
            if (ordinal == 1) {
                if (ConnectManager.instance.isConnected()) {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_3");
                    return;
                } else {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_4");
                    return;
                }
            }
            // Ordinals 2 and 6 log the same event, so those two states share one count.
            if (ordinal == 2 || ordinal == 6) {
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_7");
                return;
            }
            switch (ordinal) {
                case 3:
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_2");
                    return;
                case 4:
                    if (ConnectManager.instance.isConnected()) {
                        AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_5");
                        return;
                    } else {
                        AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_6");
                        return;
                    }
                case 5:
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_8");
                    return;
                case 7:
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_9");
                    return;
                case 8:
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_10");
                    return;
                case 9:
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_12");
                    return;
                case 10:
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_poolB_11");
                    return;
                // Ordinals above 10 log nothing.
                default:
                    return;
            }
        }
    }

    /**
     * Unlike logPoolB it takes no slot and has no null check, so a null result or null state
     * throws NullPointerException at the ordinal read.
     */
    public static final void logSuccess(AdResult adResult) {
        int ordinal = adResult.state.ordinal();
        if (ordinal == 0) {
            AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_1");
            return;
        }
        if (ordinal == 1) {
            if (ConnectManager.instance.isConnected()) {
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_3");
                return;
            } else {
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_4");
                return;
            }
        }
        if (ordinal == 2 || ordinal == 6) {
            AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_7");
            return;
        }
        switch (ordinal) {
            case 3:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_2");
                return;
            case 4:
                if (ConnectManager.instance.isConnected()) {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_5");
                    return;
                } else {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_6");
                    return;
                }
            case 5:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_8");
                return;
            case 7:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_9");
                return;
            case 8:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_10");
                return;
            case 9:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_12");
                return;
            case 10:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_success_11");
                return;
            default:
                return;
        }
    }

    /**
     * Uses the same ordinal numbering as logSuccess, except that ordinals 9 and 10 both log
     * vctrl_start_11, where the other two methods give ordinal 9 its own _12 event.
     */
    public final void logStart() {
        int ordinal = this.state.ordinal();
        if (ordinal == 0) {
            AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_1");
            return;
        }
        if (ordinal == 1) {
            if (ConnectManager.instance.isConnected()) {
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_3");
                return;
            } else {
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_4");
                return;
            }
        }
        if (ordinal == 2 || ordinal == 6) {
            AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_7");
            return;
        }
        switch (ordinal) {
            case 3:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_2");
                return;
            case 4:
                if (ConnectManager.instance.isConnected()) {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_5");
                    return;
                } else {
                    AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_6");
                    return;
                }
            case 5:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_8");
                return;
            case 7:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_9");
                return;
            case 8:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_10");
                return;
            case 9:
            case 10:
                AnalyticsLogger.logEventByName(AnalyticsLogger.INSTANCE, "vctrl_start_11");
                return;
            default:
                return;
        }
    }

    /**
     * Adds this revenue to the stored total and writes it under "totalAdValue" in the default
     * MMKV. Example: a stored 0.007 plus 5000 micros gives 0.012, which passes the 0.01 threshold
     * and is logged, then reset; 0.004 plus 5000 micros gives 0.009, which stays stored for the
     * next call.
     */
    public final void reportRevenue(AdValue revenue) {
        // Revenue arrives in micros
        double storedDouble = WebAgentHolder.getStoredDouble() + (revenue.getValueMicros() / 1000000.0d);
        MMKV.defaultMMKV().encode("totalAdValue", storedDouble);
        // The threshold test and the logged amount both come from fresh getStoredDouble reads
        // after the write, not from the local sum.
        if (WebAgentHolder.getStoredDouble() >= 0.01d) {
            StringBuilder sb = new StringBuilder("totalAdValue->");
            sb.append(WebAgentHolder.getStoredDouble());
            // Debug text only, it is not logged
            sb.toString();
            Application application = ACtrlApp.holder.getInstance();
            AppEventsLogger eventLogger = AppEventsLogger.newLogger(application);
            BigDecimal bigDecimal = new BigDecimal(WebAgentHolder.getStoredDouble());
            // An unknown currency code throws at this point, outside the try block.
            Currency currency = Currency.getInstance(revenue.getCurrencyCode());
            // A failed logPurchase is only printed, so the reset below still runs and that amount
            // is not sent again.
            try {
                eventLogger.logPurchase(bigDecimal, currency);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            MMKV.defaultMMKV().encode("totalAdValue", 0.0d);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdResult)) {
            return false;
        }
        AdResult adResult = (AdResult) obj;
        // Two results with the same value and createTime are equal even when their states differ.
        return Objects.equals(this.value, adResult.value) && this.createTime == adResult.createTime;
    }

    @Override
    public final int hashCode() {
        T t = this.value;
        // Example: a null value with createTime 5 hashes to 0 * 31 + Long.hashCode(5) = 5.
        return Long.hashCode(this.createTime) + ((t == null ? 0 : t.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ResultAd(resultAd=");
        sb.append(this.value);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append(')');
        return sb.toString();
    }

    /**
     * createTime is wall-clock milliseconds at construction, and every new result starts in
     * Loading. The cast to T is unchecked, so a wrong type fails only where value is used.
     */
    public AdResult(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        this.value = (T) obj;
        this.createTime = currentTimeMillis;
        this.state = AdShowPosition.Loading;
    }
}
