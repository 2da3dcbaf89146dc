package za.co.immedia.alchemy.ui.onboarding.features;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.onboarding.OnboardingFeatureModel;
import za.co.immedia.alchemy.ui.base.BaseFragment;

/**
 * Displays an onboarding feature. Fragment is provided with a OnboardingFeatureModel in the argument
 * to make it dynamic.
 */
public class OnboardingFeatureFragment extends BaseFragment {

    /* Constants */
    private static final String ARGUMENT_ONBOARDING_FEATURE = "za.co.immedia.alchemy.ui.onboarding.features." +
            "OnboardingFeatureFragment.ARGUMENT.ONBOARDING.FEATURE";

    /* Variables */
    private boolean mLaunchedFromOnboarding;

    /* Model */
    private OnboardingFeatureModel mOnboardingFeature;

    /* View */
    @BindView(R.id.onboarding_title) TextView mTextViewTitle;
    @BindView(R.id.onboarding_description) TextView mTextViewDescription;
    @BindView(R.id.onboarding_icon) ImageView mOnboardingIcon;
    @BindView(R.id.onboarding_screenshot) ImageView mOnboardingScreenshot;
    @BindView(R.id.onboarding_icon_background) FrameLayout mOnboardingIconBackground;
    @BindView(R.id.onboarding_text_content) LinearLayout mOnboardingTextContent;

    /* Listener */
    private OnFragmentInteractionListener mFragmentInteractionListener;

    /**
     * Returns a new instance of this fragment with the ONBOARDING FEATURE set as an argument.
     *
     * @param  onboardingFeatureModel  model contains information about the onboarding feature.
     * @param  launchedFromOnboarding  used to identify if this feature is part of the onboarding ui.
     */
    public static OnboardingFeatureFragment newInstance(OnboardingFeatureModel onboardingFeatureModel,
                                                        boolean launchedFromOnboarding) {
        // Arguments are set before the fragment is attached, so they survive recreation by the
        // framework, which rebuilds the fragment through its no-argument constructor.
        final OnboardingFeatureFragment fragment = new OnboardingFeatureFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_ONBOARDING_FEATURE, onboardingFeatureModel);
        // This key must stay identical to the one read in getFragmentArguments and to the intent
        // extra read by OnboardingFeaturesActivity. A mismatch silently yields false.
        args.putBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", launchedFromOnboarding);
        fragment.setArguments(args);

        return fragment;
    }

    /*
    LIFECYCLE
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset to false first, because getFragmentArguments only overwrites it when arguments
        // exist.
        mLaunchedFromOnboarding = false;
        getFragmentArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_feature, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before any use of the view fields below, which are null until then.
        // mOnboardingFeature is read below without a null check, so the fragment needs the
        // arguments from newInstance.
        ButterKnife.bind(this, view);

        // Bring views to the front
        mOnboardingTextContent.bringToFront();
        // bringToFront moves a view to the end of its parent's drawing order. When these views
        // share a parent, the icon background is moved last and is drawn above the text content.
        mOnboardingIconBackground.bringToFront();

        // Populate fragment with content.
        mTextViewTitle.setText(mOnboardingFeature.title);
        mTextViewDescription.setText(mOnboardingFeature.description);
        mOnboardingIcon.setImageResource(mOnboardingFeature.iconResourceId);
        mOnboardingScreenshot.setImageResource(mOnboardingFeature.screenshotResourceId);

        // getContext() is null once the fragment is detached, and the color step is skipped then.
        if (getContext() != null) {
            // mutate() gives this view its own drawable state, so recoloring it does not change
            // other views that load the same background. The cast needs the layout background to
            // be a GradientDrawable; any other drawable throws ClassCastException.
            GradientDrawable gradientDrawable = (GradientDrawable) mOnboardingIconBackground
                    .getBackground().mutate();
            gradientDrawable.setColor(ContextCompat.getColor(getContext(),
                    mOnboardingFeature.iconBackgroundColorResourceId));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before onCreate, so the arguments are read again below rather than relying
        // on onCreate having set them.
        super.setUserVisibleHint(isVisibleToUser);

        // Make sure values are set
        getFragmentArguments();

        // Only the change to visible is reported. A null model reports an empty screen name rather
        // than failing.
        if (isVisibleToUser) {
            final String screenName = mOnboardingFeature == null ? "" : mOnboardingFeature.analyticsScreenName;

            // The listener is null before onAttach and after onDetach, so visibility changes in
            // those windows are not reported.
            if (mFragmentInteractionListener != null) {
                mFragmentInteractionListener.onFragmentVisible(screenName, mLaunchedFromOnboarding);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener. Any other host fails
        // here, when the fragment attaches.
        if (context instanceof OnFragmentInteractionListener) {
            mFragmentInteractionListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity it has left.
        mFragmentInteractionListener = null;
    }

    /*
    INTERNAL METHODS
     */

    /**
     * Retrieve the values from the fragment's argument.
     */
    private void getFragmentArguments() {
        // Without arguments, both fields keep their current values. The boolean defaults to false
        // when the key is absent.
        if (getArguments() != null) {
            mOnboardingFeature = ((OnboardingFeatureModel) getArguments().getSerializable(ARGUMENT_ONBOARDING_FEATURE));
            mLaunchedFromOnboarding = getArguments().getBoolean("za.co.immedia.alchemy.intent.argument.launched.from.onboarding", false);
        }
    }

    /**
     * Contract which supports this fragment and other classes.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Called when the fragment becomes visible to the user.
         *
         * @param analyticsScreenName      returns the analytics screen name to be used when firing the screen event.
         * @param launchedFromOnboarding   indicate the launch source.
         */
        void onFragmentVisible(String analyticsScreenName, boolean launchedFromOnboarding);
    }
}
