/*
 * Bus listener that passes events on to its hub's sink. Events with a null source or a name in
 * EventNames.blockedNames are dropped; the rest are repacked into a bundle and sent with code 3.
 */
package app.analytics;

import android.os.Bundle;

import app.events.EventBus;
import app.receiver.EventReceiver;

public final class EventRelay implements EventBus.EventListener {
    public final EventHub target;

    public EventRelay(EventHub hub) {
        this.target = hub;
    }

    @Override
    public void forwardEvent(String source, String eventName, Bundle params, long timestampMs) {
        if (source == null) return;
        if (EventNames.blockedNames.contains(eventName)) return;

        Bundle eventData = new Bundle();
        eventData.putString("name", eventName);
        eventData.putLong("timestampInMillis", timestampMs);
        eventData.putBundle("params", params);

        ((EventReceiver) target.sink).onEvent(3, eventData);
    }
}
