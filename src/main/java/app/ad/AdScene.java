/*
 * Each constant is one ad scene with its own OnlyOnceCache and two load-job slots. loadAds reads
 * the scene's slot list from AdConfigStore's JSON config, keyed by the constant's name, and checks
 * the cache and the connection state to decide whether a load is needed. When one is, it launches
 * loadPositions on the main dispatcher, keeping the job in resultJob when connected with VPN
 * allowed and in loadJob otherwise. pollAd later purges expired entries and hands out one cached
 * slot per request, preferring pendingList over cacheList; AdLimiter and InstallReferrerManager
 * gate both paths.
 */
package app.ad;

import app.config.InstallReferrerManager;
import app.config.VpnConfigManager;
import app.limit.AdLimiter;
import app.mainscreen.ConnectManager;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告场景枚举类
 * 管理不同页面的广告请求和缓存
 */
public enum AdScene {
    loading,
    vconnect,
    vhomeNative,
    resultNative;

    /** 广告缓存对象 */
    public OnlyOnceCache cache;

    /**
     * 构造函数
     * 初始化广告缓存
     */
    AdScene() {
        // Enum constants live for the whole process, so each scene's cache and jobs are shared by
        // every caller.
        this.cache = new OnlyOnceCache();
    }

    /** Forgets the scene's load jobs, so the next load starts afresh. */
    public final void reset() {
        // Only drops the references: a running job is not cancelled and may still finish its work.
        loadJob = null;
        resultJob = null;
    }

    /** 未连接时的广告加载任务 */
    public Job loadJob;
    /** 已连接时的广告加载任务 */
    public Job resultJob;

