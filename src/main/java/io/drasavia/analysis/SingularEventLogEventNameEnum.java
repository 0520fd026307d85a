package io.drasavia.analysis;

public enum SingularEventLogEventNameEnum {
    ADD_FAVORITE("add_favorite"),
    CONTENT_VIEW("content_view"),
    SET_CUSTOM_USERID("set_custom_userid"),
    REGISTRATION("registration"),
    INITIAL_REVENUE("initial_revenue"),
    REVENUE("revenue");

    private final String eventName;

    SingularEventLogEventNameEnum(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
