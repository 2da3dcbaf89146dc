package za.co.immedia.alchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static za.co.immedia.alchemy.AppDriver.next;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

import za.co.immedia.alchemy.exceptions.handler.RetrofitErrorHandler;
import za.co.immedia.alchemy.models.ErrorResponse;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.standin.StandInServer;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.onboarding.OnboardingActivity;
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.ui.settings.ProfileActivity;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInServerTest {

    /** A valid number of the picker's default country (the United States), as typed. */
    static final String TYPED_NUMBER = "2015550123";
    /** The same number as the app sends it: country code and digits. */
    static final String PHONE = "12015550123";

    private static SettingsHelper settings() {
        return new SettingsHelper(RuntimeEnvironment.getApplication(), new Gson());
    }

    /** Home's settings screen offers signing in while nobody is signed in. */
    static Activity openSignIn() {
        HomeActivity home = AppDriver.launch(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.action_settings);
        TextView entry = home.findViewById(R.id.fragment_settings_profile_text_view);
        assertEquals("Sign in", entry.getText().toString());
        entry.performClick();
        Activity login = next(home);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    static void typeNumberAndContinue(Activity login, String number) {
        ((EditText) login.findViewById(R.id.fragment_login_cellphone_number_edit_text)).setText(number);
        login.findViewById(R.id.fragment_login_continue_button).performClick();
        AppDriver.idle();
    }

    static void typeCodeAndConfirm(Activity otp, String code) {
        ((EditText) otp.findViewById(R.id.activity_otp_code_edit_text)).setText(code);
        otp.findViewById(R.id.activity_otp_confirm_button).performClick();
        AppDriver.idle();
    }

    private static CharSequence codeError(Activity otp) {
        return ((TextInputLayout) otp.findViewById(R.id.activity_otp_text_input_layout)).getError();
    }

    /** Signs in a registered user through the app's own screens, and returns the home screen. */
    static Activity signIn(StandInServer server) {
        server.addUser(PHONE, "Thandi Mokoena", "thandi@example.org");
        Activity login = openSignIn();
        typeNumberAndContinue(login, TYPED_NUMBER);
        Activity otp = next(login);
        assertEquals(OtpActivity.class, otp.getClass());
        typeCodeAndConfirm(otp, server.lastCodeFor(PHONE));
        Activity home = next(otp);
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    @Test
    public void knownNumberSignsInWithTheCodeTheServerSent() {
        signIn(server);
        AppDriver.await(() -> settings().getApplicationUser() != null && "Thandi Mokoena".equals(settings().getApplicationUser().fullName));
        ApplicationUser user = settings().getApplicationUser();
        assertNotNull(user.accessToken);
        assertNotNull(user.refreshToken);
        assertEquals("thandi@example.org", user.email);
    }

    @Test
    public void firstSignInFromOnboardingOffersTheProfileThenSkipGoesHome() {
        server.addUser(PHONE, "Thandi Mokoena", "thandi@example.org");
        Activity features = next(AppDriver.launch(OnboardingActivity.class));
        features.findViewById(R.id.activity_onboarding_start_connecting_button).performClick();
        Activity login = next(features);
        typeNumberAndContinue(login, TYPED_NUMBER);
        Activity otp = next(login);
        typeCodeAndConfirm(otp, server.lastCodeFor(PHONE));

        Activity update = next(otp);
        assertEquals(LoginActivity.class, update.getClass());
        AppDriver.await(() -> update.findViewById(R.id.register_skip_update_textview) != null);
        update.findViewById(R.id.register_skip_update_textview).performClick();
        assertEquals(HomeActivity.class, next(update).getClass());
        assertNotNull(settings().getApplicationUser().accessToken);
    }

    @Test
    public void invalidNumberIsRefusedOnTheScreen() {
        Activity login = openSignIn();
        typeNumberAndContinue(login, "12");
        assertNotNull(((TextInputLayout) login.findViewById(R.id.fragment_login_cellphone_number_text_input_layout)).getError());
        AppDriver.idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(server.lastCodeFor(PHONE));
    }

    @Test
    public void unknownNumberRegistersAndIsSentACode() {
        Activity login = openSignIn();
        typeNumberAndContinue(login, TYPED_NUMBER);
        AppDriver.await(() -> login.findViewById(R.id.fragment_register_full_name_edit_text) != null);

        // Without the terms box ticked nothing is sent.
        login.findViewById(R.id.fragment_register_continue_button).performClick();
        AppDriver.idle();
        assertNull(server.userByPhone(PHONE));

        ((EditText) login.findViewById(R.id.fragment_register_full_name_edit_text)).setText("Sipho Dlamini");
        ((EditText) login.findViewById(R.id.fragment_register_email_edit_text)).setText("not an address");
        ((android.widget.CheckBox) login.findViewById(R.id.fragment_login_terms_check_box)).setChecked(true);
        RecyclerView fields = login.findViewById(R.id.register_recyclerview);
        AppDriver.await(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0 && fields.getChildCount() > 0);
        ((EditText) fields.getChildAt(0).findViewById(R.id.list_item_profile_field_edit_text)).setText("Soweto");
        login.findViewById(R.id.fragment_register_continue_button).performClick();
        AppDriver.idle();
        assertNotNull(((TextInputLayout) login.findViewById(R.id.fragment_register_email_text_input_layout)).getError());
        assertNull(server.userByPhone(PHONE));

        ((EditText) login.findViewById(R.id.fragment_register_email_edit_text)).setText("sipho@example.org");
        login.findViewById(R.id.fragment_register_continue_button).performClick();
        Activity otp = next(login);
        assertEquals(OtpActivity.class, otp.getClass());
        assertEquals("Sipho Dlamini", server.userByPhone(PHONE).get("fullName").getAsString());
        assertNotNull(server.lastCodeFor(PHONE));
    }

    @Test
    public void codeScreenRefusesShortAndWrongCodesAndResends() {
        server.addUser(PHONE, "Thandi Mokoena", "thandi@example.org");
        Activity login = openSignIn();
        typeNumberAndContinue(login, TYPED_NUMBER);
        Activity otp = next(login);

        typeCodeAndConfirm(otp, "123");
        assertEquals("Please enter a valid token.", codeError(otp).toString());

        String sent = server.lastCodeFor(PHONE);
        String wrong = sent.equals("000000") ? "111111" : "000000";
        typeCodeAndConfirm(otp, wrong);
        AppDriver.await(() -> "The code is not valid.".equals(AppDriver.dialogMessage()));
        assertNull(settings().getApplicationUser());
        ShadowDialog.getLatestDialog().dismiss();

        otp.findViewById(R.id.activity_otp_resend_text_view).performClick();
        AppDriver.await(() -> !sent.equals(server.lastCodeFor(PHONE)));
        typeCodeAndConfirm(otp, sent);
        AppDriver.await(() -> "The code is not valid.".equals(AppDriver.dialogMessage()));
    }

    @Test
    public void anHttpErrorWithAnUnlistedStatusReachesTheCallerAsAnError() {
        Response unavailable = new Response("http://127.0.0.1:8765/", 503, "Service Unavailable", new ArrayList<>(), null);
        RetrofitError error = RetrofitError.httpError("http://127.0.0.1:8765/", unavailable, new GsonConverter(new Gson()), ErrorResponse.class);
        Throwable handled = RetrofitErrorHandler.getInstance().handleError(error);
        assertNotNull(handled);
        assertEquals("503 Service Unavailable", handled.getMessage());
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRepeated() {
        Activity home = signIn(server);
        AppDriver.await(() -> settings().getApplicationUser().fullName != null);
        String firstToken = settings().getApplicationUser().accessToken;
        server.expireAccessTokens();

        assertEquals(ProfileActivity.class, openProfile(home).getClass());
        assertNotEquals(firstToken, settings().getApplicationUser().accessToken);
    }

    @Test
    public void refusedRefreshSignsTheUserOut() {
        signIn(server);
        AppDriver.await(() -> settings().getApplicationUser().fullName != null);
        server.reset();

        HomeActivity home = AppDriver.launch(HomeActivity.class);
        AppDriver.await(() -> settings().getApplicationUser() == null);
        assertFalse(home.isFinishing());
    }

    private static Activity openProfile(Activity home) {
        shadowOf(home).clickMenuItem(R.id.action_settings);
        home.findViewById(R.id.fragment_settings_profile_text_view).performClick();
        Activity profile = next(home);
        EditText name = profile.findViewById(R.id.fragment_profile_full_name_edit_text);
        AppDriver.await(() -> "Thandi Mokoena".equals(name.getText().toString()));
        return profile;
    }

    @Test
    public void profileSavesNameAndFields() {
        Activity profile = openProfile(signIn(server));
        RecyclerView fields = profile.findViewById(R.id.profile_recyclerview);
        AppDriver.await(() -> fields.getChildCount() > 0);
        ((EditText) fields.getChildAt(0).findViewById(R.id.list_item_profile_field_edit_text)).setText("Soweto");
        ((EditText) profile.findViewById(R.id.fragment_profile_full_name_edit_text)).setText("Thandi M. Mokoena");

        shadowOf(profile).clickMenuItem(R.id.menu_save);
        AppDriver.await(() -> "Thandi M. Mokoena".equals(settings().getApplicationUser().fullName));
        assertEquals("Thandi M. Mokoena", server.userByPhone(PHONE).get("fullName").getAsString());
    }

    @Test
    public void logoutEndsTheSessionAndOpensSignIn() {
        Activity profile = openProfile(signIn(server));
        shadowOf(profile).clickMenuItem(R.id.menu_logout);
        AppDriver.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = next(profile);
        assertEquals(LoginActivity.class, login.getClass());
        assertNull(settings().getApplicationUser());
        assertTrue(profile.isFinishing());
    }
}
