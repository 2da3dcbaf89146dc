/*
 * Shows the support form and hands the filled-in request to the presenter. onCreate binds the
 * views, prefills name, email and phone for a signed-in user, logs the screen, and asks the
 * presenter for categories. The presenter then calls back into setSupportCategories, the loading
 * methods, onSupportRequestSent or showError. mSupportCategories follows the spinner adapter's
 * order, so a selected spinner position indexes the category to send.
 */
package za.co.immedia.alchemy.ui.support;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SupportModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerSupportComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.SupportCategories;
import za.co.immedia.alchemy.models.SupportRequest;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.support.interfaces.SupportPresenter;
import za.co.immedia.alchemy.ui.support.interfaces.SupportView;
import za.co.immedia.helperkit.constant.Constants;

/**
 * The support form: a category, the sender's details (filled in for a signed-in user) and a
 * message. A sent request is confirmed and closes the screen.
 */
public class SupportActivity extends BaseActivity implements SupportView {

    /**
     * Both injected fields are filled by the component built in setupComponent; onCreate relies on
     * them being set before its own body runs.
     */
    @Inject
    SupportPresenter mSupportPresenter;
    @Inject
    UserAccountInteractor userAccountInteractor;

    /**
     * Parallel to the spinner: index i here is the category shown at spinner position i. It stays
     * empty until categories arrive.
     */
    private final List<SupportCategories> mSupportCategories = new ArrayList<>();
    private Spinner mCategorySpinner;
    private EditText mFullNameEditText;
    private EditText mEmailEditText;
    private EditText mPhoneNumberEditText;
    private EditText mMessageEditText;
    private Button mSendButton;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mCategorySpinner = findViewById(R.id.activity_support_category_spinner);
        mFullNameEditText = findViewById(R.id.activity_support_full_name_edit_text);
        mEmailEditText = findViewById(R.id.activity_support_email_edit_text);
        mPhoneNumberEditText = findViewById(R.id.activity_support_phone_number_edit_text);
        mMessageEditText = findViewById(R.id.activity_support_message_edit_text);
        mSendButton = findViewById(R.id.activity_support_send_button);
        mProgressBar = findViewById(R.id.activity_support_progress_bar);

        // user is dereferenced without a null check, so this relies on getUser returning a user
        // whenever isUserSignedIn is true.
        if (userAccountInteractor.isUserSignedIn()) {
            ApplicationUser user = userAccountInteractor.getUser();
            mFullNameEditText.setText(user.fullName);
            mEmailEditText.setText(user.email);
            mPhoneNumberEditText.setText(user.phoneNumber);
        }
        mSendButton.setOnClickListener(v -> sendSupportRequest());
        mAnalyticsTracker.sendScreen(getString(R.string.screen_name_support));
        // This runs on every create, including recreation after rotation. The spinner stays empty
        // until the presenter calls setSupportCategories.
        mSupportPresenter.fetchSupportCategories();
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds a support component bound to this activity and injects it, which fills
        // mSupportPresenter and userAccountInteractor.
        DaggerSupportComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .supportModule(new SupportModule(this))
                .build()
                .Inject(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's outstanding requests before teardown, so their callbacks do not
        // reach this destroyed screen.
        mSupportPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow simply finishes, returning to whichever screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void sendSupportRequest() {
        int position = mCategorySpinner.getSelectedItemPosition();
        // Nothing selected gives -1, and before categories load the list is empty; either case
        // stops here with a toast. For example, with 3 categories, positions 0 to 2 pass and -1
        // fails.
        if (position < 0 || position >= mSupportCategories.size()) {
            showToast(getString(R.string.support_category_validation_message), Toast.LENGTH_SHORT);
            return;
        }
        // The text is trimmed first, so a message of only spaces counts as empty.
        if (TextUtils.isEmpty(mMessageEditText.getText().toString().trim())) {
            mMessageEditText.setError(getString(R.string.support_message_validation_message));
            return;
        }
        SupportRequest request = new SupportRequest();
        // Name, email and phone are sent trimmed but unvalidated, and may be empty strings.
        request.tenantId = mTenantConfigurationHelper.getTenantId(this);
        request.categoryId = mSupportCategories.get(position).id;
        request.fullName = mFullNameEditText.getText().toString().trim();
        request.email = mEmailEditText.getText().toString().trim();
        request.phoneNumber = mPhoneNumberEditText.getText().toString().trim();
        request.message = mMessageEditText.getText().toString().trim();
        mSupportPresenter.sendSupportRequest(request);
    }

    @Override
    public void showLoadingIndicator() {
        // Disabling send while a request runs stops a repeated tap from submitting a second time.
        mProgressBar.setVisibility(View.VISIBLE);
        mSendButton.setEnabled(false);
    }

    @Override
    public void hideLoadingIndicator() {
        mProgressBar.setVisibility(View.GONE);
        mSendButton.setEnabled(true);
    }

    /**
     * A category's label is the app's own one for its id, else the server's name.
     */
    @Override
    public void setSupportCategories(List<SupportCategories> supportCategories) {
        // The list is refilled in place because the field is final and spinner positions must keep
        // matching it.
        mSupportCategories.clear();
        mSupportCategories.addAll(supportCategories);
        List<String> labels = new ArrayList<>();
        for (SupportCategories category : supportCategories) {
            // For example, an id absent from SUPPORT_CATEGORIES shows its server name unchanged.
            // The list passed in must not be null, since both addAll and the loop dereference it.
            String label = Constants.SUPPORT_CATEGORIES.get(category.id);
            labels.add(label != null ? label : category.name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCategorySpinner.setAdapter(adapter);
    }

    @Override
    public void onSupportRequestSent(SupportRequest supportRequest) {
        // Pressing OK finishes the activity; the returned request itself is not read.
        dialogHelper.displayDialog(this, getString(R.string.message_support_request_sent), getString(R.string.title_support_request_sent),
                (dialog, which) -> finish(), null, false, getString(android.R.string.ok), null);
    }

    @Override
    public void showError(Throwable throwable) {
        // Every failure shows the same general message; the throwable's details are not displayed.
        dialogHelper.displayDialog(this, getString(R.string.error_general), getString(R.string.error),
                null, null, false, getString(android.R.string.ok), null);
    }
}
