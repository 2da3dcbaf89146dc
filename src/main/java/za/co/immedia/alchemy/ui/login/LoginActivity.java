/*
 * Hosts the sign-in flow: onCreate inflates the layout, binds views, reads launch extras and
 * places either the profile-update fragment or a LoginFragment into the container, while the
 * hosted fragments call back through changeTitle and showSkipLayout. Tapping skip opens
 * HomeActivity and finishes this screen. Dependencies arrive through setupComponent, which builds
 * a login component from the app component and injects this activity.
 */
package za.co.immedia.alchemy.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.LoginModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerLoginComponent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.onboarding.OnboardingUpdateProfileFragment;
import za.co.immedia.alchemy.ui.register.RegisterFragment;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public class LoginActivity extends BaseActivity
        implements LoginFragment.OnFragmentInteractionListener,
        RegisterFragment.OnFragmentInteractionListener,
        OnboardingUpdateProfileFragment.OnFragmentInteractionListener {

    /**
     * Intent extra key for the tab index handed to LoginFragment; when the extra is absent the
     * index is 0.
     */
    public static String SELECTED_TAB = "selected_tab";
    public static final String EXTRA_UPDATE_PROFILE = "za.co.immedia.alchemy.intent.argument.update.profile";

    @BindView(R.id.login_title)
    TextView mLoginTitle;

    @BindView(R.id.onboarding_left_arrow_image)
    ImageView mLeftArrow;

    @BindView(R.id.onboarding_right_arrow_image)
    ImageView mRightArrow;

    @BindView(R.id.login_include_skip_layout)
    LinearLayout mSkipLayout;

    @BindView(R.id.onboarding_skip_text_view)
    TextView mSkipTextView;

    @Inject
    SettingsHelper mSettingsHelper;

    private int selectedTabId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mLeftArrow.setVisibility(View.INVISIBLE);
        mRightArrow.setVisibility(View.INVISIBLE);

        // With no intent these defaults stand: tab 0 and a profile that is not treated as empty.
        boolean isEmptyProfile = false;
        if (getIntent() != null) {
            selectedTabId = getIntent().getIntExtra(SELECTED_TAB, 0);
            isEmptyProfile = getIntent().getBooleanExtra("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
        }

        // With no stored user and the resource flag that demands sign-in first, skip is hidden;
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (mSettingsHelper.getApplicationUser() == null && getResources().getBoolean(R.bool.user_must_login_first_to_use_the_app)) {
            mSkipTextView.setVisibility(View.INVISIBLE);
        }

        // replace rather than add, so a recreated activity never stacks a second LoginFragment.
        // After the first sign-in from onboarding the code screen comes back here to update the
        // profile.
        boolean updateProfile = getIntent() != null && getIntent().getBooleanExtra(EXTRA_UPDATE_PROFILE, false);
        getSupportFragmentManager().beginTransaction().replace(R.id.base_settings_container, updateProfile
                ? OnboardingUpdateProfileFragment.newInstance() : LoginFragment.newInstance(isEmptyProfile, selectedTabId)).commit();

        // Set after ButterKnife.bind, so this listener replaces the one the binding put on the
        // same view; a tap therefore records the skip event before opening HomeActivity.
        mSkipTextView.setOnClickListener(v -> {
            mAnalyticsTracker.sendEventOnboardingSkipConnect();
            startActivity(new Intent(getBaseContext(), HomeActivity.class));
            finish();
        });
    }

    /**
     * Reached through the binding's click listener, which the lambda in onCreate replaces; unlike
     * that lambda it sends no analytics event.
     */
    @OnClick(R.id.onboarding_skip_text_view)
    public void onSkip() {
        startActivity(new Intent(getBaseContext(), HomeActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button closes this screen; super still runs and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Injects mSettingsHelper and the base-class fields; onCreate reads mSettingsHelper, so this
     * must have run before then.
     */
    @Override
    protected void setupComponent(AlchemyComponent appComponent) {
        DaggerLoginComponent.builder()
                .alchemyComponent(appComponent)
                .alchemyModule(new AlchemyModule(this))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .loginModule(new LoginModule())
                .build()
                .inject(this);
    }

    @Override
    public void changeTitle(final String string) {
        // Guarded because the bound view is null before binding or after unbind.
        if (mLoginTitle != null) mLoginTitle.setText(string);
    }

    @Override
    public void showSkipLayout(final boolean show) {
        mSkipLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a fresh, empty CompositeSubscription on each call; none is kept in a field.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        return new CompositeSubscription();
    }
}
