/*
 * Registers a TrackedEventForwarder on the bus, which forwards only events whose names are in
 * trackedNames to sender.
 */
package app.analytics;

import app.connector.Connector;
import app.events.EventBus;

import java.util.HashSet;

public final class EventTracker {
    public final Connector.EventSink sender;
    public final HashSet trackedNames;

    public EventTracker(EventBus bus, Connector.EventSink sender) {
        this.sender = sender;
        bus.registerListener(new TrackedEventForwarder(this));
        this.trackedNames = new HashSet();
    }
}
