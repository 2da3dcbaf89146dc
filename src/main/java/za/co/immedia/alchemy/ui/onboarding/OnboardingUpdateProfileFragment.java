/*
 * Shows an onboarding screen where the user can review and change their name, email and extra
 * profile fields, or skip straight to home. Dagger fills the presenter and adapter in onCreate.
 * onViewCreated binds the views, asks the presenter to load the profile, and wires watchers that
 * validate input and toggle the menu whenever the text differs from the values last received in
 * setProfile. The presenter answers through the ProfileView methods: profile data, progress,
 * errors and navigation. Continue sends the edited text, the stored phone and country code, and
 * the adapter's field list to handleUpdateProfile.
 */
package za.co.immedia.alchemy.ui.onboarding;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import za.co.immedia.alchemy.di.ProfileModule;
import za.co.immedia.alchemy.di.interfaces.DaggerProfileComponent;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginFragment;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;

public class OnboardingUpdateProfileFragment extends BaseFragment implements ProfileView {

    @BindView(R.id.register_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.register_skip_update_textview) TextView mButtonSkipUpdate;
    @BindView(R.id.fragment_register_continue_button) Button mButtonContinue;
    @BindView(R.id.fragment_register_full_name_edit_text) AppCompatEditText mEditTextFullName;
    @BindView(R.id.fragment_register_email_edit_text) AppCompatEditText mEditTextEmail;
    @BindView(R.id.fragment_register_full_name_text_input_layout) TextInputLayout mTextInputLayoutFullName;
    @BindView(R.id.fragment_register_email_text_input_layout) TextInputLayout mTextInputLayoutEmail;
    @Inject ProfilePresenter mProfilePresenter;
    @Inject ProfileAdapter mProfileAdapter;
    /**
     * These hold the last values received from setProfile. The name and email are the baseline the
     * menu watchers compare against. The phone and country code are passed through unchanged on
     * Continue, because this screen has no inputs for them.
     */
    String mFullName, mEmailAddress, mCellPhoneNumber, mCountryCode;
    /**
     * Created on the first showProgressBar call and reused after that; onDestroy dismisses it and
     * sets it back to null.
     */
    ProgressDialog mProgressDialog;
    /**
     * The host activity, set in onAttach and cleared in onDetach; it is null outside that window.
     */
    private OnFragmentInteractionListener mListener;

    public OnboardingUpdateProfileFragment() {

    }

