/*
 * Issues the GlobalLabs report, patient search and report email requests through one
 * GlobalLabsNetworkManager. Report, history and detail results go to the three listeners fixed at
 * construction, while patient search and email results go to a listener passed with each call.
 * Every method routes its subscription through subscriptionOrOwn, which picks the caller's
 * CompositeSubscription or a lazily created internal one. The internal one is shared by every call
 * that passes no subscription and by every emailReport call.
 */
package za.co.immedia.alchemy.interactors;

import javax.inject.Provider;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.ui.patients.listeners.GetPatientsOnFinishedListener;
import za.co.immedia.alchemy.ui.reports.listeners.EmailReportOnFinishedListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailInteractorListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportHistoryInteractorListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportInteractorListener;

/**
 * Runs GlobalLabs requests on a new thread and reports on the main thread. Each request joins the
 * CompositeSubscription given by the caller (or this object's own one when none is given), so the
 * caller's unsubscribe cancels it and no callback follows.
 */
public class GlobalLabsInteractorImpl implements GlobalLabsInteractor {

    private final GlobalLabsNetworkManager mNetworkManager;
    private final GlobalLabsReportHistoryInteractorListener mHistoryListener;
    private final GlobalLabsReportDetailInteractorListener mDetailListener;
    private final GlobalLabsReportInteractorListener mReportListener;
    private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;
    /**
     * Null until the first call that passes no CompositeSubscription, then taken from the provider
     * and replaced whenever it is found unsubscribed.
     */
    private CompositeSubscription mCompositeSubscription;

    public GlobalLabsInteractorImpl(GlobalLabsNetworkManager networkManager,
                                    GlobalLabsReportHistoryInteractorListener historyListener,
                                    GlobalLabsReportDetailInteractorListener detailListener,
                                    GlobalLabsReportInteractorListener reportListener,
                                    Provider<CompositeSubscription> compositeSubscriptionProvider) {
        mNetworkManager = networkManager;
        mHistoryListener = historyListener;
        mDetailListener = detailListener;
        mReportListener = reportListener;
        mCompositeSubscriptionProvider = compositeSubscriptionProvider;
    }

    /**
     * An unsubscribed CompositeSubscription unsubscribes anything added later, so a fresh one is
     * taken from the provider instead.
     */
    private CompositeSubscription subscriptionOrOwn(CompositeSubscription compositeSubscription) {
        // The caller's subscription is returned unchanged when given. For example,
        // fetchRecentReports(cs, 1, 20) adds to cs, while fetchRecentReports(null, 1, 20) adds to
        // the internal one.
        if (compositeSubscription != null) {
            return compositeSubscription;
        }
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = mCompositeSubscriptionProvider.get();
        }
        return mCompositeSubscription;
    }

    @Override
    public void fetchRecentReports(CompositeSubscription compositeSubscription, int page, int pageSize) {
        // page and pageSize are handed back to the listener on both paths, so each result or
        // failure can be matched to its page. The error path passes the subscription argument as
        // received, so the listener gets null when the internal subscription was used.
        subscriptionOrOwn(compositeSubscription).add(mNetworkManager.getRecentReports(page, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mReportListener.onRecentReportsFetched(response, page, pageSize),
                        error -> mReportListener.onRecentReportsError(error, compositeSubscription, page, pageSize)));
    }

    @Override
    public void fetchPatients(CompositeSubscription compositeSubscription, String query, int page, int pageSize, GetPatientsOnFinishedListener listener) {
        // Patient search results go to the per-call listener rather than to any listener held by
        // this object. query, page and pageSize go to the network layer as given.
        subscriptionOrOwn(compositeSubscription).add(mNetworkManager.searchPatients(query, page, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onSuccess, listener::onError));
    }

    @Override
    public void fetchPatientReportHistory(CompositeSubscription compositeSubscription, String patientIdNumber, int page, int pageSize) {
        // The error callback gets the patient id and the paging values along with the original
        // subscription argument, so the history listener receives every argument of the failed
        // request.
        subscriptionOrOwn(compositeSubscription).add(mNetworkManager.getPatientReports(patientIdNumber, page, pageSize)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mHistoryListener.onReportHistoryFetched(response, page, pageSize),
                        error -> mHistoryListener.onReportHistoryError(error, compositeSubscription, patientIdNumber, page, pageSize)));
    }

    @Override
    public void fetchReportDetail(CompositeSubscription compositeSubscription, String reportId) {
        // A success is forwarded through a method reference, so the detail listener receives the
        // response object exactly as emitted. Failures also carry the reportId.
        subscriptionOrOwn(compositeSubscription).add(mNetworkManager.getReportDetail(reportId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDetailListener::onReportDetailFetched,
                        error -> mDetailListener.onReportDetailError(error, compositeSubscription, reportId)));
    }

    @Override
    public void emailReport(String reportId, String email, EmailReportOnFinishedListener listener) {
        // This method has no subscription parameter, so the email request always joins the
        // internal subscription and is not cancelled by any caller's unsubscribe. The response
        // body is dropped, and only success or error reaches the listener.
        subscriptionOrOwn(null).add(mNetworkManager.emailReport(reportId, email)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onSuccess(), listener::onError));
    }
}
