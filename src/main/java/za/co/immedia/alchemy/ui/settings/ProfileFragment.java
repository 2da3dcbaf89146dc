/*
 * Profile editing screen that plays the view role for a ProfilePresenter. The presenter's
 * setProfile and setProfileFields calls fill the edit texts and the field list adapter, and the
 * loaded values are kept as a baseline. Text watchers and the adapter's change listener compare
 * edits against that baseline to show or hide the save action. Pressing save hands every current
 * value to handleUpdateProfile. A photo change goes through a storage permission request, the
 * system image picker and onActivityResult, which compresses the image and passes its path to the
 * presenter. Injection in onCreate must happen before onViewCreated uses the presenter and
 * adapter.
 */
package za.co.immedia.alchemy.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.tbruyelle.rxpermissions2.RxPermissions;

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
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;
import za.co.immedia.alchemy.utils.PermissionUtils;
import za.co.immedia.alchemy.utils.Utility;
import za.co.immedia.alchemy.utils.Utils;

public class ProfileFragment extends BaseFragment implements ProfileView {

    @BindView(R.id.fragment_profile_full_name_text_input_layout)
    TextInputLayout mTextInputLayoutFullName;
    @BindView(R.id.fragment_profile_cellphone_number_text_input_layout)
    TextInputLayout mTextInputLayoutCellphoneNumber;
    @BindView(R.id.fragment_profile_email_text_input_layout)
    TextInputLayout mTextInputLayoutEmail;
    @BindView(R.id.fragment_profile_full_name_edit_text)
    EditText mEditTextFullName;
    @BindView(R.id.fragment_profile_email_edit_text)
    EditText mEditTextEmail;
    @BindView(R.id.fragment_profile_cellphone_number_edit_text)
    EditText mEditTextCellphoneNumber;
    @BindView(R.id.fragment_profile_country_code_picker)
    CountryCodePicker mCountryCodePicker;
    @BindView(R.id.profile_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.profile_image)
    AppCompatImageView mProfileImageView;
    @BindView(R.id.button_number_info)
    ImageView mInfoButton;
    @BindView(R.id.button_email_info)
    ImageView mEmailInfoButton;

    @Inject
    ProfilePresenter mProfilePresenter;

    @Inject
    ProfileAdapter mProfileAdapter;

    /**
     * Created in onCreate and used only by onImageClick to request the storage permission before
     * opening the picker.
     */
    private RxPermissions rxPermissions = null;

    /**
     * Baseline values from the last setProfile call; the watchers treat text equal to these as
     * unchanged. mProfileImageUrl is also replaced by setProfileImage and is sent on save.
     */
    String mProfileImageUrl;
    String mEmailAddress;
    String mFullName;
    String mCountryCode;
    String mCellPhoneNumber;

    /**
     * Built lazily by showAlertDialog and reused; its message, and its title when one is given,
     * are replaced on each call.
     */
    AlertDialog mAlertDialog;
    /**
     * Built lazily by showProgressBar, only hidden between uses, and dismissed and cleared in
     * onDestroy.
     */
    ProgressDialog mProgressDialog;

    /**
     * Cached in onViewCreated and stays null before then, so the phone info click and the
     * validators that read it need the view to exist.
     */
    private Context mContext;

