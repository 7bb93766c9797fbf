/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent (a remote analytics service, not rebuilt):
 * records the events it is given, in order, so they can be looked at; nothing leaves the device.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    /** One recorded event: its id and its attributes. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attributes;

        Event(String id, Map<String, Object> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    private static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        // The context is ignored; Umeng uses it to send the event.
        EVENTS.add(new Event(eventId, new HashMap<>()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attributes) {
        EVENTS.add(new Event(eventId, new HashMap<>(attributes)));
    }

    /** The events recorded so far. */
    public static List<Event> recordedEvents() {
        return new ArrayList<>(EVENTS);
    }
}
