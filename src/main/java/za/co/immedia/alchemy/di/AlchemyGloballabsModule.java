/*
 * Dagger module that wires the lab report and patient screens: the REST gateways, the network
 * manager, the interactor, the presenters and the adapters. Each constructor stores a different
 * set of the context, view and tracker fields, and the provider methods hand those fields to the
 * presenters they build. GlobalLabsInteractorImpl takes three presenters as its listeners, while
 * the presenters take a Provider of the interactor, which lets Dagger resolve that loop. Both
 * gateways point at the same endpoint string resource and use the same error handler. The
 * authorized gateway also adds a bearer token to each request.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import dagger.Provides;

import javax.inject.Provider;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.GlobaLabsTestsAdapter;
import za.co.immedia.alchemy.adapters.PatientHistoryAdapter;
import za.co.immedia.alchemy.adapters.PatientListAdapter;
import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.exceptions.handler.RetrofitErrorHandler;
import za.co.immedia.alchemy.interactors.GlobalLabsInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.network.GlobalLabsNetworkManager;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsAuthorizedGateway;
import za.co.immedia.alchemy.network.interfaces.GlobalLabsGateway;
import za.co.immedia.alchemy.ui.patients.PatientListPresenterImpl;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientDirectoryView;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportListingView;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportDetailInteractorListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportHistoryInteractorListener;
import za.co.immedia.alchemy.ui.reports.listeners.GlobalLabsReportInteractorListener;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

@dagger.Module
public class AlchemyGloballabsModule {

    /**
     * Returned by provideActivityContext, so every Context parameter in this module resolves to
     * this value.
     */
    private Context context;
    private AnalyticsTracker mAnalyticsTracker;
    /**
     * Each view field is set by only one constructor, and any field that constructor does not set
     * stays null when it reaches a presenter.
     */
    private ReportHistoryView mReportHistoryView;
    private ReportsView mReportsView;
    private ReportDetailView mReportDetailView;
    private ReportListingView mReportListingView;
    private PatientDirectoryView mPatientDirectoryView;

    /**
     * Sets the context, the reports view and the analytics tracker used by the reports and patient
     * list presenters.
     */
    public AlchemyGloballabsModule(Context context, ReportsView mReportsView, AnalyticsTracker mAnalyticsTracker) {

        this.context = context;
        this.mReportsView = mReportsView;
        this.mAnalyticsTracker = mAnalyticsTracker;
    }
    

    public AlchemyGloballabsModule(Context context) {
        this.context = context;
    }


    /**
     * The activity is both the context and the report history view.
     */
    public AlchemyGloballabsModule(PatientReportHistoryActivity context) {

        this.context = context;
        mReportHistoryView = context;

    }
    
    /**
     * The activity is both the context and the report detail view.
     */
    public AlchemyGloballabsModule(ReportDetailActivity context) {

        this.context = context;
        mReportDetailView = context;

    }
    
     /**
      * This constructor sets no context, so provideActivityContext would return null.
      */
     public AlchemyGloballabsModule(PatientDirectoryView mPatientDirectoryView, AnalyticsTracker mAnalyticsTracker) {

        this.mPatientDirectoryView = mPatientDirectoryView;
        this.mAnalyticsTracker = mAnalyticsTracker;

    }

    @Provides
    GlobalLabsNetworkManager providesGlobalLabsNetworkManager(Context context, GlobalLabsGateway globalLabGateway, GlobalLabsAuthorizedGateway globalLabsAuthorizedGateway) {
        return new GlobalLabsNetworkManager(context, globalLabGateway, globalLabsAuthorizedGateway);
    }

    /**
     * Binds the interface to the ReportsPresenterImpl built by provideReportsPresenterImpl below.
     */
    @Provides
    ReportsPresenter provideReportsPresenter(ReportsPresenterImpl reportsPresenter){
        return reportsPresenter;
    }

    @Provides
    PatientListAdapter providePatientListAdapter(AnalyticsTracker mAnalyticsTracker){
        return new PatientListAdapter(mAnalyticsTracker);
    }

    @Provides
    GlobaLabsTestsAdapter provideGlobaLabsTestsAdapter(){
        return new GlobaLabsTestsAdapter();
    }

    @Provides
    public ReportsHistoryPresenterImpl provideReportsHistoryPresenterImpl( Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider, ResourceHelper resourceHelper){
        // The interactor and EditText arrive as Providers and reach the presenter unresolved, so
        // the presenter can obtain them later.
        return new ReportsHistoryPresenterImpl(mReportHistoryView,globalLabsInteractorProvider,userAccountInteractor,editTextProvider, resourceHelper);
    }

    @Provides
    public EditText provideEditText( Context context){
        // No scope annotation is present, so each request for an EditText builds a new one.
        EditText editText = new EditText(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams.setMargins takes pixels, so these are 8 pixels on the left and right, not
        // dp.
        layoutParams.setMargins(8, 0,8, 0);
        editText.setLayoutParams(layoutParams);
        return editText;
    }
    
      @Provides
    public Context provideActivityContext(){

        // Dagger's checks reject a null here whenever a Context is needed, so it fails with a
        // module built without a context.
        return context;
    }
     @Provides
    ReportsAdapter provideReportsAdapter(AnalyticsTracker mAnalyticsTracker){
        return new ReportsAdapter(mAnalyticsTracker);
    }

    @Provides
    ReportsPresenterImpl provideReportsPresenterImpl( Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider, ResourceHelper resourceHelper){
        return new ReportsPresenterImpl(mReportsView,globalLabsInteractorProvider,userAccountInteractor,editTextProvider, resourceHelper);
    }

    @Provides
    ReportDetailPresenterImpl provideReportDetailPresenterImpl( Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider, ResourceHelper resourceHelper){
        return new ReportDetailPresenterImpl(mReportDetailView,globalLabsInteractorProvider,userAccountInteractor,editTextProvider, resourceHelper);
    }

    @Provides
    public PatientHistoryAdapter providesPatientHistoryAdapter(){
        return new PatientHistoryAdapter();
    }

    @Provides
    ReportDetailPresenter provideReportDetailPresenter(ReportDetailPresenterImpl reportDetailPresenter){
        return reportDetailPresenter;
    }

    @Provides
    GlobalLabsGateway providesGlobalLabsGateway(Context context){
        // Every request through the plain gateway asks for a JSON response.
        RequestInterceptor httpRequestInterceptor = requestFacade -> requestFacade.addHeader("accept", "application/json");

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.global_labs_external_api))
                .setErrorHandler(RetrofitErrorHandler.getInstance())
                .setRequestInterceptor(httpRequestInterceptor);

        RestAdapter restAdapter = builder.build();
        return restAdapter.create(GlobalLabsGateway.class);
    }

    @Provides
    public GlobalLabsAuthorizedGateway provideAlchemyAuthorizedGateway(Context context, SettingsHelper aerobicDiabaticSettingsHelper){
        RequestInterceptor httpRequestInterceptor = requestFacade -> {
            // The user is read inside the interceptor, on each request, so a sign-in that happens
            // after the gateway is built is still picked up.
            ApplicationUser applicationUser = aerobicDiabaticSettingsHelper.getApplicationUser();
            // With no stored user or token, the header is still sent, with "Bearer " followed by
            // an empty token.
            String accessToken = applicationUser != null && applicationUser.accessToken != null ? applicationUser.accessToken : "";
            requestFacade.addHeader("Authorization", "Bearer "+accessToken);
        };

        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.global_labs_external_api))
                .setRequestInterceptor(httpRequestInterceptor)
                .setErrorHandler(RetrofitErrorHandler.getInstance());

        RestAdapter restAdapter = builder.build();
        return restAdapter.create(GlobalLabsAuthorizedGateway.class);
    }

    /**
     * The reports presenter also serves as the interactor's report listener.
     */
    @Provides
    GlobalLabsReportInteractorListener provideGlobalLabsReportInteractorListener(ReportsPresenterImpl reportsPresenter){
        return reportsPresenter;
    }

    @Provides
    GlobalLabsReportDetailInteractorListener provideGlobalLabsReportDetailInteractorListener(ReportDetailPresenterImpl reportDetailPresenter){
        return reportDetailPresenter;
    }

    @Provides
    GlobalLabsInteractor providesGlobalLabsInteractor(GlobalLabsNetworkManager globalLabsNetworkManager, GlobalLabsReportHistoryInteractorListener globalLabsReportInteract, GlobalLabsReportDetailInteractorListener mGlobalLabsReportDetailInteractorListener, GlobalLabsReportInteractorListener mGlobalLabsReportInteractorListener, Provider<CompositeSubscription> compositeSubscriptionProvider){
        // The interactor gets three presenters as listeners. Those presenters take a Provider of
        // this interactor, which keeps Dagger's dependency graph free of a direct loop.
        return new GlobalLabsInteractorImpl(globalLabsNetworkManager, globalLabsReportInteract,mGlobalLabsReportDetailInteractorListener,mGlobalLabsReportInteractorListener, compositeSubscriptionProvider);
    }

    @Provides
    GlobalLabsReportHistoryInteractorListener providesGlobalLabsInteractorListener(ReportsHistoryPresenterImpl reportsHistoryPresenter){
        return reportsHistoryPresenter;
    }

    @Provides
    public ReportsHistoryPresenter provideReportHistoryPresenter(ReportsHistoryPresenterImpl reportsHistoryPresenter){
        return reportsHistoryPresenter;
    }

    @Provides
    PatientListPresenter providePatientListPresenter(GlobalLabsInteractor globalLabsInteractor,UserAccountInteractor mUserAccountInteractor){
        // This presenter receives the reports view set by the three-argument constructor, together
        // with the interactor.
        return new PatientListPresenterImpl(mReportsView,globalLabsInteractor,mUserAccountInteractor);
    }
}
