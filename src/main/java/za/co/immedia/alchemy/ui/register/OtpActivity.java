/*
 * Connects the code screen to its presenter. onCreate reads the extras and shows the number,
 * setupComponent injects the presenter, and the view methods let the presenter show progress,
 * errors and the state of the code field. Confirm sends the typed code, and resend picks one of
 * two presenter requests. onDestroy releases the presenter, the dialog and the screen's
 * CompositeSubscription, which getCompositeSubscription creates again on demand once it has been
 * unsubscribed.
 */
package za.co.immedia.alchemy.ui.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OtpModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerOtpComponent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

/**
 * The one-time code screen, started by the sign-in and registration screens with the phone number
 * (and, on Global Labs tenants, the lab username and password, used to ask for a new code). A
 * confirmed code signs the user in and opens home; a code arriving by SMS is filled in and
 * confirmed by the presenter.
 */
public class OtpActivity extends BaseActivity implements OtpView {

    /**
     * The number is shown with a plus sign put in front of it, so callers pass it without one.
     */
    public static final String EXTRA_CELLPHONE_NUMBER = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.CELLPHONE_NUMBER";
    public static final String EXTRA_USERNAME = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.USERNAME";
    public static final String EXTRA_PASSWORD = "za.co.immedia.alchemy.ui.register.OtpActivity.extra.PASSWORD";
    /**
     * When true, a confirmed code leads to LoginActivity with the profile-update flag instead of
     * to home.
     */
    public static final String EXTRA_LAUNCHED_FROM_ONBOARDING = "za.co.immedia.alchemy.intent.argument.launched.from.onboarding";

    @BindView(R.id.activity_otp_message_text_view)
    TextView mMessageTextView;

    @BindView(R.id.activity_otp_text_input_layout)
    TextInputLayout mOtpTextInputLayout;

    @BindView(R.id.activity_otp_code_edit_text)
    EditText mOtpEditText;

    @BindView(R.id.activity_otp_confirm_button)
    Button mConfirmButton;

    @BindView(R.id.activity_otp_resend_text_view)
    TextView mResendTextView;

    /**
     * Injected in setupComponent through the OTP component and used from onResume through to
     * onDestroy.
     */
    @Inject
    OtpPresenter mOtpPresenter;

    private String mCellphoneNumber;
    private String mUsername;
    private String mPassword;
    private boolean mLaunchedFromOnboarding;
    /**
     * Tab chosen on the login screen and passed on to the next screen; 0 when the extra is absent.
     */
    private int mSelectedTabId;

    /**
     * Created lazily by getCompositeSubscription and unsubscribed in onDestroy.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Built on first use and reused after that; dismissed and dropped in onDestroy.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without an intent, the strings stay null, the flag false and the tab 0.
        if (intent != null) {
            mCellphoneNumber = intent.getStringExtra(EXTRA_CELLPHONE_NUMBER);
            mUsername = intent.getStringExtra(EXTRA_USERNAME);
            mPassword = intent.getStringExtra(EXTRA_PASSWORD);
            mLaunchedFromOnboarding = intent.getBooleanExtra(EXTRA_LAUNCHED_FROM_ONBOARDING, false);
            mSelectedTabId = intent.getIntExtra(LoginActivity.SELECTED_TAB, 0);
        }

        setTitle(R.string.title_otp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A null number shows an empty string in the message instead of "+null".
        mMessageTextView.setText(getString(R.string.text_otp_sent, mCellphoneNumber != null ? "+" + mCellphoneNumber : ""));
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds a component for this activity; OtpModule gets this activity for both of its
        // arguments.
        DaggerOtpComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .otpModule(new OtpModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first.
        mOtpPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released, the dialog is dismissed so its window does not outlive the
        // activity, and pending requests are cancelled, all before super.onDestroy.
        mOtpPresenter.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.activity_otp_confirm_button)
    public void onConfirm() {
        // The old error is cleared before submitting, so a stale message does not stay if the code
        // is accepted.
        mOtpTextInputLayout.setError(null);
        mOtpTextInputLayout.setErrorEnabled(false);
        // The typed code is trimmed of surrounding spaces before it is sent with the stored
        // number.
        mOtpPresenter.handleOtpSubmission(mCellphoneNumber, mOtpEditText.getText().toString().trim(), false);
    }

    @OnClick(R.id.activity_otp_resend_text_view)
    public void onResend() {
        // Progress shows before either request starts.
        showProgressDialog();
        // Global Labs accounts get their code from the lab server's account request, so a new
        // code is asked for by repeating it.
        if (getResources().getBoolean(R.bool.is_global_labs_tenant) && mUsername != null) {
            mOtpPresenter.requestCreateGlobalLabsUserRegistration(mUsername, mPassword, mCellphoneNumber);
        } else {
            // Also taken on a Global Labs tenant when no username was passed in.
            mOtpPresenter.requestNewOtp(mCellphoneNumber);
        }
    }

    @Override
    public void setOtpValidationError(String error) {
        // A null or empty message turns the error display off instead of showing a blank error.
        mOtpTextInputLayout.setErrorEnabled(!TextUtils.isEmpty(error));
        mOtpTextInputLayout.setError(error);
    }

    @Override
    public void showProgressDialog() {
        // The dialog is built once and reused for every later show.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this, R.style.CircularProgressDialogFabrik);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getString(R.string.please_wait));
        }
        // Showing a dialog on a finishing activity would fail to attach, so it is skipped.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog has been built or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // One per screen, so leaving the screen cancels its requests and the pending auto-confirm.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            // An unsubscribed composite cancels anything added to it, so a new one replaces it.
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    @Override
    public void navigateToHomeView() {
        // The onboarding event is sent only when the tracker was injected.
        if (mLaunchedFromOnboarding && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendEventOnboardingCompleteConnect();
        }
        // The first sign-in, from onboarding, goes on to update the profile before home.
        Intent intent = new Intent(this, mLaunchedFromOnboarding ? LoginActivity.class : HomeActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the next screen does not
        // return to sign-in or to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(LoginActivity.SELECTED_TAB, mSelectedTabId);
        // The onboarding flag is passed on as the profile-update flag, so it is false on the way
        // to home.
        intent.putExtra(LoginActivity.EXTRA_UPDATE_PROFILE, mLaunchedFromOnboarding);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        // No dialog is built for a closing screen.
        if (isFinishing()) {
            return;
        }
        // Falls back to the general error text when the throwable has a null or empty message.
        String message = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : getString(R.string.error_general);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.StyledDialog))
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void setOTP(String otp) {
        mOtpEditText.setText(otp);
        // Moves the cursor to the end of the filled-in code.
        mOtpEditText.setSelection(mOtpEditText.getText().length());
    }

    @Override
    public void clickConfirm() {
        // performClick goes through the bound click listener, so a code filled in from SMS follows
        // the same onConfirm path as a tap.
        mConfirmButton.performClick();
    }

}
