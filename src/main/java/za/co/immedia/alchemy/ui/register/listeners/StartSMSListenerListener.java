package za.co.immedia.alchemy.ui.register.listeners;

/**
 * Result of starting the SMS Retriever, which then broadcasts the code message.
 */
public interface StartSMSListenerListener {

    void onSuccess();

    void onError(Throwable error);
}
