/*
 * Shows one report's patient header and its tests, grouped, in a list. onCreate binds the views
 * and reads the report id, finishing at once when it is missing, then starts the first load
 * through onRefresh, the same path the swipe gesture uses. The injected presenter does the work
 * and calls back through the ReportDetailView methods (loaders, showReportDetail, showError,
 * showLoginRequired). Each fetch is given the one CompositeSubscription, which onDestroy
 * unsubscribes. The presenter and adapter are injected in setupComponent and are used from
 * onCreate on, so injection must have run by then.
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
import za.co.immedia.alchemy.adapters.GlobaLabsTestsAdapter;
import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent;
import za.co.immedia.alchemy.models.reports.GlobalLabsReportDetail;
import za.co.immedia.alchemy.models.reports.GlobalLabsTestGroup;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportDetailView;

/**
 * One report: the patient, the report date and its tests, each test expanding to its results.
 * Needs the extra ReportListingFragment.EXTRA_REPORT_ID. The share button emails the report.
 */
public class ReportDetailActivity extends BaseActivity implements ReportDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Not private, because the members injector assigns it directly. It takes the fetch and email
     * requests and answers through this activity's view methods.
     */
    @Inject
    ReportDetailPresenter mReportDetailPresenter;

    /**
     * Not private, for the same reason. It is set as the list's adapter once and is refilled on
     * every showReportDetail call.
     */
    @Inject
    GlobaLabsTestsAdapter mGlobaLabsTestsAdapter;

    private TextView mPatientName;
    private TextView mPatientIdNumber;
    private TextView mPatientDetails;
    private TextView mReportDate;
    private TextView mEmptyViewText;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Shared by every fetch this screen starts and unsubscribed once in onDestroy. An RxJava
     * CompositeSubscription that is already unsubscribed unsubscribes anything added to it later
     * straight away.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Not empty once onCreate gets past its check. It is passed to every fetch and to the share
     * button's email request.
     */
    private String mReportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);

        Toolbar toolbar = findViewById(R.id.activity_report_detail_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mPatientName = findViewById(R.id.activity_report_detail_name);
        mPatientIdNumber = findViewById(R.id.activity_report_detail_id_number);
        mPatientDetails = findViewById(R.id.activity_report_detail_details);
        mReportDate = findViewById(R.id.activity_report_detail_date);
        mEmptyViewText = findViewById(R.id.activity_report_detail_empty_view);
        mSwipeRefreshLayout = findViewById(R.id.activity_report_detail_swipe_to_refresh);
        mRecyclerView = findViewById(R.id.activity_report_detail_recycler_view);

        mReportId = getIntent().getStringExtra(ReportListingFragment.EXTRA_REPORT_ID);
        // Without an id there is nothing to load. The return skips the listeners and the first
        // fetch, which would otherwise run with a null id.
        if (TextUtils.isEmpty(mReportId)) {
            finish();
            return;
        }
        // Fills in the id number from the caller at once, so the header shows it before the load
        // finishes. showReportDetail replaces it only with a non-empty value.
        mPatientIdNumber.setText(getIntent().getStringExtra(ReportListingFragment.EXTRA_PATIENT_ID_NUMBER));
        findViewById(R.id.activity_report_detail_share_button)
                .setOnClickListener(view -> mReportDetailPresenter.onSendMailClick(mReportId));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mGlobaLabsTestsAdapter);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAnalyticsTracker.sendFirebaseScreenView(getString(R.string.screen_name_report_detail));
        // The first load goes through the same method as a swipe. The presenter shows the loader,
        // or asks for a login if no user is signed in.
        onRefresh();
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds a component on top of the app-wide one, giving this activity to
        // AlchemyGloballabsModule, then injects the presenter, the adapter and the BaseActivity
        // fields.
        DaggerAlchemyGloballabsComponent.builder()
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .alchemyModule(new AlchemyModule(this))
                .alchemyComponent(alchemyComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onRefresh() {
        // The presenter uses mReportId, which onCreate set before calling this.
        mReportDetailPresenter.fetchReportDetail(mCompositeSubscription, mReportId);
    }

    @Override
    protected void onDestroy() {
        // Cancels every fetch added to the shared subscription before the views go away.
        mCompositeSubscription.unsubscribe();
        // Removes the listener so the layout no longer holds a reference back to this activity.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever is below it on the
        // back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null reportDetail leaves the header as it is, but the list is still updated. For example,
     * a null detail with null groups hides the list and shows the "empty report tests" text.
     */
    @Override
    public void showReportDetail(GlobalLabsReportDetail reportDetail, List<GlobalLabsTestGroup> testGroups) {
        if (reportDetail != null) {
            mPatientName.setText(reportDetail.name);
            // An empty id in the response keeps the id number that came with the intent.
            if (!TextUtils.isEmpty(reportDetail.idNumber)) {
                mPatientIdNumber.setText(reportDetail.idNumber);
            }
            mPatientDetails.setText(ReportsAdapter.joinDetails(reportDetail.gender, reportDetail.age, reportDetail.dateOfBirth));
            mReportDate.setText(reportDetail.reportDate);
            // The toolbar title changes only for a non-empty name; otherwise it keeps its previous
            // text.
            if (getSupportActionBar() != null && !TextUtils.isEmpty(reportDetail.name)) {
                getSupportActionBar().setTitle(reportDetail.name);
            }
        }
        // The list is handed over as it is, null included, before the visibility is decided.
        mGlobaLabsTestsAdapter.setTestGroups(testGroups);
        boolean isEmpty = testGroups == null || testGroups.isEmpty();
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        mEmptyViewText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            mEmptyViewText.setText(getString(R.string.label_empty_report_tests));
        }
    }

    /**
     * Reuses the empty-view text for the message. The presenter stops the loader before calling
     * this.
     */
    @Override
    public void showError(String message) {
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
        // finish takes this screen off the back stack, so pressing back on the login screen does
        // not return here.
        finish();
    }

    @Override
    public void startRefreshLoader() {
        // The change is posted to the view's queue, so a call made from onCreate through onRefresh
        // takes effect once the layout is attached.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
    }

    @Override
    public void stopRefreshLoader() {
        // Also posted, so it runs after any start that was posted before it and the spinner ends
        // up off.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(false));
    }
}
