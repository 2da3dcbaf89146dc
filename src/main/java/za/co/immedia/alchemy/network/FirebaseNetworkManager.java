package za.co.immedia.alchemy.network;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Provider;

import rx.Observable;

import timber.log.Timber;

/**
 * Reaches the Google services the app signs in with: the push token and the SMS retriever.
 * Both are fetched only when asked for.
 */
public class FirebaseNetworkManager {

    private final Provider<FirebaseInstanceId> mFirebaseInstanceIdProvider;
    private final Provider<SmsRetrieverClient> mSmsRetrieverClientProvider;

    public FirebaseNetworkManager(Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
                                  Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
        mFirebaseInstanceIdProvider = firebaseInstanceIdProvider;
        mSmsRetrieverClientProvider = smsRetrieverClientProvider;
    }

    /**
     * The device's push token, or null while Firebase has none.
     */
    public String getPushToken() {
        try {
            return mFirebaseInstanceIdProvider.get().getToken();
        } catch (IllegalStateException e) {
            Timber.w(e, "No push token");
            return null;
        }
    }

    /**
     * Starts the SMS Retriever on subscribe. It emits once (null) when Play services has started
     * listening, then completes; a failure to start arrives as onError.
     */
    public Observable<Void> startSmsRetriever() {
        return Observable.create(subscriber -> {
            try {
                mSmsRetrieverClientProvider.get().startSmsRetriever()
                        .addOnSuccessListener(ignored -> {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        })
                        .addOnFailureListener(e -> {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onError(e);
                            }
                        });
            } catch (RuntimeException e) {
                subscriber.onError(e);
            }
        });
    }
}
