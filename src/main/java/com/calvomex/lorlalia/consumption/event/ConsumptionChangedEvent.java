package com.calvomex.lorlalia.consumption.event;

/** Posted on the EventBus when a fill-up was added, so screens showing consumption reload. */
public class ConsumptionChangedEvent {
}
