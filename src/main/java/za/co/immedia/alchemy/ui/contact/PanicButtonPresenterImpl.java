/*
 * Keeps mIsPanicAlertActive as its copy of the server's alert state, set by fetchPanicAlertState
 * and by each successful send or cancel, and lets onPanicButtonPressed choose between sending and
 * cancelling from it. Every request, token refreshes included, is added to the one
 * CompositeSubscription given to the constructor, which onDetach clears. Failures go to
 * handleError with a Runnable that reruns the same public method from the start. The view may be
 * null at any point, so every call to it is guarded, and results arriving without a view only
 * update the flag.
 */
package za.co.immedia.alchemy.ui.contact;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.PanicButtonInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonPresenter;
import za.co.immedia.alchemy.ui.contact.interfaces.PanicButtonView;
import za.co.immedia.alchemy.ui.contact.listeners.GetPanicAlertOnFinishedListener;
import za.co.immedia.alchemy.ui.contact.listeners.PanicAlertOnFinishedListener;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Raises, cancels and reads the user's panic alert. Like the dial board, an expired session is
 * refreshed once per failure and the request retried; a failed refresh signs the user out.
 */
public class PanicButtonPresenterImpl implements PanicButtonPresenter {

    /**
     * Not final: it is set after construction through setPanicButtonView and nulled by onDetach.
     */
    private PanicButtonView mPanicButtonView;

    private final PanicButtonInteractor mPanicButtonInteractor;
    private final UserAccountInteractor mUserAccountInteractor;
    private final CompositeSubscription mCompositeSubscription;
    private final AnalyticsTracker mAnalyticsTracker;

    /**
     * Starts false, so a press before the first fetch completes sends an alert rather than
     * cancelling one.
     */
    private boolean mIsPanicAlertActive;

    public PanicButtonPresenterImpl(PanicButtonInteractor panicButtonInteractor,
                                    UserAccountInteractor userAccountInteractor,
                                    CompositeSubscription compositeSubscription,
                                    AnalyticsTracker analyticsTracker) {
        this.mPanicButtonInteractor = panicButtonInteractor;
        this.mUserAccountInteractor = userAccountInteractor;
        this.mCompositeSubscription = compositeSubscription;
        this.mAnalyticsTracker = analyticsTracker;
    }

    @Override
    public void setPanicButtonView(PanicButtonView panicButtonView) {
        this.mPanicButtonView = panicButtonView;
    }

    @Override
    public void fetchPanicAlertState() {
        if (!mUserAccountInteractor.isUserSignedIn()) {
            // Without a user there can be no alert, and the authorized call would only fail.
            mIsPanicAlertActive = false;
            if (mPanicButtonView != null) {
                mPanicButtonView.setPanicAlertActive(false);
            }
            return;
        }
        mPanicButtonInteractor.fetchPanicAlert(mCompositeSubscription, new GetPanicAlertOnFinishedListener() {
            @Override
            public void onSuccess(boolean isPanicAlertActive) {
                // The flag is updated even with no view attached, so isPanicAlertActive stays
                // correct for the next view.
                mIsPanicAlertActive = isPanicAlertActive;
                if (mPanicButtonView != null) {
                    mPanicButtonView.setPanicAlertActive(isPanicAlertActive);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable, new Runnable() {
                    @Override
                    public void run() {
                        fetchPanicAlertState();
                    }
                });
            }
        });
    }

    @Override
    public void onPanicButtonPressed() {
        // Decides from the cached flag without asking the server: true cancels, false sends.
        if (mIsPanicAlertActive) {
            cancelPanicAlert();
        } else {
            sendPanicAlert();
        }
    }

    @Override
    public void sendPanicAlert() {
        // The sign-in check comes before showLoading, so no indicator is shown for a request that
        // is never made.
        if (!ensureSignedIn()) {
            return;
        }
        showLoading();
        mPanicButtonInteractor.sendPanicAlert(mCompositeSubscription, new PanicAlertOnFinishedListener() {
            @Override
            public void onSuccess() {
                mIsPanicAlertActive = true;
                if (mPanicButtonView != null) {
                    mPanicButtonView.hideLoadingIndicator();
                    mPanicButtonView.setPanicAlertActive(true);
                    mPanicButtonView.onPanicAlertSent();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable, new Runnable() {
                    @Override
                    public void run() {
                        sendPanicAlert();
                    }
                });
            }
        });
    }

    @Override
    public void cancelPanicAlert() {
        if (!ensureSignedIn()) {
            return;
        }
        showLoading();
        // Mirrors sendPanicAlert with the delete request; on success the flag becomes false.
        mPanicButtonInteractor.deletePanicAlert(mCompositeSubscription, new PanicAlertOnFinishedListener() {
            @Override
            public void onSuccess() {
                mIsPanicAlertActive = false;
                if (mPanicButtonView != null) {
                    mPanicButtonView.hideLoadingIndicator();
                    mPanicButtonView.setPanicAlertActive(false);
                    mPanicButtonView.onPanicAlertCancelled();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable, new Runnable() {
                    @Override
                    public void run() {
                        cancelPanicAlert();
                    }
                });
            }
        });
    }

    @Override
    public boolean isPanicAlertActive() {
        return mIsPanicAlertActive;
    }

    @Override
    public void onDetach() {
        // clear() rather than unsubscribe(), so the same CompositeSubscription still accepts
        // requests if a view is attached again.
        mCompositeSubscription.clear();
        // With the view dropped as well as the subscriptions, a later view has to be attached
        // through setPanicButtonView before any result is shown again.
        mPanicButtonView = null;
    }

    /**
     * Returns false and, if a view is attached, asks it to show the login prompt; callers then
     * skip both the indicator and the request.
     */
    private boolean ensureSignedIn() {
        if (mUserAccountInteractor.isUserSignedIn()) {
            return true;
        }
        if (mPanicButtonView != null) {
            mPanicButtonView.showLoginRequired();
        }
        return false;
    }

    private void showLoading() {
        if (mPanicButtonView != null) {
            mPanicButtonView.showLoadingIndicator();
        }
    }

    /**
     * An UnauthorizedException refreshes the access token and then runs retry. Any other error, or
     * a failed refresh, goes to the view.
     */
    private void handleError(Throwable throwable, final Runnable retry) {
        if (throwable instanceof UnauthorizedException) {
            // The refresh goes into the same CompositeSubscription, so onDetach also cancels a
            // pending refresh and the retry that would follow it.
            mUserAccountInteractor.refreshAccessToken(mCompositeSubscription, new RefreshAccessTokenOnFinishedListener() {
                @Override
                public void onError(Throwable t) {
                    // Signing out first means the next press fails ensureSignedIn and shows the
                    // login prompt instead of sending another request.
                    mUserAccountInteractor.signOut();
                    showError(t);
                }

                @Override
                public void onSuccess() {
                    // The retry is the whole public method, so it runs again with its own sign-in
                    // check, indicator and callbacks.
                    retry.run();
                }
            });
        } else {
            showError(throwable);
        }
    }

    private void showError(Throwable throwable) {
        if (mPanicButtonView != null) {
            // The indicator is hidden first so a failed send or cancel does not leave it showing;
            // fetchPanicAlertState never shows it, but its errors pass through here as well.
            mPanicButtonView.hideLoadingIndicator();
            mPanicButtonView.showError(throwable);
        }
    }
}
