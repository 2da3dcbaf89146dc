/*
 * Callback for one patient search page: onSuccess receives the GlobalLabsPatientsResponse and
 * onError receives the failure.
 */
package za.co.immedia.alchemy.ui.patients.listeners;

import za.co.immedia.alchemy.models.reports.GlobalLabsPatientsResponse;

public interface GetPatientsOnFinishedListener {

    void onSuccess(GlobalLabsPatientsResponse response);

    void onError(Throwable error);
}
