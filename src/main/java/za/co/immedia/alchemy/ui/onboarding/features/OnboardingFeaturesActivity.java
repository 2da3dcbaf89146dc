package za.co.immedia.alchemy.ui.onboarding.features;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.OnboardingFeaturesPagerAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.OnboardingModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerOnboardingComponent;
import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesPresenter;
import za.co.immedia.alchemy.ui.onboarding.features.interfaces.OnboardingFeaturesView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * The Onboarding Feature Activity is used to help introduce the main features of an application.
 * A viewpager is used to scroll side to side where each viewpager page represents a feature.
 */
public class OnboardingFeaturesActivity extends BaseActivity implements OnboardingFeaturesView,
        OnboardingFeatureFragment.OnFragmentInteractionListener {

    /* Utilities */
    @Inject OnboardingFeaturesPresenter mOnboardingFeaturesPresenter;
    @Inject SettingsHelper mSettingsHelper;

    /* Views */
    @BindView(R.id.activity_onboarding_background_container) FrameLayout mBackgroundContainer;
    @BindView(R.id.activity_onboarding_view_pager_indicator) CircleIndicator mCircleIndicator;
    @BindView(R.id.activity_onboarding_view_pager) ViewPager mFeaturesViewpager;
    @BindView(R.id.activity_onboarding_container) FrameLayout mFrameContainer;
    @BindView(R.id.onboarding_skip_text_view) TextView mSkipTextView;
    @BindView(R.id.onboarding_left_arrow_image) ImageView mLeftArrow;
    @BindView(R.id.onboarding_right_arrow_image) ImageView mRightArrow;
    @BindView(R.id.activity_onboarding_start_connecting_button) AppCompatButton mOnboardingConnectButton;

    /*
    LIFECYCLE
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);

        // This flag sets the skip text and action, the connect button's visibility and the
        // features the presenter returns. It is read from the same key that the fragment and
        // LoginActivity use.
        final boolean launchedFromLoginSuccessOnboarding =
                getIntent() != null && getIntent().getBooleanExtra(
                        "za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);

        // Hide the skip option when there is no user and the app requires a login first.
        if (mSettingsHelper.getApplicationUser() == null && getResources().getBoolean(R.bool.user_must_login_first_to_use_the_app)) {
            mSkipTextView.setVisibility(View.INVISIBLE);
        }

        // Hide or show connect button.
        mOnboardingConnectButton.setText(mOnboardingFeaturesPresenter.isUserLoggedIn() ? R.string.button_start_logged_in : R.string.button_start_connecting);
        // The connect button appears only when the flag is set. Its text depends on whether the
        // presenter reports a logged-in user.
        mOnboardingConnectButton.setVisibility(launchedFromLoginSuccessOnboarding ?
                View.VISIBLE : View.GONE);

        // Ask the presenter for the list of onboarding features to display.
        final List<OnboardingFeatureModel> onboardingFeatures = mOnboardingFeaturesPresenter
                .getOnboardingFeatures(this, launchedFromLoginSuccessOnboarding);

        // We have our list of onboarding features. Now let's create a pager adapter and apply it to our viewpager.
        final OnboardingFeaturesPagerAdapter onboardingFeaturesPagerAdapter =
                new OnboardingFeaturesPagerAdapter(getSupportFragmentManager(),
                        onboardingFeatures, launchedFromLoginSuccessOnboarding);

        // Apply adapter and listen for page changes.
        mFeaturesViewpager.setAdapter(onboardingFeaturesPagerAdapter);
        mFeaturesViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a drag. position is the page on the left of the scroll,
                // and positionOffset runs from 0 to 1 toward the next page. The show event is sent
                // only when a page is settled on.
                showOrHideChevrons(position);
                if (positionOffset == 0)
                    mAnalyticsTracker.sendEventOnboardingShow();
                final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                final Integer primaryColor = ContextCompat.getColor(getBaseContext(),
                        onboardingFeatures.get(position).iconBackgroundColorResourceId);
                // On the last page the next index would be out of range, so the same page's color
                // is used and the blend stays constant.
                final Integer color = ContextCompat.getColor(getBaseContext(),
                        onboardingFeatures.get(position == onboardingFeatures.size() - 1 ?
                                position : position + 1).iconBackgroundColorResourceId);
                // Blends the two colors channel by channel. At positionOffset 0.25 the result is
                // three quarters of the current page's color and one quarter of the next page's.
                final int newColor = (int) argbEvaluator.evaluate(positionOffset, primaryColor, color);
                mBackgroundContainer.setBackgroundColor(newColor);
            }

            @Override
            public void onPageSelected(int position) {
                // Sets the exact color of the selected page, so the background settles on it after
                // scrolling.
                showOrHideChevrons(position);
                mBackgroundContainer.setBackgroundColor(ContextCompat.getColor(getBaseContext(),
                        onboardingFeatures.get(position).iconBackgroundColorResourceId));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        });

        // Apply the indicator to the viewpager.
        mCircleIndicator.setViewPager(mFeaturesViewpager);

        // Skip leaves onboarding for the home screen; Done only closes this screen.
        if (launchedFromLoginSuccessOnboarding) {
            // Set up of the skip button.
            mSkipTextView.setText(R.string.text_onboarding_skip);
        } else {
            // Set up of the skip button.
            mSkipTextView.setText(R.string.text_onboarding_done);
        }
        mSkipTextView.setOnClickListener(v -> {
            // Home starts only when launched from login success. Otherwise finish() returns to
            // whatever started this activity.
            if (launchedFromLoginSuccessOnboarding) {
                mAnalyticsTracker.sendEventOnboardingSkipFeatures();
                mAnalyticsTracker.sendEventOnboardingSkip();
                final Intent homeIntent = new Intent(getBaseContext(), HomeActivity.class);
                startActivity(homeIntent);
            }
            finish();
        });

        // Set up onclick listeners.
        mRightArrow.setOnClickListener(v -> {
            // Bounded by the adapter count, so the right arrow does nothing on the last page.
            if (mFeaturesViewpager.getCurrentItem() < mFeaturesViewpager.getAdapter().getCount() - 1) {
                mFeaturesViewpager.setCurrentItem(mFeaturesViewpager.getCurrentItem() + 1, true);
            }
        });
        mLeftArrow.setOnClickListener(v -> {
            // Stops at the first page, so the left arrow never moves to a negative index.
            if (mFeaturesViewpager.getCurrentItem() != 0) {
                mFeaturesViewpager.setCurrentItem(mFeaturesViewpager.getCurrentItem() - 1, true);
            }
        });
    }

    /**
     * Launch login screen on click.
     */
    @OnClick(R.id.activity_onboarding_start_connecting_button)
    public void onConnectClick() {
        // Forwards the launch flag unchanged to LoginActivity. finish() removes onboarding from
        // the back stack, so Back from login does not return here.
        mAnalyticsTracker.sendEventOnboardingCompleteFeatures();
        final Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("za.co.immedia.alchemy.intent.argument.launched.from.onboarding",
                getIntent().getBooleanExtra(
                        "za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false));
        startActivity(intent);

        finish();
    }

    /*
    INTERNAL METHODS
     */

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds the onboarding component on top of the app-wide component and injects this
        // activity's @Inject fields. onCreate reads those fields, so they must be set before then.
        DaggerOnboardingComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .onboardingModule(new OnboardingModule(this))
                .build()
                .inject(this);
    }

    /**
     * Decide which chevron we need to show or hide.
     *
     * @param position  viewpager current page.
     */
    private void showOrHideChevrons(int position) {
        // Position 0 is tested first, so with a single page the right chevron is shown. The bound
        // in its click listener keeps it from moving.
        if (position == 0) {
            // Hide left chevron.
            mLeftArrow.setVisibility(View.INVISIBLE);
            mRightArrow.setVisibility(View.VISIBLE);

        } else if (position < (mFeaturesViewpager.getAdapter().getCount() - 1)) {
            // Show left and right chevron.
            mLeftArrow.setVisibility(View.VISIBLE);
            mRightArrow.setVisibility(View.VISIBLE);
        } else {
            // Show Left chevron
            mLeftArrow.setVisibility(View.VISIBLE);
            mRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fragment has become visible. Use the analytics screen name to fire off an event.
     *
     * @param analyticsScreenName  contains the current onboarding feature analytics screen name.
     */
    @Override
    public void onFragmentVisible(String analyticsScreenName, boolean launchedFromOnboarding) {
        // Only the screen name is reported here; launchedFromOnboarding is not used.
        mAnalyticsTracker.sendScreenOnboardingFeature(analyticsScreenName);
    }
}
