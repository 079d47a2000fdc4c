/*
 * Single Runnable that carries one of several deferred jobs, chosen by kind. Kind 0 adds a wrapped
 * view to an ad frame, 1 notifies an event callback, 2 reports a native ad impression, 3 copies a
 * stream into a file descriptor and 4 destroys a WebView. Any other kind delivers a pending player
 * message. Each constructor fixes source and payload for the case that later reads them.
 */
package app.ads.core;

import app.common.ErrorHooks;
import app.io.StreamUtils;
import app.provider.EventCallback;
import app.provider.ImpressionReporter;
import app.provider.Logs;
import app.provider.NativeAdInfo;
import app.provider.PendingMessage;
import app.provider.PlayerDeliveryException;
import app.provider.PlayerInternals;
import app.provider.WebViewHost;
import app.remote.IWrappedObject;
import app.remote.WrappedObject;
import app.reporting.ErrorReporter;

import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object source;
    public final Object payload;

    public TaskRunnable(WebViewHost task) {
        this.kind = 4;
        this.payload = task;
        // Case 4 casts source to WebView, so the host's origin must be one.
        this.source = task.origin;
    }

    public TaskRunnable(Object payload, Object target, int kind) {
        this.kind = kind;
        // The argument called payload is stored in source and target in payload; run reads them by
        // field, not by argument name.
        this.source = payload;
        this.payload = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdFrameHolder holder = (AdFrameHolder) source;
                IWrappedObject wrappedView = (IWrappedObject) payload;
                holder.frame.addView((View) WrappedObject.unwrap(wrappedView));
                break;
            }
            case 1: {
                EventCallback callback = (EventCallback) source;
                Object event = payload;

                try {
                    callback.onEvent(event);
                } catch (Throwable t) {
                    // Any Throwable, not just exceptions, is reported and swallowed, so one bad
                    // callback does not escape run.
                    ErrorReporter.shared.sink.report(t, "EventEmitter.notify");
                    ErrorHooks.afterReport();
                }
                break;
            }
            case 2: {
                ImpressionReporter reporter = (ImpressionReporter)source;
                ViewGroup parent = (ViewGroup)payload;
                NativeAdInfo info = reporter.adInfo;
                if (info.getContent() != null) {
                    // Whether a parent view was supplied is passed through to every track call.
                    boolean aBoolean = parent != null ;
                    // Types 1 and 2 are tracked under their own number. Type 6 is tracked as both
                    // 2 and 1, e.g. track(id, "2", true) then track(id, "1", true) when there is a
                    // parent. Other types, and null content, track nothing.
                    if (info.getType() != 2 && info.getType() != 1){
                        if (info.getType() != 6) return;
                        reporter.tracker.track(reporter.config.id, "2", aBoolean );
                        reporter.tracker.track(reporter.config.id, "1", aBoolean );
                    }else{
                        reporter.tracker.track(reporter.config.id, String.valueOf(info.getType()), aBoolean );
                    }
                }
                break;
            }
            case 3: {
                InputStream inputStream = (InputStream) source;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) payload;
                try (InputStream input = inputStream;
                        OutputStream fileOutputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor)) {
                    StreamUtils.copyStream(input, fileOutputStream, false);
                } catch (IOException e) {
                    // a failed copy is ignored; both streams are closed either way
                }
                break;
            }
            case 4:
                ((WebView) source).destroy();
                break;
            // Every kind outside 0 to 4 lands here and ignores source.
            default: {
                PendingMessage message = (PendingMessage) payload;
                try {
                    PlayerInternals.deliverMessage(message);
                } catch (PlayerDeliveryException e) {
                    Logs.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    // After logging, the failure is rethrown unchecked, so it still surfaces on
                    // the thread running this task.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
