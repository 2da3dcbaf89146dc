/*
 * Wraps the two GlobalLabs Retrofit gateways behind one object and adds to every call the tenant
 * id, which it reads from resources once, in the constructor. Account creation goes through the
 * plain gateway and every other call goes through the authorized one. Each method returns the
 * gateway's Observable unchanged, so errors and results reach the subscriber directly.
 */
package za.co.immedia.alchemy.network;

import android.content.Context;

import retrofit.client.Response;

import rx.Observable;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.reports.GlobalLabsEmailReportRequest;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatientHistoryResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatientsResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportDetail;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsUserRequest;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;

/**
 * All GlobalLabs network calls. Like NetworkManager it only builds Observables, scoped to the
 * tenant_id resource; nothing starts until the caller subscribes.
 */
public class GlobalLabsNetworkManager {

    private final String mTenantId;

    private final GlobalLabsGateway mGlobalLabsGateway;

    private final GlobalLabsAuthorizedGateway mGlobalLabsAuthorizedGateway;

    public GlobalLabsNetworkManager(Context context, GlobalLabsGateway globalLabsGateway, GlobalLabsAuthorizedGateway globalLabsAuthorizedGateway) {
        this.mGlobalLabsGateway = globalLabsGateway;
        this.mGlobalLabsAuthorizedGateway = globalLabsAuthorizedGateway;
        // The tenant id is read once here, so the Context is needed only during construction and
        // this object keeps no reference to it.
        this.mTenantId = context.getResources().getString(R.string.tenant_id);
    }

    /**
     * Creates the user's GlobalLabs account at sign-up. The cellphone number is the country code
     * joined to the digits, e.g. "27821234567".
     */
    public Observable<Response> createGlobalLabsUser(String username, String password, String cellphoneNumber) {
        // This goes through the plain gateway, unlike every other method in this class.
        return mGlobalLabsGateway.createUser(mTenantId, new GlobalLabsUserRequest(username, password, cellphoneNumber));
    }

    /**
     * page and limit are passed through unchanged; the page base and the allowed range are up to
     * the API.
     */
    public Observable<GlobalLabsReportsResponse> getRecentReports(int page, int limit) {
        return mGlobalLabsAuthorizedGateway.getRecentReports(mTenantId, page, limit);
    }

    public Observable<GlobalLabsPatientsResponse> searchPatients(String query, int page, int limit) {
        return mGlobalLabsAuthorizedGateway.searchPatients(mTenantId, query, page, limit);
    }

    /**
     * Returns the patient's details together with one page of their reports.
     */
    public Observable<GlobalLabsPatientHistoryResponse> getPatientReports(String patientIdNumber, int page, int limit) {
        return mGlobalLabsAuthorizedGateway.getPatientReports(mTenantId, patientIdNumber, page, limit);
    }

    /**
     * reportId must be a report's id; rows built from a patient search have none, so they cannot
     * be opened this way.
     */
    public Observable<GlobalLabsReportDetail> getReportDetail(String reportId) {
        return mGlobalLabsAuthorizedGateway.getReportDetail(mTenantId, reportId);
    }

    /**
     * The address travels in a request body rather than the URL. The result is the raw Retrofit
     * Response, with no parsed body.
     */
    public Observable<Response> emailReport(String reportId, String email) {
        return mGlobalLabsAuthorizedGateway.emailReport(mTenantId, reportId, new GlobalLabsEmailReportRequest(email));
    }
}
