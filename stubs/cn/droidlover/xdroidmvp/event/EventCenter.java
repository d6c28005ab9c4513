// Stand-in for the xdroidmvp framework's EventCenter, which no registry serves: an EventBus message carrying an event code.
package cn.droidlover.xdroidmvp.event;

public class EventCenter<T> {

    private final int eventCode;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public int getEventCode() {
        return eventCode;
    }
}