    /**
     * 从缓存中取出一个可用广告
     * @param showPosition 广告展示位置
     * @return 广告项对象或null
     */
    public final AdSlot pollAd(AdShowPosition showPosition) {
        AdSlot selectedAd = null;

        // 受限时不提供广告
        if (AdLimiter.isLimited(this)) {
            return null;
        }

        // 检查权限
        boolean hasPermission = false;
        // Picks the per-position switch. All eleven AdShowPosition constants have a case, so the
        // default is reached only by a constant not listed here.
        switch (showPosition) {
            case Loading:
                hasPermission = AdLimiter.limitedByRefer.loading;
                break;
            case Connect:
                hasPermission = AdLimiter.limitedByRefer.vconnect;
                break;
            case ResultBack:
                hasPermission = AdLimiter.limitedByRefer.resultBackHome;
                break;
            case HomeNative:
                hasPermission = AdLimiter.limitedByRefer.vhomeNative;
                break;
            case ResultNative:
                hasPermission = AdLimiter.limitedByRefer.resultNative;
                break;
            case ListNative:
                hasPermission = AdLimiter.limitedByRefer.serverNative;
                break;
            case ListBack:
                hasPermission = AdLimiter.limitedByRefer.serverBack;
                break;
            case PingInter:
                hasPermission = AdLimiter.limitedByRefer.pingInter;
                break;
            case BoostInter:
                hasPermission = AdLimiter.limitedByRefer.boostInter;
                break;
            case BoostBack:
                hasPermission = AdLimiter.limitedByRefer.boostBack;
                break;
            case BoostNative:
                hasPermission = AdLimiter.limitedByRefer.boostNative;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        
        // A non-ad-referrer install gets an ad only where the position's switch is true; otherwise
        // selectedAd stays null and null is returned.
        if (!(InstallReferrerManager.INSTANCE.isAdReferrer()) && !hasPermission) {
            name();
        } else {
            // 清理过期和无效的广告
            CollectionsKt.removeAll(cache.cacheList, ExpiredAdFilter2.INSTANCE);
            // Purging first means an expired slot is never returned. The two lists use different
            // expiry predicates; ExpiredAdFilter is a 50-minute age check on loadState.
            CollectionsKt.removeAll(cache.pendingList, ExpiredAdFilter.INSTANCE);

            if (!(cache.pendingList.isEmpty())) {
                // 有待展示的广告
                List<?> pendingList = cache.pendingList;
                if (pendingList.size() > 1) {
                    CollectionsKt.sortWith(pendingList, new AdTimestampComparator());
                }
                
                name();
                
                // The taken slot is removed, so each slot is handed out once. Its loadState is
                // tagged with the position, which InterstitialTracker later reports through
                // lowerName.
                selectedAd = (AdSlot) (cache.pendingList.isEmpty() ? null : cache.pendingList.remove(0));
                if (selectedAd != null) {
                    AdResult loadState = selectedAd.loadState;
                    if (loadState != null) loadState.state = showPosition;
                }
            } else {
                // 从主缓存获取广告
                if (!(cache.cacheList.isEmpty())) {
                    name();
                }
                
                List<?> cacheList = cache.cacheList;
                if (cacheList.size() > 1) {
                    // The main cache is ordered by AscendingPriorityComparator before its head is
                    // taken.
                    CollectionsKt.sortWith(cacheList, new AscendingPriorityComparator());
                }
                
                // Reached only when pendingList is empty; returns null when cacheList is empty
                // too.
                selectedAd = (AdSlot) (cache.cacheList.isEmpty() ? null : cache.cacheList.remove(0));
                if (selectedAd != null) {
                    AdResult loadState = selectedAd.loadState;
                    if (loadState != null) loadState.state = showPosition;
                }
            }
        }
        
        return selectedAd;
    }

    /**
     * 默认参数入口，始终以 forceNew=false 加载广告
     * @return 协程任务或null
     */
    public static Job loadAds$default(AdScene scene, boolean forceNew, int flags, Object receiver) {
        // forceNew, flags and receiver are all ignored, so this entry never forces a load.
        return scene.loadAds(false);
    }

    /** Loads with forceNew=false, as loadAds$default does. */
    public final Job loadAds() {
        return loadAds(false);
    }

    /**
     * 加载广告
     * @param forceNew 是否强制加载新广告
     * @return 协程任务或null
     */
    public final Job loadAds(boolean forceNew) {
        // The whole config read runs in one try block. Any throwable, including a missing scene
        // key in getJSONArray, becomes a Result.Failure, which turns into an empty list below and
        // makes the method return null.
        AdConfigStore configStore = AdConfigStore.instance;

        // 安全地解析广告配置
        Object result;
        try {
            ArrayList ads = new ArrayList();
            configStore.applyShowAdFlags();
            
            // 重置每日计数
            if (System.currentTimeMillis() - AdConfigStore.adStore.decodeLong("ctrl_ad_reset_time") >= 24 * 60 * 60 * 1000) {
                // Once 86,400,000 ms (24 hours) have passed since the stored reset time, the show
                // and click counts go to zero and the reset time moves to now.
                configStore.setAdShowCount(0);
                configStore.setAdClickCount(0);
                AdConfigStore.adStore.encode("ctrl_ad_reset_time", System.currentTimeMillis());
            }
            
            // 解析广告配置
            JSONArray jSONArray = configStore.getAdConfig().getJSONArray(name());
            // Each JSON object becomes one AdSlot. Missing keys fall back to the org.json opt
            // defaults: empty string, 0 or false.
            int i = 0;
            int length = jSONArray.length();
            while (i < length) {
                int i2 = i + 1;
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String adId = jSONObject.optString("adId");
                int adPriority = jSONObject.optInt("adPriority");
                String adPlatform = jSONObject.optString("adPlatform");
                String adType = jSONObject.optString("adType");
                boolean isAdClickOnly = jSONObject.optBoolean("isAdClickOnlyButton");
                
                ads.add(new AdSlot(this, adId, adPriority, adPlatform, adType, isAdClickOnly));
                i = i2;
            }
            
            // 按优先级排序
            if (ads.size() > 1) {
                CollectionsKt.sortWith(ads, new DescendingPriorityComparator());
            }
            result = ads;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }

        // 处理解析结果
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        List list;
        // A failed parse yields an empty list, so a failure and an empty config are treated alike.
        list = failure == null ? (List<?>) result : new ArrayList();

        // 检查是否允许加载广告
        if (InstallReferrerManager.INSTANCE.isAdReferrer() || (this != vhomeNative && this != vconnect)) {
            // vhomeNative and vconnect load only for ad-referrer installs; every other scene
            // passes the gate. With no configured slots there is nothing to load.
            if (list.isEmpty()) {
                return null;
            } else {
                OnlyOnceCache cache = this.cache;

                // 清理过期广告
                CollectionsKt.removeAll(cache.cacheList, AdExpiryCheck.INSTANCE);
                CollectionsKt.removeAll(cache.pendingList, AdStaleCheck.INSTANCE);

                // 判断是否需要加载新广告
                boolean shouldLoad = false;
                if (!forceNew) {
                    // Without forceNew, when connected with VPN allowed, a load happens only if
                    // pendingList is empty. Otherwise it happens only if both lists are empty.
                    if (ConnectManager.instance.isConnected() && VpnConfigManager.holderInstance.getInstance().isVpnAllowed()) {
                        if (!cache.pendingList.isEmpty()) {
                            name();
                        } else shouldLoad = true;
                    } else if (!cache.pendingList.isEmpty()) {
                        name();
                    } else {
                        shouldLoad = cache.cacheList.isEmpty();
                    }
                } else if (!cache.pendingList.isEmpty()) {
                    // Even with forceNew, a non-empty pendingList blocks the load.
                    name();
                } else if (!cache.cacheList.isEmpty()) {
                    name();

                    // forceNew with only cacheList stocked loads nothing here. When connected, it
                    // recurses with forceNew=false, which loads if VPN is allowed; that inner job
                    // is not returned, and this call returns null.
                    if (ConnectManager.instance.isConnected() && cache.pendingList.isEmpty()) {
                        loadAds(false);
                    }
                } else {
                    shouldLoad = true;
                }

                if (!shouldLoad) return null;
                else {
                    ConnectManager connectManager = ConnectManager.instance;
                    // 已有进行中的加载任务时直接复用
                    if (connectManager.isConnected() && VpnConfigManager.holderInstance.getInstance().isVpnAllowed()) {
                        // An active job for the current connection state is returned instead of
                        // starting a second load.
                        if (resultJob != null && resultJob.isActive()) {
                            return resultJob;
                        }
                    } else if (loadJob != null && loadJob.isActive()) {
                        return loadJob;
                    }

                    if (AdLimiter.isLimited(this)) {
                        return null;
                    } else {
                        // A fresh SupervisorJob with no parent is created for each launch, so the
                        // job is tracked only through loadJob or resultJob.
                        CompletableJob parent = SupervisorKt.SupervisorJob(null);
                        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                        CoroutineContext context = parent.plus(dispatcher);
                        List<AdSlot> slots = list;
                        Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> LoadPositionsCoroutineKt.loadPositions(slots, this, scope, c));

                        // The connection check runs again here, so the job is stored under the
                        // state current at launch time.
                        if (ConnectManager.instance.isConnected() && VpnConfigManager.holderInstance.getInstance().isVpnAllowed()) {
                            this.resultJob = job;
                        } else {
                            this.loadJob = job;
                        }
                        return job;
                    }
                }
            }
        }
        else {
            return null;
        }
    }
}