    /**
     * Request code that onActivityResult matches to recognise a result from the image picker.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    public interface OnFragmentInteractionListener {
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills mProfilePresenter and mProfileAdapter as well as the base fragment's fields, with
        // this fragment bound as the view through ProfileModule.
        DaggerProfileComponent.builder()
                .alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .profileModule(new ProfileModule(this))
                .build()
                .inject(this);

        // Enables onCreateOptionsMenu for this fragment, then hides its items so save starts out
        // invisible.
        setHasOptionsMenu(true);
        setMenuVisibility(false);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the tracker has been injected, so the screen event is sent
        // only once it exists.
        if (isVisibleToUser && mAnalyticsTracker != null) {
            mAnalyticsTracker.sendScreenProfile();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Loading starts before the watchers are attached, so any profile the presenter sets back
        // at this point does not pass through them.
        mProfilePresenter.initProfileView();

        // Hide the save action until a field changes
        setMenuVisibility(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mProfileAdapter);

        if (getContext() != null) {
            mContext = getContext();
        }

        mInfoButton.setOnClickListener(v -> showAlertDialog(getString(R.string.title_why_phone_number),
                Html.fromHtml(mContext.getString(R.string.text_phone_motivation))));

        mEmailInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog(getString(R.string.title_why_email),
                        Html.fromHtml(getContext().getString(R.string.text_email_motivation)));
            }
        });

        // The picker is hidden but still used: setProfile selects a country in it and save reads
        // its selected code.
        mCountryCodePicker.setVisibility(View.GONE);

        initMeControls();
    }

    @OnClick(R.id.profile_image)
    public void onImageClick() {

        // requestEach emits a result for the permission. If it is granted the picker opens. If it
        // is denied and the rationale flag is false (the user chose not to be asked again), a
        // dialog is shown. A plain denial does nothing.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {

                    if (permission.granted) {
                        Intent pickIntent = createPickIntent();
                        // Null when no activity is attached or no installed app can handle the
                        // pick, in which case nothing opens.
                        if (pickIntent != null) {
                            startActivityForResult(pickIntent, PICK_IMAGE_REQUEST);
                        }

                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        PermissionUtils.showDialog(getContext());
                    }
                });
    }

    /**
     * Attaches the watchers that show or hide the save action. Called from onViewCreated.
     */
    private void initMeControls() {
        // Each watcher looks only at its own field, so the last edited field decides whether save
        // is visible.
        mEditTextEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!s.toString().equals(mEmailAddress) && requiredFieldsPopulated()) {
                    setMenuVisibility(true);
                } else {
                    setMenuVisibility(false);
                }
            }
        });

        mEditTextFullName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Unlike the email check, the name must also be non-empty, so clearing the name
                // hides save.
                if (!s.toString().equals(mFullName) && requiredFieldsPopulated() && s.length() > 0) {
                    setMenuVisibility(true);
                } else {
                    setMenuVisibility(false);
                }
            }
        });

        // The number can't be edited here, but its text is still sent with every save.
        mEditTextCellphoneNumber.setEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);

        MenuItem item = menu.findItem(R.id.menu_save);
        // Replaces the item's title with "SAVE", coloured across its whole length.
        SpannableString spanString = new SpannableString("SAVE");
        spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_profile_toolbar_text)),
                0, spanString.length(), 0);
        item.setTitle(spanString);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_save) {

            // Sends the current email, name and number text, the hidden picker's code, the image
            // URL (which may be a newly uploaded one), and the adapter's current list items.
            mProfilePresenter.handleUpdateProfile(mEditTextEmail.getText().toString(),
                    mEditTextFullName.getText().toString(),
                    mEditTextCellphoneNumber.getText().toString(),
                    mCountryCodePicker.getSelectedCountryCode(),
                    mProfileImageUrl,
                    mProfileAdapter.getProfileFieldItems());

            // Hiding save after submitting keeps it hidden until a later edit or image change
            // shows it again.
            setMenuVisibility(false);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Each call returns a new, empty container; the fragment keeps no reference to it.
        return new CompositeSubscription();
    }

    @Override
    public void setProfile(String fullName, String cellPhoneNumber, String countryCode, String email,
                           String imageUrl, boolean isRegistered) {

        // Glide shows the placeholder while loading and on failure, and crops the image to a
        // circle. With no URL the current image is left as it is.
        if (getActivity() != null && imageUrl != null && !TextUtils.isEmpty(imageUrl)) {

            GlideUrl glideUrl = Utility.getGlideUrlWithWebP(imageUrl);

            Glide.with(getActivity().getApplicationContext()).load(glideUrl)
                    .placeholder(R.drawable.ic_profile_placeholder)
                    .error(R.drawable.ic_profile_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .into(mProfileImageView);
        }

        // The baseline is stored before setText, so the watchers fired by setText compare equal
        // and keep save hidden.
        mProfileImageUrl = imageUrl;
        mFullName = fullName;
        mCountryCode = countryCode;
        mEmailAddress = email;
        mCellPhoneNumber = cellPhoneNumber;

        mEditTextFullName.setText(fullName);
        mEditTextEmail.setText(email);
        mEditTextCellphoneNumber.setText(cellPhoneNumber);

        // The stored code is parsed as a numeric dialing code, for example "27" becomes 27. A
        // non-numeric value throws NumberFormatException, which is logged and leaves the picker
        // and the number's error state unchanged.
        if (!TextUtils.isEmpty(mCountryCode)) {
            try {
                mCountryCodePicker.setCountryForPhoneCode(Integer.valueOf(mCountryCode));
                mTextInputLayoutCellphoneNumber.setErrorEnabled(false);
                mTextInputLayoutCellphoneNumber.setError(null);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Push registration is requested only when the profile reports that the device is not yet
        // registered.
        if (!isRegistered) {
            mProfilePresenter.registerDeviceForPush();
        }

        // Ensures a freshly loaded profile never starts with save showing, including when no
        // watcher fired.
        setMenuVisibility(false);
    }

    @Override
    public void setProfileFields(List<ProfileFieldItem> fields) {
        // requiredFieldsPopulated reads this same list through the adapter.
        mProfileAdapter.setProfileFieldItems(fields);
    }

    @Override
    public void setProfileImage(String profileImageUrl) {
        // No watcher covers the image, so save is shown here so that the new URL goes out with the
        // next handleUpdateProfile.
        mProfileImageUrl = profileImageUrl;
        setMenuVisibility(true);
    }

    @Override
    public void showProgressBar() {
        if (mProgressDialog == null) {

            mProgressDialog = new ProgressDialog(getContext(), R.style.CircularProgressDialogFabrik);
            // Touching outside the dialog does not dismiss it.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage(getString(R.string.please_wait));
        }
        mProgressDialog.show();
    }

    @Override
    public void hideProgressBar() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide rather than dismiss keeps the dialog for the next showProgressBar.
            mProgressDialog.hide();
        }
    }

    @Override
    public boolean validateFullname(String name) {

        // name must be non-null. Only the empty string fails, so a name of spaces passes.
        if (name.isEmpty()) {
            mTextInputLayoutFullName.setErrorEnabled(true);
            mTextInputLayoutFullName.setError(mContext.getString(R.string.name_validation_message));

            return false;
        } else {
            mTextInputLayoutFullName.setErrorEnabled(false);
            mTextInputLayoutFullName.setError(null);

            // Clearing the error also hides the layout's second child when it has exactly two. The
            // cellphone and email validators do the same.
            if (mTextInputLayoutFullName.getChildCount() == 2) {
                mTextInputLayoutFullName.getChildAt(1).setVisibility(View.GONE);
            }
        }

        return true;
    }

    @Override
    public boolean validateCellPhoneNumber(String countryCode, String phoneNumber) {
        // Both the code and the number are required; if either is empty the result stays false and
        // the required-number message is shown.
        boolean isNumberValid = false;

        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneNumber)) {

            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

            try {
                // libphonenumber treats countryCode as a region code such as "ZA", both as the
                // parse default and for the validity check. Unparseable input throws
                // NumberParseException and counts as invalid.
                isNumberValid = phoneNumberUtil.isValidNumberForRegion(
                        phoneNumberUtil.parse(phoneNumber, countryCode), countryCode);
            } catch (NumberParseException e) {
                e.printStackTrace();
                isNumberValid = false;
            }

            if (!isNumberValid) {
                mTextInputLayoutCellphoneNumber.setErrorEnabled(true);
                mTextInputLayoutCellphoneNumber.setError(mContext.getString(R.string.label_validation_cellphone_number_invalid));
            } else {
                mTextInputLayoutCellphoneNumber.setErrorEnabled(false);
                mTextInputLayoutCellphoneNumber.setError(null);

                if (mTextInputLayoutCellphoneNumber.getChildCount() == 2) {
                    mTextInputLayoutCellphoneNumber.getChildAt(1).setVisibility(View.GONE);
                }
            }

            return isNumberValid;

        } else {
            mTextInputLayoutCellphoneNumber.setErrorEnabled(true);
            mTextInputLayoutCellphoneNumber.setError(mContext.getString(R.string.cell_number_validation_message));
        }

        return isNumberValid;
    }

    @Override
    public boolean validateEmailError(EditText editText) {

        // The check is minimal: null, empty, or any text containing "@" passes, so "a@" is
        // accepted and "name.example.com" fails.
        if (editText == null || editText.getText().toString().isEmpty() || editText.getText().toString().contains("@")) {
            mTextInputLayoutEmail.setErrorEnabled(false);
            mTextInputLayoutEmail.setError(null);

            if (mTextInputLayoutEmail.getChildCount() == 2) {
                mTextInputLayoutEmail.getChildAt(1).setVisibility(View.GONE);
            }

            return true;

        } else {
            mTextInputLayoutEmail.setErrorEnabled(true);

            // The error is enabled even when no context is available, but its message is set only
            // when one is.
            if (getContext() != null) {
                mTextInputLayoutEmail.setError(getContext().getString(R.string.email_validation_message));
            }

            return false;
        }
    }

    /**
     * Returns true when the adapter has no list. Otherwise it returns false if any item marked
     * required has a null or empty value; a value of spaces still counts as filled.
     */
    private boolean requiredFieldsPopulated() {
        if (mProfileAdapter.getProfileFieldItems() != null) {
            for (ProfileFieldItem item : mProfileAdapter.getProfileFieldItems()) {
                if (item.isRequired()) {
                    if ((item.getValue() == null || item.getValue().equalsIgnoreCase(""))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // getString needs an attached fragment, so errors that arrive after detaching are dropped.
        if (!isAdded()) {
            return;
        }
        String title = getString(R.string.error);
        String message = getString(R.string.error_general);

        // The error's own message, when it has one, replaces the general text.
        if (!TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        }

        showDialogMessage(title, message);
    }

    private void showDialogMessage(String title, CharSequence message) {
        // A new dialog on each call; its Okay button dismisses it, and touching outside does not.
        AlertDialog alertDialog =
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("Okay", (dialog, which) -> dialog.dismiss())
                        .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void navigateToRegistration() {
        // The host activity is finished after starting login, so back does not return to the
        // profile.
        startActivity(new Intent(getActivity(), LoginActivity.class));

        if (getActivity() != null) {
            getActivity().finish();
        }

    }

    @Override
    public void navigateToHomeView() {
    }

    @Override
    public void showLogoutButton() {
        // not implemented
    }

    @Override
    public void hideLogoutButton() {
        // not implemented
    }

    @Override
    public void showLogoutConfirmation() {
        AlertDialog alertDialog =
                new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.StyledDialog))
                        .setTitle(R.string.button_logout)
                        .setMessage(R.string.label_confirm_logout)
                        .setPositiveButton(R.string.label_yes, (dialog, which) -> {
                            // The logout event is logged before the presenter performs the logout.
                            mAnalyticsTracker.sendEventLogout();
                            mProfilePresenter.doLogout();
                        }
                        )
                        .setNegativeButton(R.string.label_cancel, (dialog, which) -> dialog.cancel())
                        .setOnCancelListener(dialog -> dialog.dismiss())
                        .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    @Override
    public void showAlertDialog(String title, CharSequence message) {

        // Only one dialog instance is ever built. When title is null, the previous title stays, so
        // a call with "Why email" followed by a call with a null title shows "Why email" again.
        if (mAlertDialog == null) {
            mAlertDialog =
                    new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.StyledDialog))
                            .setPositiveButton("Okay", (dialog, which) -> dialog.dismiss())
                            .create();
        }

        mAlertDialog.setMessage(message);

        if (title != null) {
            mAlertDialog.setTitle(title);
        }

        mAlertDialog.show();
    }


    @Override
    public void showSnackbar() {
        if (getActivity() != null) {
            String message = getResources().getString(R.string.msg_profile_update_confirmation);

            // The keyboard is hidden first so that it does not cover the message.
            Utils.hideKeyboard(getActivity());

            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    message, Snackbar.LENGTH_LONG);
            View view = snackbar.getView();

            // Changing the gravity to TOP moves the snackbar from the bottom of the content view
            // to its top.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;

            view.setLayoutParams(params);
            snackbar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter calls back with its own visibility decision for list edits. Save is then
        // hidden so that the screen always resumes without it showing.
        mProfileAdapter.setOnFieldChangedListener(this::setMenuVisibility);
        setMenuVisibility(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing removes the dialog's window. Clearing the field makes showProgressBar build a
        // new dialog if it is used again.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    private Intent createPickIntent() {
        // Picks from the shared external image collection, limited to image types.
        Intent picImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picImageIntent.setType("image/*");
        // resolveActivity returning null means no app can handle the pick.
        if (getActivity() != null && picImageIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            return picImageIntent;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Ignores cancelled results, other request codes, and results without data.
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE_REQUEST && intent != null) {
            Uri selectedImage = intent.getData();

            if (getActivity() != null) {
                // The chosen image is shown right away as a preview, before any upload.
                Glide.with(getActivity().getApplicationContext()).load(selectedImage)
                        .apply(RequestOptions.circleCropTransform())
                        .into(mProfileImageView);
            }

            if (selectedImage == null) {
                Toast.makeText(getContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

            } else {

                // The path stays empty when no activity is attached, and the presenter is still
                // called with that empty path.
                String path = "";

                if (getActivity() != null && getActivity().getApplicationContext() != null) {
                    path = Utils.compressImage(selectedImage.toString(), getActivity().getApplicationContext());
                }

                // The type is always given as JPEG, whatever the format of the chosen file.
                mProfilePresenter.handleUpdateProfileImage(path, "image/jpeg");
            }
        }
    }
}
