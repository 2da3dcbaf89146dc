/*
 * Shows a scrollable list of reports in a RecyclerView or, when a search query is supplied, a list
 * of matching patients reshaped into report rows. onCreate injects the adapter and two presenters
 * and reads the arguments; onViewCreated binds views, wires swipe-to-refresh and an
 * infinite-scroll listener, then loads page 0 through either the reports presenter or the patient
 * search presenter. The presenters call back through the ReportsView methods to toggle loaders,
 * hand over a page of results with the next page number, or switch between the list, empty, error
 * and login-required views. The shared fields mIsLoading, mNextPageNumber and mIsSearchPaging
 * decide whether scrolling asks for another page, and from which presenter.
 */
package za.co.immedia.alchemy.ui.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ReportsAdapter;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsPresenter;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView;

/**
 * {@link Fragment} subclass, that displays the list of all reports.
 * Activities containing this fragment MUST implement the {@link OnFragmentInteractionListener}
 * interface.
 */
public class ReportListingFragment extends BaseFragment implements ReportsView, ReportsAdapter.ReportsAdapterInteractor, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Keys for the bundle put on the history intent in onItemSelected; ARG_SEARCH_QUERY and
     * ARG_IS_FROM_SEARCH also serve as fragment argument keys.
     */
    public static final String EXTRA_REPORT_ID = "extra_report_id";
    public static final String EXTRA_PATIENT_ID_NUMBER = "extra_patient_id_number"; ;
    public static final String ARG_REPORT_DATE = "bundle_report_last_update";
    public static final String ARG_SEARCH_QUERY = "ARG_SEARCH_QUERY";
    public static final String ARG_IS_FROM_SEARCH = "ARG_IS_FROM_SEARCH";
    /**
     * Page index for the first request made by onRefresh and the initial search; later pages come
     * only from the next page number the presenter reports back.
     */
    private static final int ARG_FIRST_PAGE_NUMBER = 0;
    private static final String ARG_REPORTS = "arg_reports";
    private static final String ARG_PRIORITY = "arg_priority";
    /**
     * If the user wants to get the reports for a particular patient
     * */
    private static final String ARG_IS_PATIENT_REPORT = "arg_is_patient_report_only";
    /**
     * Read back in onCreate into mIsExpandedReport, which is handed to the adapter in
     * onViewCreated.
     */
    private static final String ARG_IS_REPORT_EXPANDED = "arg_is_report_expanded";

    private final String TAG = this.getClass().getSimpleName();
    private OnFragmentInteractionListener mListener;
    /**
     * True from a start loader call until the matching stop loader call; while set, the scroll
     * listener asks for no further page.
     */
    private boolean mIsLoading;
    /**
     * Report list passed by the factory methods; stays null if the cast in onCreate fails or no
     * list was passed.
     */
    private ArrayList<GlobalLabsReport> mReports;

    /**
     * Patient stored under ARG_IS_PATIENT_REPORT; null when the fragment was built by the default
     * or search factory.
     */
    private GlobalLabsPatient mPatient;
    /**
     * Defaults to false, which is also what onCreate reads when the argument is absent.
     */
    private Boolean mIsExpandedReport =  false;

    /**
     * The three injected members below are set by the component built in onCreate and are null
     * before that call.
     */
    @Inject
    ReportsAdapter mReportsAdapter;

    @Inject
    ReportsPresenter mReportsPresenter;

    @Inject
    PatientListPresenter mPatientListPresenter;

    /**
     * Rx way of unsubscribing from events.
     */
    CompositeSubscription mCompositeSubscription;

    /**
     * Bound to the looper of the thread that constructs the fragment; the runnables posted to it
     * change views, so that thread has to be the UI thread.
     */
    private Handler mHandler = new Handler();

    @BindView(R.id.fragment_emptyView_textView)
    TextView mEmptyViewText;

    /**
     * Swipe to refresh layout.
     */
    @BindView(R.id.fragment_reports_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The view that contains the empty state for the reports
     */
    @BindView(R.id.include_empty_view_container)
    View mEmptyViewLayout;

    /**
     * Shown by showLoginRequired in place of both the list and the empty view.
     */
    @BindView(R.id.include_user_login_view_container)
    View mLoginViewLayout;

    /**
     * Button for the Login View.
     * */
    @BindView(R.id.login_prompt_button)
    Button mGoToLoginButton;

    /**
     * Recycler view that shows all the reports
     * */
    @BindView(R.id.id_reports_list_view)
    RecyclerView mReportsRecyclerView;

    /**
     * Holds the list; hidden whenever the empty, error or login view takes its place.
     */
    @BindView(R.id.recent_reports_recycler_view_container)
    RelativeLayout mRecentReportsViewContainer;

    /**
     * Bar shown while a further page loads; the drawable callbacks set in onViewCreated make it
     * visible on start and hide it on stop.
     */
    @BindView(R.id.fragment_reports_listing_smooth_progress)
    SmoothProgressBar mSmoothProgressBar;

    /**
     * Root view kept from onCreateView so onViewCreated can bind the view fields against it.
     */
    private View mContainer;
    /**
     * Next page to request, set by each result callback; while it is 0 or less, scrolling requests
     * nothing more.
     */
    private int mNextPageNumber;
    /**
     * Set once search results arrive, which switches scroll paging from recent reports to patient
     * search.
     */
    private boolean mIsSearchPaging;
    /**
     * An empty query means the fragment lists recent reports; any other value means it searches
     * patients.
     */
    private String mQuery  = "";
    private boolean mIsFromSearch;
    /**
     * Page size for patient search requests; report requests take theirs from the page_size_report
     * integer resource.
     */
    private final int PAGE_SIZE = 20;

    /**
     * The four runnables below are the deferred halves of the loader methods; holding them as
     * fields lets a start cancel a pending stop through removeCallbacks.
     */
    private Runnable mRunStartRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(true);
    };

    private Runnable mRunStopRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    };

    /**
     * Starts the bar's progressive animation, whose onStart callback makes the bar visible.
     */
    private Runnable mRunStartPagingLoader = () -> {
        if (mSmoothProgressBar != null)
            mSmoothProgressBar.progressiveStart();
    };

    /**
     * progressiveStop lets the animation wind down; the onStop callback then hides the bar.
     */
    private Runnable mRunStopPagingLoader = () -> {
        if (mSmoothProgressBar != null)
            mSmoothProgressBar.progressiveStop();
    };

    /**
     * The platform recreates fragments through this constructor, so all setup data travels in the
     * arguments bundle set by the factories.
     */
    public ReportListingFragment() {
        // Required empty public constructor
    }


    /**
     * Factory method for default report fragment.
     *
     * @return A new instance of fragment ReportListingFragment.
     */
    public static ReportListingFragment newInstance() {
        // No arguments are set, so onCreate skips its reads, the query stays empty and the
        // fragment lists recent reports.
        ReportListingFragment fragment = new ReportListingFragment();

        return fragment;
    }

    /**
     * Factory method for report fragment that displays reports as a list with a particular priority.
     *
     * @return A new instance of fragment ReportListingFragment.
     */
    public static ReportListingFragment newInstance(int priority, Boolean isExpanded, ArrayList<GlobalLabsReport> reports, GlobalLabsPatient patient) {
        ReportListingFragment fragment = new ReportListingFragment();
        Bundle args = new Bundle();
        // The list is stored as Serializable, so every report in it must be serializable when the
        // arguments bundle is saved.
        args.putSerializable(ARG_REPORTS, reports);
        args.putSerializable(ARG_IS_PATIENT_REPORT, patient);
        args.putInt(ARG_PRIORITY, priority);
        // Read back into mIsExpandedReport, which the adapter receives in onViewCreated.
        args.putBoolean(ARG_IS_REPORT_EXPANDED, isExpanded);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Factory method for report fragment that displays reports as a list for a particular patient.
     *
     * @return A new instance of fragment ReportListingFragment.
     */
    public static ReportListingFragment newInstance(ArrayList<GlobalLabsReport> reports, GlobalLabsPatient patient) {
        // Same as the overload above without priority or expansion flag, so mIsExpandedReport
        // falls back to false.
        ReportListingFragment fragment = new ReportListingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REPORTS, reports);
        args.putSerializable(ARG_IS_PATIENT_REPORT, patient);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A non-empty query makes onViewCreated start a patient search instead of onRefresh;
     * isFromSearch is only forwarded to the history screen opened by onItemSelected.
     */
    public static ReportListingFragment newInstance(String query, boolean isFromSearch) {
        ReportListingFragment fragment = new ReportListingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SEARCH_QUERY, query);
        args.putBoolean(ARG_IS_FROM_SEARCH, isFromSearch);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before anything touches the adapter or presenters; the module is
        // given this fragment itself along with the context.
        DaggerAlchemyGloballabsComponent.builder()
                .alchemyModule(new AlchemyModule(getContext()))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(getContext(), this, mAnalyticsTracker))
                .alchemyComponent(App.mAlchemyComponent)
                .build().inject(this);
        if (getArguments() != null) {
            // A failed cast is printed and skipped, leaving mReports null while the other
            // arguments are still read.
            try{
                mReports = (ArrayList) getArguments().getSerializable(ARG_REPORTS);
            }catch(Exception e){
                e.printStackTrace();
            }
            // getString with a default turns a missing or null query into an empty string, which
            // selects recent-report mode.
            mQuery = getArguments().getString(ARG_SEARCH_QUERY, "");
            mIsFromSearch = getArguments().getBoolean(ARG_IS_FROM_SEARCH, false);
            mPatient = (GlobalLabsPatient) getArguments().getSerializable(ARG_IS_PATIENT_REPORT);
            mIsExpandedReport = getArguments().getBoolean(ARG_IS_REPORT_EXPANDED);
        }
    }

    /**
     * The inflated root is kept in mContainer for binding in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return mContainer = inflater.inflate(R.layout.fragment_report_listing, container, false);
    }

    /**
     * Called by pagers as this page is shown or hidden; only a show logs a screen view, and only
     * once the tracker is set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendFirebaseScreenView(getResources().getString(R.string.screen_name_reports));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view fields; every step after this one depends on them.
        ButterKnife.bind(this, mContainer);
        // A fresh set for each view, since onDestroyView unsubscribes the previous one and an
        // unsubscribed CompositeSubscription unsubscribes anything added to it later.
        mCompositeSubscription = new CompositeSubscription();
        setupSwipeRefreshLayout();
        // Stays hidden until the paging loader starts it; the callbacks below keep its visibility
        // in step with the animation.
        mSmoothProgressBar.setVisibility(View.GONE);
        mSmoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {

            @Override
            public void onStop() {
                mSmoothProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                mSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        });
        mReportsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reports row taps and share requests back through this fragment.
        mReportsAdapter.setReportsAdapterInteractor(this, mIsExpandedReport);
        mReportsRecyclerView.setAdapter(mReportsAdapter);

        mReportsRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(Color.WHITE)
                        .marginResId(R.dimen.margin_x_small, R.dimen.margin_x_small).build());

        // Infinite scroll: with 20 rows loaded, the check passes once row 15 is the last visible
        // one (15 + 5 >= 20), and a page is then requested only while scrolling down, with nothing
        // loading and a next page above 0.
        mReportsRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int totalItemCount = mReportsRecyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) mReportsRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisibleItem + 5 >= totalItemCount) { //At the last item when there are 5 items left
                    if (dy > 0 && !mIsLoading && mNextPageNumber > 0) {
                        // Search results page through the patient presenter with PAGE_SIZE;
                        // otherwise recent reports page with the resource page size.
                        if (mIsSearchPaging && !mQuery.isEmpty()) {
                            mPatientListPresenter.fetchPatients(mCompositeSubscription, mQuery, mNextPageNumber, PAGE_SIZE);
                        } else {
                            mReportsPresenter.fetchRecentReports(mCompositeSubscription, mNextPageNumber, getResources().getInteger(R.integer.page_size_report));
                        }
                    }
                }
            }
        });

        // An empty query loads recent reports through onRefresh, which also clears the adapter; a
        // query starts the patient search at page 0 directly.
        if (mQuery.equals("")) {
            onRefresh();
        } else {
            mPatientListPresenter.fetchPatients(mCompositeSubscription, mQuery, ARG_FIRST_PAGE_NUMBER, PAGE_SIZE);
        }
    }

    /**
     * Forwards the Uri to the host activity, and does nothing while detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner and detaches the refresh listener so a swipe can no longer start a
        // request for this view.
        removeSwipeRefreshLayouts();
        if (mCompositeSubscription != null) {
            // Cancels requests still running so their results do not reach views that are being
            // destroyed.
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts must implement the listener; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the login button and onButtonPressed do nothing while detached.
        mListener = null;
    }

    /**
     * Opens the patient report history screen with the id number, report id and date of the tapped
     * row; the search flag sent is the fragment's own mIsFromSearch from its arguments.
     */
    @Override
    public void onItemSelected(String reportId, String patientIdnumber, String reportedDate, boolean isSearch) {
        Intent patientReportIntent = new Intent(getActivity(), PatientReportHistoryActivity.class);
        Bundle patientReportBundle = new Bundle();
        patientReportBundle.putString(EXTRA_REPORT_ID, reportId);
        patientReportBundle.putString(EXTRA_PATIENT_ID_NUMBER, patientIdnumber);
        patientReportBundle.putString(ARG_REPORT_DATE, reportedDate);
        patientReportBundle.putBoolean(ARG_IS_FROM_SEARCH, mIsFromSearch);
        patientReportIntent.putExtras(patientReportBundle);
        startActivity(patientReportIntent);
    }

    @Override
    public void onShareReport(String reportId) {
        Log.i(TAG, "onShareReport, reportId: " + reportId);
        // Composing the email is left to the reports presenter.
        mReportsPresenter.onSendMailClick(reportId);
    }

    @Override
    public void updateReportListingForPriority(ArrayList<GlobalLabsReport> report, int nextPageNumber, boolean resetCurrentList) {
        removeEmptyView();
        removeLoginView();
        mReportsRecyclerView.setVisibility(View.VISIBLE);
        mNextPageNumber = nextPageNumber;

        if (resetCurrentList) {
            mReportsAdapter.clearReports();
        }
        mReportsAdapter.setReports(report);
    }

    /**
     * Each patient is copied into a report object carrying only id number, name, gender, age as
     * text and birth date, so the same adapter can show them; setting mIsSearchPaging makes later
     * scroll requests fetch further search pages.
     */
    @Override
    public void showSearchPatientList(List<GlobalLabsPatient> patients, int nextPageNumber) {
        removeEmptyView();
        mNextPageNumber = nextPageNumber;
        ArrayList<GlobalLabsReport> rawReports = new ArrayList<>();
        mIsSearchPaging = true;
        for (GlobalLabsPatient patient : patients) {
            GlobalLabsReport report = new GlobalLabsReport();
            report.idNumber = patient.idNumber;
            report.name = patient.name;
            report.gender = patient.gender;
            report.age = String.valueOf(patient.age);
            report.dateOfBirth = patient.dateOfBirth;
            rawReports.add(report);
        }
        mReportsAdapter.setIsFromSearch(true);
        mReportsAdapter.setReports(rawReports);
    }

    /**
     * Any state other than GONE is switched to GONE, so the view stops taking layout space.
     */
    private void removeEmptyView() {
        if ((mEmptyViewLayout.getVisibility() == View.VISIBLE) ||
                (mEmptyViewLayout.getVisibility() == View.INVISIBLE))
            mEmptyViewLayout.setVisibility(View.GONE);
    }

    private void removeLoginView() {
        if ((mLoginViewLayout.getVisibility() == View.VISIBLE) ||
                (mLoginViewLayout.getVisibility() == View.INVISIBLE))
            mLoginViewLayout.setVisibility(View.GONE);
    }

    /**
     * Reuses the empty view to show the message in place of the list.
     */
    @Override
    public void showError(String message) {
        removeLoginView();
        mRecentReportsViewContainer.setVisibility(View.GONE);
        mEmptyViewLayout.setVisibility(View.VISIBLE);
        mEmptyViewText.setText(message);
    }

    /**
     * For an empty list the message depends on whether the request was a search; a non-empty list
     * shows the list container and hides the other two views.
     */
    @Override
    public void showEmptyView(boolean isListEmpty, boolean isSearch) {
        if(isListEmpty) {
            mRecentReportsViewContainer.setVisibility(View.GONE);
            mEmptyViewLayout.setVisibility(View.VISIBLE);
            mLoginViewLayout.setVisibility(View.GONE);
            String emptyViewMessage;
            if(!isSearch) {
                emptyViewMessage = getString(R.string.label_empty_report_list);
            }
            else {
                emptyViewMessage = getString(R.string.no_search_items_found_message);
            }
            mEmptyViewText.setText(emptyViewMessage);
        } else {
            mRecentReportsViewContainer.setVisibility(View.VISIBLE);
            mEmptyViewLayout.setVisibility(View.GONE);
            mLoginViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The click listener is set again on each call and does nothing if the host has detached.
     */
    @Override
    public void showLoginRequired() {
        mRecentReportsViewContainer.setVisibility(View.GONE);
        mEmptyViewLayout.setVisibility(View.GONE);
        mLoginViewLayout.setVisibility(View.VISIBLE);
        mGoToLoginButton.setOnClickListener(view -> {
            if(mListener != null)
                mListener.navigateToLoginScreen();
        });
    }

    /**
     * Marks loading at once so scrolling stops requesting pages, cancels any pending stop so a
     * quick restart is not undone, and shows the spinner after 50 ms.
     */
    @Override
    public void startRefreshLoader() {
        mIsLoading = true;
        mHandler.removeCallbacks(mRunStopRefreshLoader);
        mHandler.postDelayed(mRunStartRefreshLoader, 50);
    }

    @Override
    public void startPagingLoader() {
        mIsLoading = true;
        mHandler.removeCallbacks(mRunStopPagingLoader);
        mHandler.postDelayed(mRunStartPagingLoader, 50);
    }

    /**
     * Clears the loading flag at once but hides the spinner 1000 ms later; a start within that
     * second removes this pending stop.
     */
    @Override
    public void stopRefreshLoader() {
        mIsLoading = false;
        mHandler.postDelayed(mRunStopRefreshLoader, 1000);
    }

    /**
     * Same timing as stopRefreshLoader, applied to the paging bar.
     */
    @Override
    public void stopPagingLoader() {
        mIsLoading = false;
        mHandler.postDelayed(mRunStopPagingLoader, 1000);
    }

    /**
     * Also the swipe-to-refresh callback: resets the screen to the list, empties the adapter and
     * requests page 0 from whichever presenter matches the mode.
     */
    @Override
    public void onRefresh() {
        removeEmptyView();
        removeLoginView();
        mRecentReportsViewContainer.setVisibility(View.VISIBLE);
        mReportsAdapter.clearReports();
        if (mQuery.length() < 1) {
            mReportsPresenter.fetchRecentReports(mCompositeSubscription, ARG_FIRST_PAGE_NUMBER, getResources().getInteger(R.integer.page_size_report));
        } else {
            mPatientListPresenter.fetchPatients(mCompositeSubscription, mQuery, ARG_FIRST_PAGE_NUMBER, PAGE_SIZE);
        }
    }

    /**
     * Registers this fragment as the refresh listener; skipped when the layout was not bound.
     */
    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void removeSwipeRefreshLayouts() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setOnRefreshListener(null);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called from the button shown by showLoginRequired.
         */
        void navigateToLoginScreen();
        /**
         * Called through onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