    public static OnboardingUpdateProfileFragment newInstance() {
        return new OnboardingUpdateProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, because that method uses
        // mProfilePresenter and mProfileAdapter at once. The ProfileModule is given this fragment.
        DaggerProfileComponent.builder().alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext())).profileModule(new ProfileModule(this))
                .build().inject(this);
        // mListener is already set at this point because onAttach runs before onCreate in the
        // fragment lifecycle; a host that does not implement the listener would already have
        // thrown.
        mListener.changeTitle(getContext().getString(R.string.title_update_profile));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every @BindView field is null until this binding runs, so it must come before any use of
        // the views below.
        ButterKnife.bind(this, view);
        mButtonSkipUpdate.setVisibility(View.VISIBLE);
        // The presenter's answers arrive through setProfile and setProfileFields, which write into
        // the views bound just above and into the injected adapter.
        mProfilePresenter.initProfileView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any change inside an adapter field passes its boolean straight on to
        // Fragment.setMenuVisibility.
        mProfileAdapter.setOnFieldChangedListener(this::setMenuVisibility);
        mRecyclerView.setAdapter(mProfileAdapter);
        // Each text field gets two watchers. CustomRegisterTextWatcher validates after every edit,
        // and the anonymous watchers below toggle the menu. Validation also runs again when focus
        // leaves the field.
        mEditTextFullName.addTextChangedListener(new CustomRegisterTextWatcher(mEditTextFullName));
        mEditTextFullName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateFullname(((EditText) v).getText().toString());
            }
        });
        mEditTextEmail.addTextChangedListener(new CustomRegisterTextWatcher(mEditTextEmail));
        mEditTextEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                validateEmailError((EditText) v);
            }
        });

        // The menu shows only while the email text differs from the stored value. Typing back
        // exactly the string set by setProfile hides it again. Before setProfile runs the baseline
        // is null, so any text counts as a change.
        mEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(mEmailAddress)) {
                    setMenuVisibility(true);
                } else {
                    setMenuVisibility(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same toggle for the name, compared against mFullName.
        mEditTextFullName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(mFullName)) {
                    setMenuVisibility(true);
                } else {
                    setMenuVisibility(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAnalyticsTracker.sendScreenOnboardingConnectProfile();
    }

    @OnClick(R.id.register_skip_update_textview)
    public void onSkipUpdateClick() {
        if (mAnalyticsTracker != null) {
            mAnalyticsTracker.sendEventOnboardingSkipConnect();
        }
        navigateToHomeView();
    }

    @OnClick(R.id.fragment_register_continue_button)
    public void onContinueClick() {
        mProfilePresenter.handleUpdateProfile(mEditTextEmail.getText().toString(), mEditTextFullName.getText().toString(),
                mCellPhoneNumber, mCountryCode, null, mProfileAdapter.getProfileFieldItems());
        if (mAnalyticsTracker != null) {
            mAnalyticsTracker.sendEventOnboardingCompleteConnect();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time lets later uses of mListener, such as changeTitle in onCreate,
        // rely on the cast.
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
        mListener = null;
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return new CompositeSubscription();
    }

    @Override
    public void setProfile(String name, String cellPhoneNumber, String countryCode, String emailAddress, String title, boolean pushRegistered) {
        mFullName = name;
        mEmailAddress = emailAddress;
        mCellPhoneNumber = cellPhoneNumber;
        mCountryCode = countryCode;
        mEditTextFullName.setText(name);
        mEditTextEmail.setText(emailAddress);
        if (!pushRegistered) {
            mProfilePresenter.registerDeviceForPush();
        }
    }

    @Override
    public void setProfileImage(String imageUrl) {
    }

    @Override
    public void setProfileFields(List<ProfileFieldItem> profileFieldItems) {
        mProfileAdapter.setProfileFieldItems(profileFieldItems);
    }

    @Override
    public void showProgressBar() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getString(R.string.please_wait));
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public boolean validateFullname(String text) {
        if (text.isEmpty()) {
            mTextInputLayoutFullName.setErrorEnabled(true);
            mTextInputLayoutFullName.setError(getContext().getString(R.string.name_validation_message));
            return false;
        } else {
            mTextInputLayoutFullName.setErrorEnabled(false);
            mTextInputLayoutFullName.setError(null);
            if (mTextInputLayoutFullName.getChildCount() == 2)
                mTextInputLayoutFullName.getChildAt(1).setVisibility(View.GONE);
            return true;
        }
    }

    @Override
    public boolean validateEmailError(EditText editText) {
        if (!editText.getText().toString().isEmpty() && !editText.getText().toString().contains("@")) {
            mTextInputLayoutEmail.setErrorEnabled(true);
            mTextInputLayoutEmail.setError(getContext().getString(R.string.email_validation_message));
            return false;
        } else {
            mTextInputLayoutEmail.setErrorEnabled(false);
            mTextInputLayoutEmail.setError(null);
            if (mTextInputLayoutEmail.getChildCount() == 2) {
                mTextInputLayoutEmail.getChildAt(1).setVisibility(View.GONE);
            }
            return true;
        }
    }

    @Override
    public boolean validateCellPhoneNumber(String countryCode, String cellPhoneNumber) {
        return true;
    }

    @Override
    public void showErrorMessage(Throwable throwable) {
        if (!isAdded()) return;
        String error = getString(R.string.error);
        String message = getString(R.string.error_general);
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            message = throwable.getMessage();
        }
        showDialogMessage(error, message);
    }

    /**
     * Touches outside the dialog do not close it, so the user has to press the button.
     */
    private void showDialogMessage(String title, CharSequence message) {
        AlertDialog dialog = new AlertDialog.Builder(
                new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Okay", (dialog1, whichButton) -> dialog1.dismiss())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showAlertDialog(String message, CharSequence dialogTitle) {
    }

    @Override
    public void showSnackbar() {

    }

    @Override
    public void navigateToRegistration() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.base_settings_container, new LoginFragment()).commit();
        }
    }

    @Override
    public void navigateToHomeView() {
        // NEW_TASK together with CLEAR_TASK starts home as the root of a fresh task and clears the
        // existing activities, so Back cannot return to onboarding. finish() also closes the host
        // activity.
        Intent intent = new Intent(getContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLogoutConfirmation() {
        //do nothing
    }

    @Override
    public void showLogoutButton() {
    }

    @Override
    public void hideLogoutButton() {
    }

    /**
     * One class serves both fields, and the view id picks which validator runs after each edit;
     * any other id does nothing.
     */
    class CustomRegisterTextWatcher implements TextWatcher {
        EditText mEditText;

        CustomRegisterTextWatcher(EditText editText) {
            mEditText = editText;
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
                    validateFullname(mEditText.getText().toString());
                    break;
                case R.id.fragment_register_email_edit_text:
                    validateEmailError(mEditText);
                    break;
            }
        }
    }

    /**
     * The contract the host activity must meet, checked in onAttach; of its three methods, only
     * changeTitle is called here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        CompositeSubscription getCompositeSubscription();

        void changeTitle(String title);
    }
}
