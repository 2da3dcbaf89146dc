/*
 * A single method that fetches a page of patients matching a query under the given subscription
 * set.
 */
package za.co.immedia.alchemy.ui.patients.interfaces;

import rx.subscriptions.CompositeSubscription;

public interface PatientListPresenter {

    void fetchPatients(CompositeSubscription compositeSubscription, String query, int page, int pageSize);
}
