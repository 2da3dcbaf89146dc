/*
 * Declares the GlobalLabs calls made for a signed-in user, all under /api/{tenantId}/globallabs.
 * Recent reports, patient search and one patient's report history are paged by page and limit, and
 * each returns an RxJava Observable of the parsed body. A single report is addressed by its id,
 * both to read its detail and to have it emailed; emailReport alone yields the raw Response.
 */
package za.co.immedia.alchemy.network.interfaces;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

import za.co.immedia.alchemy.models.reports.GlobalLabsEmailReportRequest;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatientHistoryResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatientsResponse;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportDetail;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportsResponse;

/**
 * GlobalLabs calls that carry "Authorization: Bearer <user token>". Pages are counted from 0.
 */
public interface GlobalLabsAuthorizedGateway {

    @GET("/api/{tenantId}/globallabs/reports")
    Observable<GlobalLabsReportsResponse> getRecentReports(@Path("tenantId") String tenantId,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    /**
     * The search text goes out as the query parameter, next to page and limit.
     */
    @GET("/api/{tenantId}/globallabs/patients")
    Observable<GlobalLabsPatientsResponse> searchPatients(@Path("tenantId") String tenantId,
                                                          @Query("query") String query,
                                                          @Query("page") int page,
                                                          @Query("limit") int limit);

    /**
     * The patient's id number fills the {idNumber} path segment, so one patient's history is
     * addressed by that number.
     */
    @GET("/api/{tenantId}/globallabs/patients/{idNumber}/reports")
    Observable<GlobalLabsPatientHistoryResponse> getPatientReports(@Path("tenantId") String tenantId,
                                                                   @Path("idNumber") String patientIdNumber,
                                                                   @Query("page") int page,
                                                                   @Query("limit") int limit);

    /**
     * reportId fills the {reportId} segment, and the same id addresses emailReport below.
     */
    @GET("/api/{tenantId}/globallabs/reports/{reportId}")
    Observable<GlobalLabsReportDetail> getReportDetail(@Path("tenantId") String tenantId,
                                                       @Path("reportId") String reportId);

    /**
     * Only the status matters, so the raw Response is returned.
     */
    @POST("/api/{tenantId}/globallabs/reports/{reportId}/email")
    Observable<Response> emailReport(@Path("tenantId") String tenantId,
                                     @Path("reportId") String reportId,
                                     @Body GlobalLabsEmailReportRequest request);
}
