/*
 * Links the support view and interactor. Each operation turns on the view's loading indicator,
 * then hands the shared subscription and a listener to the interactor. On either outcome it hides
 * the indicator before passing on the result or the error.
 */
package za.co.immedia.alchemy.ui.support.listeners;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.SupportInteractor;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.ui.support.interfaces.SupportView;

/**
 * Loads the support categories and sends support requests. All requests share the
 * CompositeSubscription given at construction, so onDestroy cancels them together.
 */
public class SupportPresenterImpl implements SupportPresenter {

    private final SupportView mSupportView;
    private final SupportInteractor mSupportInteractor;
    private final CompositeSubscription mCompositeSubscription;

    public SupportPresenterImpl(SupportView supportView, SupportInteractor supportInteractor, CompositeSubscription compositeSubscription) {
        this.mSupportView = supportView;
        this.mSupportInteractor = supportInteractor;
        this.mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void fetchSupportCategories() {
        mSupportView.showLoadingIndicator();
        mSupportInteractor.fetchSupportCategories(mCompositeSubscription, new GetSupportCategoriesOnFinishedListener() {
            @Override
            public void onSuccess(List<SupportCategories> supportCategories) {
                mSupportView.hideLoadingIndicator();
                // A null list becomes an empty one, so the view's addAll and loop always get a
                // list; the spinner then shows no entries.
                mSupportView.setSupportCategories(supportCategories != null ? supportCategories : new ArrayList<SupportCategories>());
            }

            @Override
            public void onError(Throwable throwable) {
                mSupportView.hideLoadingIndicator();
                mSupportView.showError(throwable);
            }
        });
    }

    @Override
    public void sendSupportRequest(SupportRequest supportRequest) {
        // Both operations share one indicator. If a category load and a send overlap, whichever
        // finishes first hides it and re-enables send while the other is still running.
        mSupportView.showLoadingIndicator();
        mSupportInteractor.sendSupportRequest(mCompositeSubscription, supportRequest, new SendSupportRequestOnFinishedListener() {
            @Override
            public void onSuccess(SupportRequest response) {
                mSupportView.hideLoadingIndicator();
                // The server's returned request is passed on, not the one that was sent.
                mSupportView.onSupportRequestSent(response);
            }

            @Override
            public void onError(Throwable throwable) {
                mSupportView.hideLoadingIndicator();
                mSupportView.showError(throwable);
            }
        });
    }

    @Override
    public void onDestroy() {
        // clear() keeps the CompositeSubscription usable, as the presenter is held for the whole
        // component and may serve another activity.
        mCompositeSubscription.clear();
    }
}
