/*
 * Listener that forwards an event to its tracker's sender with code 2, but only when the event
 * name is in the tracker's trackedNames set.
 */
package app.analytics;

import android.os.Bundle;

import app.events.EventBus;
import app.naming.EventNameMapper;
import app.receiver.EventReceiver;

public final class TrackedEventForwarder implements EventBus.EventListener {
    public final EventTracker tracker;

    public TrackedEventForwarder(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void forwardEvent(String source, String eventName, Bundle params, long timestampMs) {
        if (!tracker.trackedNames.contains(eventName)) return;
        Bundle eventData = new Bundle();
        String mappedName = EventNameMapper.mapName(eventName);
        // When mapName returns null, the raw name is kept, so an unmapped name goes out unchanged
        // under the key events.
        eventData.putString("events", mappedName != null ? mappedName : eventName);
        ((EventReceiver) tracker.sender).onEvent(2, eventData);
    }
}
