package app.core.base.event;

/**
 * Payload posted on the RxBus; the tag says what happened.
 */
public class Event {
}
