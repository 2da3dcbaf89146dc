package za.co.immedia.alchemy.ui.home;

/**
 * Sticky EventBus event from the chat screen: 1 = voice recording started, 2 = stopped.
 */
public class MessageEvent {

    private int message;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
