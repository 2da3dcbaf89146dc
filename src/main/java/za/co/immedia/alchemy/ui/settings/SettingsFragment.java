/*
 * Builds the settings screen from a presenter and the tenant configuration. It injects itself in
 * onCreate, wires each row in onViewCreated, and in onResume refreshes the profile label, the
 * switch and the safety rows from the presenter. A profile tap opens the profile or the login
 * screen, depending on sign-in. The switch writes straight to the presenter. The terms and privacy
 * rows open tenant URLs in a Custom Tab, and the two safety rows open SafetyActivity in list
 * modes.
 */
package za.co.immedia.alchemy.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.browser.customtabs.CustomTabsIntent;

import javax.inject.Inject;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SettingsModule;
import za.co.immedia.alchemy.di.interfaces.DaggerSettingsComponent;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.contentmoderation.SafetyActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.settings.interfaces.SettingsPresenter;

/**
 * The settings tab: the profile (or sign-in when nobody is signed in), streaming over mobile
 * data, and the tenant's terms and privacy policy.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Set by the Dagger component in onCreate; every listener and onResume rely on it.
     */
    @Inject
    SettingsPresenter mSettingsPresenter;

    /**
     * Looked up in onViewCreated and reused by onResume, which runs after it.
     */
    private TextView mProfileTextView;
    private SwitchCompat mMobileDataSwitch;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    public SettingsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate. getContext is already non-null here, because a
        // fragment is attached before onCreate runs.
        DaggerSettingsComponent.builder()
                .alchemyComponent(App.get(getContext()).getComponent())
                .alchemyModule(new AlchemyModule(getContext()))
                .settingsModule(new SettingsModule())
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mProfileTextView = view.findViewById(R.id.fragment_settings_profile_text_view);
        mMobileDataSwitch = view.findViewById(R.id.fragment_settings_mobile_data_switch);

        mProfileTextView.setOnClickListener(v -> {
            // Sign-in is checked at tap time, not when the listener is set, so a sign-in or
            // sign-out since then is honoured.
            Class<?> target = mSettingsPresenter.isUserSignedIn() ? ProfileActivity.class : LoginActivity.class;
            startActivity(new Intent(getActivity(), target));
        });

        // setChecked in onResume fires this listener only when the state changes, and it then
        // writes back the value just read.
        mMobileDataSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                mSettingsPresenter.setShouldPlayOnMobileData(isChecked));

        view.findViewById(R.id.fragment_settings_terms_text_view).setOnClickListener(v -> {
            // The tracker is checked for null before the event, but the URL opens either way.
            if (mAnalyticsTracker != null) {
                mAnalyticsTracker.sendEventTerms();
            }
            openUrl(mTenantConfigurationHelper.getTermsAndConditionsUrl(getActivity()));
        });
        view.findViewById(R.id.fragment_settings_privacy_text_view).setOnClickListener(v ->
                openUrl(mTenantConfigurationHelper.getPrivacyPolicyUrl(getActivity())));
        view.findViewById(R.id.fragment_settings_blocked_users_text_view).setOnClickListener(v ->
                startActivity(SafetyActivity.newIntent(getActivity(), SafetyActivity.LIST_BLOCKED)));
        view.findViewById(R.id.fragment_settings_my_reports_text_view).setOnClickListener(v ->
                startActivity(SafetyActivity.newIntent(getActivity(), SafetyActivity.LIST_REPORTS)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sign-in state and the name can change on the screens this one opens.
        if (mSettingsPresenter.isUserSignedIn()) {
            String name = mSettingsPresenter.getUserDisplayName();
            // A signed-in user with no display name sees the profile title instead.
            mProfileTextView.setText(name != null ? name : getString(R.string.title_profile));
        } else {
            mProfileTextView.setText(R.string.label_sign_in);
        }
        mMobileDataSwitch.setChecked(mSettingsPresenter.getShouldPlayOnMobileData());
        // Blocked users and one's reports belong to a signed-in user.
        int safety = mSettingsPresenter.isUserSignedIn() ? View.VISIBLE : View.GONE;
        // getView is non-null here, since onResume runs after onViewCreated while the view exists.
        getView().findViewById(R.id.fragment_settings_blocked_users_text_view).setVisibility(safety);
        getView().findViewById(R.id.fragment_settings_my_reports_text_view).setVisibility(safety);
    }

    private void openUrl(String url) {
        // With no URL or no host activity there is nothing to launch from, so the tap is ignored.
        if (url == null || getActivity() == null) {
            return;
        }
        // setShowTitle shows the page title in the tab's toolbar, not only the URL.
        new CustomTabsIntent.Builder().setShowTitle(true).build().launchUrl(getActivity(), Uri.parse(url));
    }
}
