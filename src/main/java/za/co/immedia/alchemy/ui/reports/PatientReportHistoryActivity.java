/*
 * Shows one patient's report history as a paged list fed by the history presenter. onCreate reads
 * the patient id from the intent extras, closing the screen when it is missing, then wires the
 * list and swipe refresh and loads page 0 through onRefresh. The presenter calls back into the
 * view methods to show the patient, replace or append reports, and toggle loaders; mNextPageNumber
 * and mIsLoading, set by those callbacks, gate the scroll listener so it does not ask while a load
 * is marked running and stops asking at 0. Every request shares mCompositeSubscription, which
 * onDestroy unsubscribes.
 */
package za.co.immedia.alchemy.ui.reports;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.PatientHistoryAdapter;
import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportHistoryView;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsHistoryPresenter;

/**
 * A patient's report history, opened from a report or a patient in ReportListingFragment with the
 * ReportListingFragment extras. The report it was opened from is shown selected. A row opens
 * ReportDetailActivity; its share button emails the report.
 */
public class PatientReportHistoryActivity extends BaseActivity implements ReportHistoryView,
        PatientHistoryAdapter.PatientHistoryAdapterListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rows per request, used alike for the first load, a refresh and each scroll load.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    ReportsHistoryPresenter mReportsHistoryPresenter;

    @Inject
    PatientHistoryAdapter mPatientHistoryAdapter;

    private TextView mPatientName;
    private TextView mPatientIdNumber;
    private TextView mPatientDetails;
    private TextView mEmptyViewText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mPagingProgress;

    /**
     * Created with the activity and shared by every fetch, so onDestroy cancels them all at once.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String mPatientIdNumberValue;
    /**
     * The page to request next; 0 stops paging.
     */
    private int mNextPageNumber;
    /**
     * True between a start and a stop loader callback; while set, scrolling requests no page.
     */
    private boolean mIsLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_report_history);

        Toolbar toolbar = findViewById(R.id.activity_patient_report_history_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mPatientName = findViewById(R.id.activity_patient_report_history_name);
        mPatientIdNumber = findViewById(R.id.activity_patient_report_history_id_number);
        mPatientDetails = findViewById(R.id.activity_patient_report_history_details);
        mEmptyViewText = findViewById(R.id.activity_patient_report_history_empty_view);
        mSwipeRefreshLayout = findViewById(R.id.activity_patient_report_history_swipe_to_refresh);
        mRecyclerView = findViewById(R.id.activity_patient_report_history_recycler_view);
        mPagingProgress = findViewById(R.id.activity_patient_report_history_paging_progress);

        // Missing extras become an empty bundle, so the id check below closes the screen instead
        // of failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        mPatientIdNumberValue = extras.getString(ReportListingFragment.EXTRA_PATIENT_ID_NUMBER);
        String reportId = extras.getString(ReportListingFragment.EXTRA_REPORT_ID);
        String reportDate = extras.getString(ReportListingFragment.ARG_REPORT_DATE);
        boolean isFromSearch = extras.getBoolean(ReportListingFragment.ARG_IS_FROM_SEARCH, false);
        // Returning here skips the rest of setup, including the first fetch.
        if (TextUtils.isEmpty(mPatientIdNumberValue)) {
            finish();
            return;
        }
        mPatientIdNumber.setText(mPatientIdNumberValue);
        // A search has no report date to show, so the subtitle is set only when opened from a
        // report.
        if (!isFromSearch && getSupportActionBar() != null && !TextUtils.isEmpty(reportDate)) {
            getSupportActionBar().setSubtitle(reportDate);
        }

        mPatientHistoryAdapter.setPatientHistoryAdapterListener(this);
        // Only a screen opened from a report marks a row as selected.
        if (!isFromSearch) {
            mPatientHistoryAdapter.setSelectedReportId(reportId);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mPatientHistoryAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page while five rows are still below the last visible one.
                if (dy > 0 && !mIsLoading && mNextPageNumber > 0
                        && layoutManager.findLastVisibleItemPosition() + 5 >= layoutManager.getItemCount()) {
                    // E.g. 20 rows loaded and row 15 the last visible: 15 + 5 >= 20, so page
                    // mNextPageNumber is requested; dy > 0 limits this to downward scrolls.
                    mReportsHistoryPresenter.fetchPatientReportHistory(mCompositeSubscription, mPatientIdNumberValue, mNextPageNumber, PAGE_SIZE);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAnalyticsTracker.sendFirebaseScreenView(getString(R.string.screen_name_patient_report_history));
        // The first load goes through the same path as a swipe refresh.
        onRefresh();
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        DaggerAlchemyGloballabsComponent.builder()
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .alchemyModule(new AlchemyModule(this))
                .alchemyComponent(alchemyComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // Cleared so no scroll request for a page of the old list goes out before the presenter
        // sets the next page for the refreshed list.
        mNextPageNumber = 0;
        mReportsHistoryPresenter.fetchPatientReportHistory(mCompositeSubscription, mPatientIdNumberValue, 0, PAGE_SIZE);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still in flight on this subscription before the views go away.
        mCompositeSubscription.unsubscribe();
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReportSelected(GlobalLabsReport report) {
        Bundle extras = new Bundle();
        // The patient id goes along with the report id so the detail screen gets both extras.
        extras.putString(ReportListingFragment.EXTRA_REPORT_ID, report.id);
        extras.putString(ReportListingFragment.EXTRA_PATIENT_ID_NUMBER, mPatientIdNumberValue);
        transitionTo(ReportDetailActivity.class, extras, -1, false);
    }

    @Override
    public void onShareReport(String reportId) {
        // The presenter runs the email dialog and the send.
        mReportsHistoryPresenter.onSendMailClick(reportId);
    }

    @Override
    public void showPatient(GlobalLabsPatient patient) {
        mPatientName.setText(patient.name);
        // A patient without an id number keeps the one taken from the extras.
        if (!TextUtils.isEmpty(patient.idNumber)) {
            mPatientIdNumber.setText(patient.idNumber);
        }
        // An age of 0 or below is passed as null rather than "0".
        mPatientDetails.setText(ReportsAdapter.joinDetails(patient.gender,
                patient.age > 0 ? String.valueOf(patient.age) : null, patient.dateOfBirth));
        if (getSupportActionBar() != null && !TextUtils.isEmpty(patient.name)) {
            getSupportActionBar().setTitle(patient.name);
        }
    }

    @Override
    public void showReportHistory(List<GlobalLabsReport> reports, int nextPageNumber, boolean resetCurrentList) {
        // Stored before the adapter update so the next scroll uses the page the presenter
        // reported.
        mNextPageNumber = nextPageNumber;
        mPatientHistoryAdapter.setReports(reports, resetCurrentList);
    }

    @Override
    public void showEmptyView(boolean isListEmpty) {
        if (isListEmpty) {
            // The empty case goes through showError, which also clears the adapter and stops
            // paging.
            showError(getString(R.string.label_empty_report_list));
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyViewText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Paging stops and the list is cleared; only onRefresh starts loading again, from page 0.
        mNextPageNumber = 0;
        mPatientHistoryAdapter.setReports(null, true);
        mRecyclerView.setVisibility(View.GONE);
        mEmptyViewText.setVisibility(View.VISIBLE);
        mEmptyViewText.setText(message);
    }

    /**
     * Login replaces this screen, as in PatientSearchActivity.
     */
    @Override
    public void showLoginRequired() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void startRefreshLoader() {
        mIsLoading = true;
        // Posted to the layout's queue rather than set directly, so it runs after the current
        // pass, including when the first refresh starts from onCreate.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void stopRefreshLoader() {
        mIsLoading = false;
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void startPagingLoader() {
        // The paging loader sets the same flag as the refresh loader, so neither load overlaps a
        // scroll request.
        mIsLoading = true;
        mPagingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopPagingLoader() {
        mIsLoading = false;
        mPagingProgress.setVisibility(View.GONE);
    }
}
