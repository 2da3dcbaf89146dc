package za.co.immedia.alchemy.interactors;

import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished;

public class CMInteractorImpl implements CMInteractor {

    private final NetworkManager mNetworkManager;

    public CMInteractorImpl(NetworkManager networkManager) {
        mNetworkManager = networkManager;
    }

    @Override
    public void fetchReportCategories(CompositeSubscription compositeSubscription, GetReportCategoriesFinished listener) {
        compositeSubscription.add(mNetworkManager.getReportCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }
}
