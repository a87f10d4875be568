package com.ixterex.gyong.networds.requests;

/**
 * Event posted on EventBus: a name from EventKeys and a text that goes with it.
 */
public class EventBusRequest {

    private final String name;
    private final String context;

    public EventBusRequest(String name, String context) {
        this.name = name;
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }
}
