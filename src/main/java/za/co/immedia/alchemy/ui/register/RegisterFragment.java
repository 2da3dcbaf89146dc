/*
 * Shows a form for completing a profile when registering a cellphone number: a full name, an
 * optional email, a list of extra profile fields from the presenter and a terms checkbox.
 * newInstance puts the number parts into the arguments, onCreate reads them and has Dagger inject
 * the presenter and adapter, and onViewCreated binds the views and wires their listeners in
 * initView. The fragment is also the RegisterView, whose methods show dialogs and progress, fill
 * the field list, submit the form through registerUser and open the OTP screen. The screen title
 * and the subscription set come from the host activity through OnFragmentInteractionListener.
 */
package za.co.immedia.alchemy.ui.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.ProfileAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.RegisterModule;
import za.co.immedia.alchemy.di.interfaces.DaggerRegisterComponent;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;
import za.co.immedia.helperkit.utils.Settings;

public class RegisterFragment extends BaseFragment implements RegisterView, ProfileAdapter.OnFieldChangedListener {

    /**
     * Argument key for the country code and cell number joined into one string; newInstance writes
     * it and getFragmentArguments reads it back.
     */
    public static final String ARG_EXTRA_CELLPHONE_NUMBER_WITH_COUNTRY_CODE = "za.co.immedia.alchemy.ui.register.RegisterFragment.extra.CELLPHONE_NUMBER_WITH_COUNTRY_CODE";

    public static final String ARG_EXTRA_CELL_NUMBER = "za.co.immedia.alchemy.ui.register.RegisterFragment.extra.CELL_NUMBER";

    public static final String ARG_EXTRA_COUNTRY_CODE = "za.co.immedia.alchemy.ui.register.RegisterFragment.extra.COUNTRY_CODE";

    /**
     * Middle part of the preferences key that getHasSeenOnboardingKey builds.
     */
    private static final String PREFERENCES_HAS_SEEN_ONBOARDING =
            "preferences.has.seen.onboarding";

    /**
     * Chooses which screen event onViewCreated sends; it is false when the argument is absent.
     */
    private boolean mLaunchedFromOnboarding;

    /**
     * These three number fields stay null when the fragment has no arguments; the country code and
     * cell number are the values passed to the presenter.
     */
    String mPhoneNumberWithCountryCode = null;

    String mCountryCode = null;

    String mCellNumber = null;

    @BindView(R.id.fragment_register_continue_button)
    Button mButtonContinue;
    @BindView(R.id.fragment_register_full_name_edit_text)
    AppCompatEditText mEditTextFullName;
    @BindView(R.id.fragment_register_email_edit_text)
    AppCompatEditText mEditTextEmail;
    @BindView(R.id.fragment_register_full_name_text_input_layout)
    TextInputLayout mTextInputLayoutFullName;
    @BindView(R.id.fragment_register_email_text_input_layout)
    TextInputLayout mTextInputLayoutEmail;
    @BindView(R.id.register_recyclerview)
    RecyclerView mRegisterRecyclerView;
    /**
     * Holds the extra profile fields; registerUser submits its current items with the form.
     */
    @Inject
    ProfileAdapter mProfileAdapter;
    @BindView(R.id.button_email_info)
    ImageView mEmailInfoButton;
    /**
     * Created on the first showProgressDialog call and reused after that.
     */
    ProgressDialog progressBar;
    /**
     * One dialog reused for every alert; onDestroy dismisses it when the activity is finishing.
     */
    AlertDialog mAlertDialog;
    @BindView(R.id.fragment_login_terms_check_box)
    CheckBox mCheckBoxTerms;
    @BindView(R.id.fragment_login_terms_text_view)
    TextView mTextViewTerms;
    @BindView(R.id.fragment_login_privacy_text_view)
    TextView mTextViewPrivacyPolicy;

    /**
     * Host activity, set in onAttach and cleared in onDetach; changeTitle and
     * getCompositeSubscription can only reach it while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    @Inject
    RegisterPresenter mRegisterPresenter;


    public RegisterFragment() {
    }


    /**
     * Stores the onboarding flag, both number parts and their concatenation with no separator; for
     * example country code 44 and cell number 123 give 44123 as the joined value.
     */
    public static RegisterFragment newInstance(String countryCode, String cellNumber, boolean launchedFromOnboarding) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", launchedFromOnboarding);
        args.putString(ARG_EXTRA_COUNTRY_CODE, countryCode);
        args.putString(ARG_EXTRA_CELL_NUMBER, cellNumber);
        args.putString(ARG_EXTRA_CELLPHONE_NUMBER_WITH_COUNTRY_CODE, countryCode + cellNumber);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments before injection so the number fields are set before any presenter
        // call; onViewCreated reads the same bundle again.
        getFragmentArguments();

        // Builds the register component on top of the app-wide component and fills the @Inject
        // fields; RegisterModule is handed this fragment.
        DaggerRegisterComponent.builder()
                .alchemyComponent(App.get(getActivity()).getComponent())
                .alchemyModule(new AlchemyModule(getActivity()))
                .registerModule(new RegisterModule(this)).build()
                .inject(this);

