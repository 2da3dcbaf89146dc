package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.ui.reports.PatientReportHistoryActivity;
import za.co.immedia.alchemy.ui.reports.ReportDetailActivity;
import za.co.immedia.alchemy.ui.search.PatientSearchActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LabTenantResources.class)
public class ReportsTest extends StandInServerTest {

    /**
     * Waits for laid-out children rather than adapter items, because callers click getChildAt(0)
     * right away. Returns the list so the caller can do that.
     */
    private static RecyclerView rows(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        AppDriver.await(() -> list != null && list.getChildCount() > 0);
        return list;
    }

    /** The search intent the system hands the patient search when home's search is submitted. */
    private static Activity search(String query) {
        // Builds the search intent by hand and sets the activity class, so it starts
        // PatientSearchActivity directly.
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query)
                .setClass(RuntimeEnvironment.getApplication(), PatientSearchActivity.class);
        return AppDriver.launch(PatientSearchActivity.class, intent);
    }

    /** A lab tenant signs in with a lab username and password beside the number; the lab server has the code sent. */
    private static Activity signIn() {
        Activity login = SignInTest.openSignIn();
        ((EditText) login.findViewById(R.id.login_username_edit_text)).setText("thandi.m");
        ((EditText) login.findViewById(R.id.login_password_edit_text)).setText("s3cret");
        SignInTest.typeNumberAndContinue(login, SignInTest.TYPED_NUMBER);
        // The class check makes a wrong turn in the flow fail here rather than in a later step.
        Activity otp = AppDriver.next(login);
        assertEquals(OtpActivity.class, otp.getClass());
        SignInTest.typeCodeAndConfirm(otp, server.lastCodeFor(SignInTest.PHONE));
        Activity home = AppDriver.next(otp);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    @Test
    public void labSignInCreatesTheLabUserAndItsResendAsksTheLabServerAgain() {
        Activity login = SignInTest.openSignIn();
        ((EditText) login.findViewById(R.id.login_username_edit_text)).setText("thandi.m");
        SignInTest.typeNumberAndContinue(login, SignInTest.TYPED_NUMBER);
        // Without a password nothing is sent.
        assertNull(server.lastCodeFor(SignInTest.PHONE));

        ((EditText) login.findViewById(R.id.login_password_edit_text)).setText("s3cret");
        // Typed with the country's trunk prefix, which the number sent leaves out.
        SignInTest.typeNumberAndContinue(login, "1" + SignInTest.TYPED_NUMBER);
        Activity otp = AppDriver.next(login);
        // The lab user is stored with the number in international form. The typed 12015550123 is
        // stored as +12015550123, that is "+" followed by PHONE.
        JsonObject labUser = server.getData("globallabs-users").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("thandi.m", labUser.get("username").getAsString());
        assertEquals("+" + SignInTest.PHONE, labUser.get("cellphoneNumber").getAsString());

        String sent = server.lastCodeFor(SignInTest.PHONE);
        otp.findViewById(R.id.activity_otp_resend_text_view).performClick();
        // The wait compares against the code captured before the click, so it ends only once the
        // resend has produced a different code.
        AppDriver.await(() -> !sent.equals(server.lastCodeFor(SignInTest.PHONE)));
        // A resend must ask for a new code without creating a second lab user, so the store still
        // holds exactly one.
        assertEquals(1, server.getData("globallabs-users").getAsJsonArray().size());
        SignInTest.typeCodeAndConfirm(otp, server.lastCodeFor(SignInTest.PHONE));
        assertEquals(HomeActivity.class, AppDriver.next(otp).getClass());
    }

    @Test
    public void aLabUsernameSignsInOnlyWithItsPassword() {
        Activity login = SignInTest.openSignIn();
        ((EditText) login.findViewById(R.id.login_username_edit_text)).setText("thandi.m");
        ((EditText) login.findViewById(R.id.login_password_edit_text)).setText("s3cret");
        SignInTest.typeNumberAndContinue(login, SignInTest.TYPED_NUMBER);
        // This first sign-in uses the right password, which creates the lab user and records a
        // code.
        AppDriver.next(login);
        String sent = server.lastCodeFor(SignInTest.PHONE);

        Activity again = SignInTest.openSignIn();
        ((EditText) again.findViewById(R.id.login_username_edit_text)).setText("thandi.m");
        ((EditText) again.findViewById(R.id.login_password_edit_text)).setText("guessed");
        SignInTest.typeNumberAndContinue(again, SignInTest.TYPED_NUMBER);
        // A second attempt with a different password must be refused by a dialog that names the
        // username. The server's last code must stay unchanged, meaning no new code was sent.
        AppDriver.await(() -> "The password is not right for thandi.m.".equals(AppDriver.dialogMessage()));
        assertEquals(sent, server.lastCodeFor(SignInTest.PHONE));
    }

    @Test
    public void patientSearchFindsThePatientAndOpensTheirHistoryAndAReport() {
        signIn();
        Activity results = search("Ayesha");
        // The search for Ayesha must return exactly one patient.
        RecyclerView patients = rows(results, R.id.id_reports_list_view);
        assertEquals(1, patients.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(results).contains("Ayesha Patel"));

        patients.getChildAt(0).performClick();
        Activity history = AppDriver.next(results);
        assertEquals(PatientReportHistoryActivity.class, history.getClass());
        rows(history, R.id.activity_patient_report_history_recycler_view).getChildAt(0).performClick();

        Activity detail = AppDriver.next(history);
        assertEquals(ReportDetailActivity.class, detail.getClass());
        // Only waits for the detail list to fill; the patient's name is checked on the next line.
        rows(detail, R.id.activity_report_detail_recycler_view);
        assertTrue(AppDriver.texts(detail).contains("Ayesha Patel"));
    }

    @Test
    public void homeOpensOnTheRecentReports() {
        Activity home = signIn();
        assertTrue(AppDriver.menuItem(home, R.id.action_reports).isVisible());
        RecyclerView reports = rows(home, R.id.id_reports_list_view);
        assertTrue(reports.getAdapter().getItemCount() > 1);
    }

    @Test
    public void recentReportsPageOnScrollingDown() {
        // Pads the server's reports to 25 by deep-copying the first report and giving each copy a
        // fresh id, counting up from the current size. If the store held 3 reports, the copies
        // would be GL-PAGE-3 to GL-PAGE-24. The loop adds nothing when 25 or more reports are
        // already there.
        JsonObject data = server.getData("globallabs").getAsJsonObject();
        JsonObject first = data.getAsJsonArray("reports").get(0).getAsJsonObject();
        for (int i = data.getAsJsonArray("reports").size(); i < 25; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("id", "GL-PAGE-" + i);
            data.getAsJsonArray("reports").add(copy);
        }
        server.setData("globallabs", data);
        Activity home = signIn();
        RecyclerView reports = rows(home, R.id.id_reports_list_view);
        // The first page holds 20 reports, and scrolling down loads the remaining 5.
        AppDriver.await(() -> reports.getAdapter().getItemCount() == 20);
        reports.scrollBy(0, 5000);
        AppDriver.await(() -> reports.getAdapter().getItemCount() == 25);
    }

    /** Types into the report's e-mail dialog and presses Send. */
    private static void sendTo(String address) {
        // Walks the dialog's custom content through first children until it reaches the EditText.
        // This finds the field even when wrapped, provided each wrapper holds it as its first
        // child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View field = dialog.findViewById(androidx.appcompat.R.id.custom);
        while (!(field instanceof EditText)) {
            field = ((ViewGroup) field).getChildAt(0);
        }
        ((EditText) field).setText(address);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void shareEmailsTheReportToAValidAddressOnly() {
        Activity home = signIn();
        rows(home, R.id.id_reports_list_view).getChildAt(0).findViewById(R.id.list_item_report_share).performClick();
        sendTo("not an address");
        // An invalid address must show a message and send nothing, so the emails store is still
        // absent.
        AppDriver.await(() -> "Please enter a valid email address.".equals(AppDriver.dialogMessage()));
        assertNull(server.getData("globallabs-emails"));

        // The share button is pressed again because a fresh dialog is needed for the second
        // address.
        rows(home, R.id.id_reports_list_view).getChildAt(0).findViewById(R.id.list_item_report_share).performClick();
        sendTo("thandi@example.org");
        AppDriver.await(() -> "The report has been sent to thandi@example.org.".equals(AppDriver.dialogMessage()));
        assertEquals("thandi@example.org", server.getData("globallabs-emails").getAsJsonArray().get(0).getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void signedOutHomeOffersSignIn() {
        // Despite the name results, this is the home screen, launched with nobody signed in.
        Activity results = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> results.findViewById(R.id.login_prompt_button) != null && results.findViewById(R.id.login_prompt_button).isShown());
        results.findViewById(R.id.login_prompt_button).performClick();
        assertEquals("za.co.immedia.alchemy.ui.login.LoginActivity", shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }
}
