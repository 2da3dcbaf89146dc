package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import za.co.immedia.alchemy.standin.StandInServer;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.search.PatientSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    private static RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        AppDriver.await(() -> list != null && list.getChildCount() > 0);
        return list;
    }

    /** The search intent the system hands the patient search when home's search is submitted. */
    private static Activity search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                .setClass(RuntimeEnvironment.getApplication(), PatientSearchActivity.class);
        return AppDriver.launch(PatientSearchActivity.class, intent);
    }

    @Test
    public void patientSearchFindsThePatientAndOpensTheirHistoryAndAReport() {
        SignInTest.signIn(server);
        Activity results = search("Ayesha");
        RecyclerView patients = rows(results, R.id.id_reports_list_view);
        assertEquals(1, patients.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(results).contains("Ayesha Patel"));

        patients.getChildAt(0).performClick();
        Activity history = AppDriver.next(results);
        assertEquals(PatientReportHistoryActivity.class, history.getClass());
        rows(history, R.id.activity_patient_report_history_recycler_view).getChildAt(0).performClick();

        Activity detail = AppDriver.next(history);
        assertEquals(ReportDetailActivity.class, detail.getClass());
        rows(detail, R.id.activity_report_detail_recycler_view);
        assertTrue(AppDriver.texts(detail).contains("Ayesha Patel"));
    }

    @Test
    public void recentReportsAreListedFromHome() {
        Activity home = SignInTest.signIn(server);
        // A lab tenant's home offers this item in its options menu.
        shadowOf(home).clickMenuItem(R.id.action_reports);
        RecyclerView reports = rows(home, R.id.id_reports_list_view);
        assertTrue(reports.getAdapter().getItemCount() > 1);
    }

    @Test
    public void signedOutTheSearchOffersSignIn() {
        Activity results = search("Ayesha");
        AppDriver.await(() -> results.findViewById(R.id.login_prompt_button) != null && results.findViewById(R.id.login_prompt_button).isShown());
        results.findViewById(R.id.login_prompt_button).performClick();
        assertEquals("za.co.immedia.alchemy.ui.login.LoginActivity", shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }
}