        // mListener is already set here because onAttach runs before onCreate, and a host without
        // the interface never reaches this point.
        mListener.changeTitle(getContext().getString(R.string.title_complete_profile));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }


    /**
     * With no bundle the fields keep their current values; the onboarding flag falls back to false
     * when its key is missing.
     */
    private void getFragmentArguments() {
        if (getArguments() != null) {
            mPhoneNumberWithCountryCode =
                    getArguments().getString(ARG_EXTRA_CELLPHONE_NUMBER_WITH_COUNTRY_CODE);
            mLaunchedFromOnboarding =
                    getArguments().getBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
            mCountryCode = getArguments().getString(ARG_EXTRA_COUNTRY_CODE);
            mCellNumber = getArguments().getString(ARG_EXTRA_CELL_NUMBER);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before initView, which uses them.
        ButterKnife.bind(this, view);
        getFragmentArguments();
        // The tracker may be absent; when it is present, the flag from the arguments picks the
        // onboarding screen event or the plain registration one.
        if (mAnalyticsTracker != null) {
            if (mLaunchedFromOnboarding) {
                mAnalyticsTracker.sendScreenOnboardingConnectRegister();
            } else {
                mAnalyticsTracker.sendScreenRegistration();
            }
        }
        initView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host does not implement
        // OnFragmentInteractionListener, since onCreate and getCompositeSubscription call it
        // without a null check.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Needs both the bound views and the injected adapter and presenter, so it runs from
     * onViewCreated after onCreate; it requests the profile fields and sets up validation as the
     * user types and when a field loses focus.
     */
    private void initView() {
        mRegisterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mProfileAdapter.setOnFieldChangedListener(this);
        mRegisterRecyclerView.setAdapter(mProfileAdapter);
        // The request runs on the host's subscription set, not on one owned by this fragment.
        mRegisterPresenter.fetchProfileFields(getCompositeSubscription());

        mEditTextFullName.addTextChangedListener(new CustomRegisterTextWatcher(mEditTextFullName));
        // Checking on focus loss also catches a field that was left empty without being edited,
        // which the text watcher never sees.
        mEditTextFullName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateFullName(((EditText) v).getText().toString());
            }
        });

        mEditTextEmail.addTextChangedListener(new CustomRegisterTextWatcher(mEditTextEmail));
        mEditTextEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateEmailAddress(mEditTextEmail.getText().toString());
            }
        });

        // Html.fromHtml renders the markup in the motivation string for the dialog message.
        mEmailInfoButton.setOnClickListener(v -> {
            showAlertDialog(getString(R.string.title_why_email),
                    Html.fromHtml(getContext().getString(R.string.text_email_motivation)));

        });
        // Both links open through the host's customTabsIntent, so the host must be a BaseActivity;
        // the URLs come from the tenant configuration.
        mTextViewTerms.setOnClickListener(v -> {
            mAnalyticsTracker.sendEventTerms();
            ((BaseActivity)getActivity()).customTabsIntent.launchUrl(getActivity(), Uri.parse(mTenantConfigurationHelper
                    .getTermsAndConditionsUrl(getActivity())));
        });
        mTextViewPrivacyPolicy.setOnClickListener(v -> {
            ((BaseActivity)getActivity()).customTabsIntent.launchUrl(getActivity(), Uri.parse(mTenantConfigurationHelper
                    .getPrivacyPolicyUrl(getActivity())));
        });
    }


    @OnClick(R.id.fragment_register_continue_button)
    public void onRegister() {
        // The continue button only starts the flow once the terms box is ticked. For other
        // tenants the presenter first checks the number's registration status, and the form is
        // submitted from registerUser, the RegisterView callback; a lab tenant's form goes at once.
        if (!mCheckBoxTerms.isChecked()) {
            showAlertDialog(getString(R.string.terms_and_conditions),
                    getActivity().getString(R.string.alert_terms_and_conditions));
        } else {
            if (!getResources().getBoolean(R.bool.is_global_labs_tenant)) {
                mRegisterPresenter.requestCellphoneNumberRegistrationStatus(mCountryCode, mCellNumber);
                return;
            }
            registerUser();
        }
    }


    @Override
    public void registerUser() {
        // Both checks run before their results are combined, so both fields show their error state
        // at the same time.
        boolean isValidFullName = validateFullName(mEditTextFullName.getText().toString());
        boolean isValidEmailAddress = validateEmailAddress(mEditTextEmail.getText().toString());
        if (isValidEmailAddress && isValidFullName) {
            String email = null;
            // An empty email passes validation but is sent as null, not as an empty string.
            if(!TextUtils.isEmpty(mEditTextEmail.getText())){
                email = mEditTextEmail.getText().toString();
            }
            mRegisterPresenter.registerUser(mEditTextFullName.getText().toString(), email, mCountryCode, mCellNumber, mProfileAdapter.getProfileFieldItems());
        }
    }


    @Override
    public boolean validateFullName(String value) {
        final boolean valid;
        if (value.isEmpty()) {
            mTextInputLayoutFullName.setErrorEnabled(true);
            mTextInputLayoutFullName.setError(getContext().getString(R.string.name_validation_message));
            valid = false;
        } else {
            mTextInputLayoutFullName.setErrorEnabled(false);
            mTextInputLayoutFullName.setError(null);
            // When the layout has exactly two children, the second one is hidden after the error
            // is cleared.
            if (mTextInputLayoutFullName.getChildCount() == 2) {
                mTextInputLayoutFullName.getChildAt(1).setVisibility(View.GONE);
            }
            valid = true;
        }
        return valid;
    }


    @Override
    public boolean validateEmailAddress(String value) {
        final boolean valid;
        // Email is optional, so an empty value passes; a non-empty value fails only when it has no
        // at sign, e.g. name.example fails while a@b passes.
        if (!value.isEmpty() && !value.contains("@")) {
            mTextInputLayoutEmail.setErrorEnabled(true);
            mTextInputLayoutEmail.setError(getContext().getString(R.string.email_validation_message));
            valid = false;
        } else {
            mTextInputLayoutEmail.setErrorEnabled(false);
            mTextInputLayoutEmail.setError(null);
            if (mTextInputLayoutEmail.getChildCount() == 2) {
                mTextInputLayoutEmail.getChildAt(1).setVisibility(View.GONE);
            }
            valid = true;
        }
        return valid;
    }


    @Override
    public void showProgressDialog() {
        // The dialog is built only once; later calls show the same instance.
        if (progressBar == null) {
            progressBar = new ProgressDialog(getContext(),R.style.CircularProgressDialogFabrik);
            progressBar.setCanceledOnTouchOutside(false);
            progressBar.setMessage(getContext().getString(R.string.please_wait));
        }
        // Nothing is shown while the activity is missing or finishing.
        if (getActivity() != null && !getActivity().isFinishing())
            progressBar.show();
    }


    @Override
    public void onDestroy() {
        // The shared alert is dismissed only when the whole activity is finishing, not when only
        // this fragment is destroyed.
        if (getActivity().isFinishing()) {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
        }
        super.onDestroy();
    }


    @Override
    public void hideProgressDialog() {
        if (progressBar != null) {
            progressBar.dismiss();
        }
    }


    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mListener.getCompositeSubscription();
    }


    @Override
    public void showAlertDialog(String title, CharSequence message) {
        // Built once with a single Okay button that only dismisses the dialog.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                    .setPositiveButton("Okay",
                            (dialog, which) -> dialog.dismiss()).create();
        }
        mAlertDialog.setMessage(message);
        // A null title keeps the title set by an earlier call.
        if (title != null) {
            mAlertDialog.setTitle(title);
        }
        mAlertDialog.show();
    }


    @Override
    public void navigateToOtpView(String cellphoneNumber) {
        // The tracker is optional; the OTP screen opens whether or not it is present.
        if (mAnalyticsTracker != null) {
            mAnalyticsTracker.sendEventOnboardingCompleteConnect();
        }
        Intent intent = new Intent(getActivity(), OtpActivity.class);
        intent.putExtra("za.co.immedia.alchemy.ui.register.OtpActivity.extra.CELLPHONE_NUMBER", cellphoneNumber);
        startActivity(intent);
    }


    /**
     * Uses the general error text when the throwable's message is null or empty.
     */
    @Override
    public void showErrorMessage(final Throwable throwable) {
        String title = getString(R.string.error);
        String msg = getString(R.string.error_general);
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            msg = throwable.getMessage();
        }
        showAlertDialog(title, msg);
    }


    @Override
    public void setProfileFields(List<ProfileFieldItem> profileFieldItems) {
        mProfileAdapter.setProfileFieldItems(profileFieldItems);
    }


    // Stores the given value under the has-seen-onboarding key.
    @Override
    public void setOnboardingSeend(boolean hasSeenOnboarding) {
        Settings settings = new Settings(App.AppContext);
        settings.setBoolean(getHasSeenOnboardingKey(), hasSeenOnboarding);
    }


    /**
     * Joins three fixed parts with dots, so every call returns the same key.
     */
    private String getHasSeenOnboardingKey() {
        return String.format("%s.%s.%s",
                "za.co.immedia.fabrik.immedia",
                PREFERENCES_HAS_SEEN_ONBOARDING,
                "3.10.2");
    }


    @Override
    public void onFieldChanged(boolean hasChanged) {
    }


    /**
     * Contract the host activity must meet; onAttach checks for it.
     */
    public interface OnFragmentInteractionListener {

        void changeTitle(String title);

        void onFragmentInteraction(Uri uri);

        CompositeSubscription getCompositeSubscription();
    }


    /**
     * Validates its field after every edit and picks the check by the watched view's id; any other
     * id is ignored.
     */
    class CustomRegisterTextWatcher implements TextWatcher {

        EditText mEditText;

        CustomRegisterTextWatcher(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (mEditText.getId()) {
                case R.id.fragment_register_full_name_edit_text:
                    validateFullName(mEditText.getText().toString());
                    break;
                case R.id.fragment_register_email_edit_text:
                    validateEmailAddress(mEditText.getText().toString());
                    break;

            }
        }
    }
}
