/*
 * The forward screen's side: loading state, the subscription holder for its requests, and outcomes
 * of success, error or needing registration.
 */
package za.co.immedia.alchemy.ui.chat.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.base.interfaces.BaseView;

public interface ForwardView extends BaseView {

    void startLoading();

    void stopLoading();

    CompositeSubscription getCompositeSubscription();

    void showErrorMessage(Throwable throwable);

    void onSuccess();

    void showRegisterPrompt();
}
