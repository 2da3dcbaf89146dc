/*
 * Binds the onboarding activity's eight views to its fields and routes taps on the start button to
 * onConnectClick. The one-argument constructor searches the window's decor view, so setContentView
 * must already have run; the activity binds right after it does. unbind releases the fields and
 * the button listener, and like any binding it may be called only once.
 */
package za.co.immedia.alchemy.ui.onboarding.features;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import za.co.immedia.alchemy.R;

public class OnboardingFeaturesActivity_ViewBinding implements Unbinder {
  private OnboardingFeaturesActivity target;

  /**
   * Keeps the start button after binding so unbind can detach its click listener; the field name
   * is used as it stands.
   */
  private View view7f09006a;

  public OnboardingFeaturesActivity_ViewBinding(OnboardingFeaturesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingFeaturesActivity_ViewBinding(final OnboardingFeaturesActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_background_container, "field 'mBackgroundContainer'", FrameLayout.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mFeaturesViewpager = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_view_pager, "field 'mFeaturesViewpager'", ViewPager.class);
    target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_container, "field 'mFrameContainer'", FrameLayout.class);
    target.mSkipTextView = Utils.findRequiredViewAsType(source, R.id.onboarding_skip_text_view, "field 'mSkipTextView'", TextView.class);
    target.mLeftArrow = Utils.findRequiredViewAsType(source, R.id.onboarding_left_arrow_image, "field 'mLeftArrow'", ImageView.class);
    target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.onboarding_right_arrow_image, "field 'mRightArrow'", ImageView.class);
    // The button is fetched as a plain View first because it serves both as a field and as a click
    // target. The description names both, so a missing id reports the field and the method
    // together; castView then checks that the view is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.activity_onboarding_start_connecting_button, "field 'mOnboardingConnectButton' and method 'onConnectClick'");
    target.mOnboardingConnectButton = Utils.castView(view, R.id.activity_onboarding_start_connecting_button, "field 'mOnboardingConnectButton'", AppCompatButton.class);
    view7f09006a = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap cannot call
    // onConnectClick, and so start LoginActivity, twice before the first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConnectClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardingFeaturesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundContainer = null;
    target.mCircleIndicator = null;
    target.mFeaturesViewpager = null;
    target.mFrameContainer = null;
    target.mSkipTextView = null;
    target.mLeftArrow = null;
    target.mRightArrow = null;
    target.mOnboardingConnectButton = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer holds the activity after unbinding.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
