/*
 * Supplies three ways a ClientCallTask can obtain an app-open ad manager: a local factory, a
 * remote creator given a wrapped Context, or a fallback that records the failure and returns an
 * inert NoOpAdCallback.
 */
package app.ads.core;

import app.provider.AdSizeSpec;
import app.remote.IWrappedObject;
import app.remote.WrappedObject;

import android.content.Context;

public final class AdRequestTask extends ClientCallTask {
    public final Context context;
    public final AdRequestSpec request;
    public final String adUnitId;
    public final AdSizeSpec adSize;
    public final AdServices adFactory;

    public AdRequestTask(AdServices adFactory, Context context, AdRequestSpec request, String adUnitId, AdSizeSpec adSize) {
        super();
        this.adFactory = adFactory;
        this.context = context;
        this.request = request;
        this.adUnitId = adUnitId;
        this.adSize = adSize;

    }

    @Override
    public final Object fallback() {
        AdServices.recordFallback(context, "app_open");
        return new NoOpAdCallback();
    }

    @Override
    public final Object request() {
        // managerFactory is cast, so it must hold an AdManagerFactory or this throws
        // ClassCastException.
        AdManagerFactory factory = (AdManagerFactory) this.adFactory.managerFactory;
       return  factory.create(this.context, this.request, this.adUnitId, this.adSize, 4);
    }

    @Override
    public final Object requestFromClient(AdManagerCreator creator) {
        // The remote creator takes the Context as an IWrappedObject, not directly.
        IWrappedObject wrappedContext = new WrappedObject<>(this.context);
         return creator.createAdManager(wrappedContext, this.request, this.adUnitId, this.adSize, 230500000);
    }
}
