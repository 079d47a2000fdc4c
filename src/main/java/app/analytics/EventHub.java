/*
 * Holds an event sink and, on construction, registers an EventRelay that forwards bus events to
 * it.
 */
package app.analytics;

import app.connector.Connector;
import app.events.EventBus;

public final class EventHub {
    public final Connector.EventSink sink;

    public EventHub(EventBus bus, Connector.EventSink sink) {
        this.sink = sink;
        bus.registerListener(new EventRelay(this));
    }
}
