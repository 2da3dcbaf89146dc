/*
 * Content-moderation requests: report categories, paged blocked-user and safety-report lists, and
 * unblocking a user. Each method builds one NetworkManager call and runs it on a fresh thread. It
 * delivers the outcome to the given listener on the Android main thread. The subscription is added
 * to the caller's CompositeSubscription, so the caller can cancel it.
 */
package za.co.immedia.alchemy.interactors;

import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetSafetyListFinished;

public class CMInteractorImpl implements CMInteractor {

    private final NetworkManager mNetworkManager;

    public CMInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchReportCategories(CompositeSubscription compositeSubscription, GetReportCategoriesFinished listener) {
        // The whole response goes to onSuccess unchanged; any error reaches onError instead, and
        // Rx then delivers nothing more.
        compositeSubscription.add(mNetworkManager.getReportCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void fetchBlockedUsers(CompositeSubscription compositeSubscription, int page, GetSafetyListFinished<BlockedUsers> listener) {
        // Only the page's items are passed on. The page number goes to NetworkManager as given,
        // with no range check here.
        compositeSubscription.add(mNetworkManager.getBlockedUsers(page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSuccess(response.getItems()), listener::onError));
    }

    @Override
    public void fetchReports(CompositeSubscription compositeSubscription, int page, int pageSize, GetSafetyListFinished<ReportedContent> listener) {
        compositeSubscription.add(mNetworkManager.getSafetyReport(page, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSuccess(response.getItems()), listener::onError));
    }

    @Override
    public void unblockUser(CompositeSubscription compositeSubscription, String userId, BaseFinishedInterface listener) {
        // The response body is ignored and success is signalled with no argument, so the listener
        // learns only that the unblock completed.
        compositeSubscription.add(mNetworkManager.unblockUser(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSuccess(), listener::onError));
    }
}
