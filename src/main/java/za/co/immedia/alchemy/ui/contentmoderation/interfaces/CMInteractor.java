package za.co.immedia.alchemy.ui.contentmoderation.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished;

public interface CMInteractor {

    void fetchReportCategories(CompositeSubscription compositeSubscription, GetReportCategoriesFinished listener);
}
