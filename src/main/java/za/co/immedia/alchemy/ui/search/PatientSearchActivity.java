/*
 * Shows the report results for a search query that arrives in an ACTION_SEARCH intent. onCreate
 * reads the query, puts it in the toolbar title and hands it to a ReportListingFragment placed in
 * the report container. setupComponent builds a Dagger component on top of the app-wide
 * App.mAlchemyComponent and injects this activity. As the ReportsView, the activity swaps the
 * container for an empty-view layout when told there is nothing to show, and moves to
 * LoginActivity when login is needed. Its remaining view callbacks do nothing, and both Up and
 * Back close the screen.
 */
package za.co.immedia.alchemy.ui.search;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyGloballabsComponent;
import za.co.immedia.alchemy.models.reports.GlobalLabsPatient;
import za.co.immedia.alchemy.models.reports.GlobalLabsReport;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;
import za.co.immedia.alchemy.ui.reports.interfaces.ReportsView;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Patient search activity.
 */
public class PatientSearchActivity extends BaseActivity implements ReportsView, ReportListingFragment.OnFragmentInteractionListener {

    /**
     * Set by ButterKnife.bind in onCreate; it must be bound before setSupportActionBar uses it.
     */
    @BindView(R.id.activity_search_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.included_search_empty_view)
    View mEmptyViewLayout;

    @BindView(R.id.fragment_emptyView_textView)
    @Nullable
    TextView mEmptyTextView;

    @Inject
    AnalyticsTracker mAnalyticsTracker;

    /**
     * Holds the SearchManager.QUERY extra, and stays null when the intent is not a search or
     * carries no query.
     */
    String mQuery;

    CompositeSubscription mCompositeSubscription;

    @Inject
    PatientListPresenter mPatientListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_patient_search);

        // Has to run right after setContentView so the @BindView fields exist before the toolbar
        // code below reads them.
        ButterKnife.bind(this);
        mCompositeSubscription = new CompositeSubscription();

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A zero inset lets the title begin right next to the Up arrow instead of after the
        // default gap.
        mToolbar.setContentInsetStartWithNavigation(0);

        final Intent intent = getIntent();
        // The results fragment is added only for search intents; any other launch leaves the
        // container empty.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            mQuery = intent.getStringExtra(SearchManager.QUERY);
            if (mQuery != null) {
                getSupportActionBar().setTitle(mQuery);
            }

            // Passes true as the fragment's second argument together with the query, which may be
            // null. Using replace keeps a single listing in the container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.id_user_report_container, ReportListingFragment.newInstance(mQuery, true))
                    .commit();
        }
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds the component with both modules bound to this activity and App.mAlchemyComponent
        // as its parent, then fills this activity's @Inject fields.
        DaggerAlchemyGloballabsComponent.builder()
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .alchemyModule(new AlchemyModule(this))
                .alchemyComponent(App.mAlchemyComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly and does not fall through to the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Up closes the screen, but the call still reaches super, and super's result is what gets
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showEmptyView(boolean show, boolean isSearching) {
        // True hides the report container and shows the empty layout with the no-results message.
        // False reverses both, and the isSearching flag plays no part.
        if (show) {
            findViewById(R.id.id_user_report_container).setVisibility(View.GONE);
            mEmptyViewLayout.setVisibility(View.VISIBLE);
            mEmptyTextView.setText(getResources().getString(R.string.no_search_items_found_message));
        } else {
            findViewById(R.id.id_user_report_container).setVisibility(View.VISIBLE);
            mEmptyViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoginRequired() {
        // Any login-required signal ends this screen in favour of LoginActivity.
        navigateToLoginScreen();
    }

    @Override
    public void navigateToLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing stops this search screen from staying on the back stack behind the login
        // screen.
        finish();
    }

    /**
     * This activity keeps an empty body for the list, error and loader callbacks; the fragment
     * shows the results.
     */
    @Override
    public void showSearchPatientList(List<GlobalLabsPatient> patients, int totalCount) {}

    @Override
    public void showError(String error) {}

    @Override
    public void updateReportListingForPriority(ArrayList<GlobalLabsReport> reports, int priority, boolean pageClick) {}

    @Override
    public void startRefreshLoader() {}

    @Override
    public void stopRefreshLoader() {}

    @Override
    public void stopPagingLoader() {}

    @Override
    public void startPagingLoader() {}
}
