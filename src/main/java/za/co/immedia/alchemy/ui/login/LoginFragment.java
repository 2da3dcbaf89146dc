/*
 * Drives the login form. The user enters a phone number with a country picker and, when the
 * is_global_labs_tenant resource flag is set, also a username and password. Each field is checked
 * as the user types or leaves it, and valid input goes to the injected LoginPresenter. The
 * presenter calls back through the LoginView methods here to show progress or alerts, or to open
 * the OTP, register or home screen. The host activity must implement
 * OnFragmentInteractionListener; onAttach stores it, onCreate injects dependencies and reads
 * arguments, and onViewCreated binds views before starting the presenter, whose setupLoginView
 * callback wires the form.
 */
package za.co.immedia.alchemy.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.alchemy.ui.register.OtpActivity;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.alchemy.utils.Utils;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class LoginFragment extends BaseFragment implements LoginView {

    /**
     * Host activity, set in onAttach and cleared in onDetach; every use here is unchecked, so
     * those calls must happen while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    @BindView(R.id.fragment_login_cellphone_number_edit_text)
    AppCompatEditText mEditTextCellphoneNumber;

    @BindView(R.id.login_username_edit_text)
    EditText mUsernameEditText;

    @BindView(R.id.login_password_edit_text)
    EditText mPasswordEditText;

    @BindView(R.id.fragment_login_username_text_input_layout)
    TextInputLayout mTextInputLayoutUsername;

    @BindView(R.id.fragment_login_password_text_input_layout)
    TextInputLayout mTextInputLayoutPassword;

    @BindView(R.id.fragment_login_cellphone_number_text_input_layout)
    TextInputLayout mTextInputLayoutCellphoneNumber;

    @BindView(R.id.fragment_login_country_code_picker)
    CountryCodePicker mCountryCodePicker;

    @BindView(R.id.fragment_login_continue_button)
    Button mButtonContinue;

    @BindView(R.id.button_number_info)
    ImageView mNumberInfoButton;

    /**
     * Filled by the component injection in onCreate, so these are null before then.
     */
    @Inject
    LoginPresenter mLoginPresenter;
    @Inject
    SettingsHelper mSettingsHelper;

    /**
     * Read from the arguments; it chooses which analytics screen event is sent and is forwarded to
     * the OTP and register screens.
     */
    private boolean mLaunchedFromOnboarding;

    /**
     * Both dialogs are kept in fields so onDetach and onDestroy can close whatever is still open.
     */
    AlertDialog mAlertDialog;
    ProgressDialog mProgressBar;

    /**
     * Tab index from the arguments, forwarded unchanged to OtpActivity; 0 when the argument is
     * absent.
     */
    private int selectedTabId;

    /**
     * Both values go into the arguments bundle so they survive fragment recreation;
     * getFragmentArguments reads them back, so the key strings there must match these.
     */
    public static LoginFragment newInstance(boolean launched_from_onboarding, int indexValue) {
        LoginFragment fragment = new LoginFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", launched_from_onboarding);
        arguments.putInt(LoginActivity.SELECTED_TAB, indexValue);
        fragment.setArguments(arguments);

        return fragment;
    }

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the login component from the app-wide component plus modules for this activity
        // and fragment, then fills the @Inject fields; LoginModule is given this fragment.
        DaggerLoginComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(getContext()))
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);

        // mListener is already set here because onAttach runs before onCreate, and onAttach throws
        // rather than leave it null.
        mListener.changeTitle(getContext().getString(R.string.title_login));

        getFragmentArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before the presenter calls below, because a callback into setupLoginView
        // uses the bound fields.
        ButterKnife.bind(this, view);

        // The arguments are read here as well as in onCreate; both reads set the same two fields
        // from the same bundle.
        getFragmentArguments();

        mLoginPresenter.setPushToken();
        mLoginPresenter.onLoginInit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host lacks the listener, since onCreate
        // and other methods call it without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the listener and closes open dialogs so they are not left on the departing host's
        // window.
        mListener = null;

        // hide() keeps the dialog object, and nulling the field makes showProgressDialog build a
        // new one with the next context.
        if (mProgressBar != null) {
            mProgressBar.hide();
            mProgressBar = null;
        }

        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing()) {
                mAlertDialog.dismiss();
            }
        }

        // Cleared whether or not the dialog was showing.
        mAlertDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onDestroy runs before onDetach, so the dialog is dismissed here first and then hidden
        // and dropped in onDetach.
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    /**
     * Called through setupLoginView. It sends a screen event, shows the skip layout and resets the
     * country. It then shows the username and password fields only for the global labs tenant and
     * attaches the validation listeners.
     */
    private void initLoginView() {
        // The analytics tracker is injected through the base fragment; when it is null no screen
        // event is sent.
        if (mAnalyticsTracker != null) {
            if (mLaunchedFromOnboarding) {
                mAnalyticsTracker.sendScreenOnboardingConnectLogin();
            } else {
                mAnalyticsTracker.sendScreenLogin();
            }
        }
        mListener.showSkipLayout(true);

        // Each setup puts the picker back on its default country, which also resets the region
        // used to parse the number.
        mCountryCodePicker.resetToDefaultCountry();

        if (getResources().getBoolean(R.bool.is_global_labs_tenant)) {
            mTextInputLayoutUsername.setVisibility(View.VISIBLE);
            mTextInputLayoutPassword.setVisibility(View.VISIBLE);
            // Validation runs only when focus leaves the field (b is false), so errors appear
            // after the user moves on rather than on each key.
            mUsernameEditText.setOnFocusChangeListener((view, b) -> {
                if (!b) {
                    validateUsername();
                }
            });
            mPasswordEditText.setOnFocusChangeListener((view, b) -> {
                if (!b) {
                    validatePassword();
                }
            });
        } else {
            mTextInputLayoutUsername.setVisibility(View.GONE);
            mTextInputLayoutPassword.setVisibility(View.GONE);
        }

        // The number is checked on every edit by the watcher and again on focus loss.
        mEditTextCellphoneNumber.addTextChangedListener(new CustomLoginTextWatcher(mEditTextCellphoneNumber));
        mEditTextCellphoneNumber.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                validateCellPhoneNumber(mCountryCodePicker.getSelectedCountryNameCode(), mEditTextCellphoneNumber.getText().toString());
            }
        });

        // Shows an explanation parsed from an HTML string resource in the shared alert dialog.
        mNumberInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog(
                        getString(R.string.title_why_phone_number),
                        Html.fromHtml(LoginFragment.this.getContext().getString(R.string.text_phone_motivation))
                );
            }
        });
    }

    /**
     * Returns false and shows an error only when the field is empty; any other text passes, even a
     * single space.
     */
    public boolean validateUsername() {
        boolean isUsernameValid = true;

        if (TextUtils.isEmpty(mUsernameEditText.getText().toString())) {
            isUsernameValid = false;
            mTextInputLayoutUsername.setErrorEnabled(true);
            mTextInputLayoutUsername.setError(getContext().getString(R.string.username_validation_message));
        } else {
            mTextInputLayoutUsername.setErrorEnabled(false);
            mTextInputLayoutUsername.setError(null);
            // When the layout has exactly two children, the second is set to GONE after the error
            // is cleared so it takes no space; other child counts are left alone.
            if (mTextInputLayoutUsername.getChildCount() == 2) {
                mTextInputLayoutUsername.getChildAt(1).setVisibility(View.GONE);
            }
        }

        return isUsernameValid;
    }

    /**
     * Same rule as validateUsername for the password: only emptiness is checked, not length or
     * content.
     */
    public boolean validatePassword() {
        boolean isPasswordValid = true;

        if (TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
            isPasswordValid = false;
            mTextInputLayoutPassword.setErrorEnabled(true);
            mTextInputLayoutPassword.setError(getContext().getString(R.string.password_validation_message));
        } else {
            mTextInputLayoutPassword.setErrorEnabled(false);
            mTextInputLayoutPassword.setError(null);
            if (mTextInputLayoutPassword.getChildCount() == 2) {
                mTextInputLayoutPassword.getChildAt(1).setVisibility(View.GONE);
            }
        }

        return isPasswordValid;
    }

    @Override
    public boolean validateCellPhoneNumber(String countryCode, String phoneNumber) {
        boolean isCellPhoneValid = false;

        // An empty region or number returns false with the generic required message, without
        // calling the parser.
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phoneNumber)) {
            mTextInputLayoutCellphoneNumber.setErrorEnabled(true);
            mTextInputLayoutCellphoneNumber.setError(getContext().getString(R.string.cell_number_validation_message));
        } else {
            final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

            try {
                Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phoneNumber, countryCode);
                isCellPhoneValid = phoneNumberUtil.isValidNumberForRegion(number, countryCode);
            } catch (NumberParseException e) {
                // A parse failure is only logged; isCellPhoneValid stays false and the invalid
                // message is shown below.
                e.printStackTrace();
            }

            if (!isCellPhoneValid) {
                mTextInputLayoutCellphoneNumber.setErrorEnabled(true);
                // getContext() is null when the fragment is not attached, so the message text is
                // only set then, while the error state is still enabled.
                if (getContext() != null) {
                    mTextInputLayoutCellphoneNumber.setError(
                            getContext().getString(R.string.label_validation_cellphone_number_invalid)
                    );
                }
            } else {
                mTextInputLayoutCellphoneNumber.setErrorEnabled(false);
                mTextInputLayoutCellphoneNumber.setError(null);

                if (getContext() != null) {
                    // The keyboard is hidden only when the valid number was typed as exactly nine
                    // characters; other lengths keep it open.
                    if (mEditTextCellphoneNumber.getText().toString().length() == 9) {
                        Utils.hideKeyboard(getActivity());
                    }
                }

                if (mTextInputLayoutCellphoneNumber.getChildCount() == 2) {
                    mTextInputLayoutCellphoneNumber.getChildAt(1).setVisibility(View.GONE);
                }
            }
        }

        return isCellPhoneValid;
    }

    @Override
    public void showProgressDialog() {
        // Built on first use and reused afterwards; hideProgressDialog only hides it, so later
        // calls show the same dialog.
        if (mProgressBar == null) {
            mProgressBar = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik); // Constructor with style
            mProgressBar.setCanceledOnTouchOutside(false);  //This will not allow to close dialog on outside touch
            mProgressBar.setMessage(getContext().getString(R.string.please_wait));
        }

        mProgressBar.show();
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mListener.getCompositeSubscription();
    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {
        // Each call builds a new dialog. It is kept in mAlertDialog, so onDetach can dismiss
        // it. Only the Okay button closes it, not an outside touch.
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Okay", (dialogInterface, i) -> {
                    dialogInterface.dismiss();

                }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog = alertDialog;

        // The dialog is always built and stored, but only shown while an activity exists and is
        // not finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    public void navigateToOtpView(String cellphoneNumber, String username, String password) {
        Intent intent = new Intent(getActivity(), OtpActivity.class);
        intent.putExtra("za.co.immedia.alchemy.ui.register.OtpActivity.extra.CELLPHONE_NUMBER", cellphoneNumber);
        if (getResources().getBoolean(R.bool.is_global_labs_tenant)) {
            intent.putExtra("za.co.immedia.alchemy.ui.register.OtpActivity.extra.USERNAME", username);
            intent.putExtra("za.co.immedia.alchemy.ui.register.OtpActivity.extra.PASSWORD", password);
        }
        intent.putExtra("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", mLaunchedFromOnboarding);
        intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId);
        startActivity(intent);
    }

    @Override
    public void navigateToOtpView(String cellphoneNumber) {
        Intent intent = new Intent(getActivity(), OtpActivity.class);
        intent.putExtra("za.co.immedia.alchemy.ui.register.OtpActivity.extra.CELLPHONE_NUMBER", cellphoneNumber);
        intent.putExtra("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", mLaunchedFromOnboarding);
        intent.putExtra(LoginActivity.SELECTED_TAB, selectedTabId);
        startActivity(intent);
    }

    @Override
    public void navigateToTermsAndCondition() {

    }

    @Override
    public void navigateToHomeView() {
        // NEW_TASK with CLEAR_TASK empties the current task so Back from home does not return to
        // login; finish also ends this activity when one exists.
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void navigateToRegisterView(String phoneNo, String password) {
        mListener.showSkipLayout(false);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.base_settings_container, RegisterFragment.newInstance(phoneNo, password, mLaunchedFromOnboarding)).commit();
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        // The throwable's own message is shown when it is non-empty; a null or empty message falls
        // back to the general error text.
        String errorTitle = getString(R.string.error);
        String errorMessage = getString(R.string.error_general);
        showAlertDialog(errorTitle, !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : errorMessage);
    }

    @Override
    public void setupLoginView() {
        initLoginView();
    }

    /**
     * Without arguments the fields keep their defaults, false and 0.
     */
    private void getFragmentArguments() {
        if (getArguments() != null) {
            mLaunchedFromOnboarding = getArguments().getBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
            selectedTabId = getArguments().getInt(LoginActivity.SELECTED_TAB, 0);
        }
    }

    @OnClick(R.id.fragment_login_continue_button)
    public void onContinue() {
        // The number is validated first, so its error shows even when the username or password
        // check fails.
        boolean isCellPhoneNumberValid = validateCellPhoneNumber(mCountryCodePicker.getSelectedCountryNameCode(), mEditTextCellphoneNumber.getText().toString());

        if (getResources().getBoolean(R.bool.is_global_labs_tenant)) {
            // Because of the short-circuit ||, an empty username stops here before
            // validatePassword runs, so the password error is not refreshed in that case.
            if (!validateUsername() || !validatePassword()) {
                return;
            }
        }

        // An invalid number sends nothing to the presenter.
        if (isCellPhoneNumberValid) {
            if (getResources().getBoolean(R.bool.is_global_labs_tenant)) {
                // The number is sent as the country code joined to the national digits. For example,
                // "27" and "821234567" give "27821234567". Other tenants send the two parts
                // separately.
                mLoginPresenter.requestCreateGlobalLabsUserRegistration(mUsernameEditText.getText().toString(), mPasswordEditText.getText().toString(), mCountryCodePicker.getSelectedCountryCode() + getNationalNumber());
            } else {
                mLoginPresenter.requestCellphoneNumberRegistrationStatus(mCountryCodePicker.getSelectedCountryCode(), getNationalNumber());
            }
        }
    }

    /**
     * Parsing with the picker's region strips spacing and the national prefix, so "082 123 4567"
     * in ZA gives "821234567"; if parsing fails the typed text is returned as is.
     */
    private String getNationalNumber() {
        String typed = mEditTextCellphoneNumber.getText().toString();
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            return util.getNationalSignificantNumber(util.parse(typed, mCountryCodePicker.getSelectedCountryNameCode()));
        } catch (NumberParseException e) {
            return typed;
        }
    }

    /**
     * Validates the watched field after each edit; only the cellphone field id is handled, and any
     * other id does nothing.
     */
    class CustomLoginTextWatcher implements TextWatcher {
        EditText mEditText;

        CustomLoginTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switch (mEditText.getId()) {
                case R.id.fragment_login_cellphone_number_edit_text:
                    // Reads mEditTextCellphoneNumber directly instead of the editable passed in;
                    // for this id both refer to the same field.
                    validateCellPhoneNumber(mCountryCodePicker.getSelectedCountryNameCode(), mEditTextCellphoneNumber.getText().toString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Contract the host activity must meet; onAttach throws for a context that does not implement
     * it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        CompositeSubscription getCompositeSubscription();

        void changeTitle(String title);

        void showSkipLayout(boolean show);
    }
}
