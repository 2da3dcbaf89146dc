/*
 * Finds the fragment's six views in its inflated layout, stores them in the fragment's fields, and
 * clears those fields again when unbind is called. Every lookup runs in the constructor, so the
 * fields are ready as soon as binding returns. unbind works only once per binding; a second call
 * throws.
 */
package za.co.immedia.alchemy.ui.onboarding.features;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class OnboardingFeatureFragment_ViewBinding implements Unbinder {
  private OnboardingFeatureFragment target;

  public OnboardingFeatureFragment_ViewBinding(OnboardingFeatureFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception with the quoted field description if the id is missing from
    // the layout or the view is not of the requested type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.onboarding_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.onboarding_description, "field 'mTextViewDescription'", TextView.class);
    target.mOnboardingIcon = Utils.findRequiredViewAsType(source, R.id.onboarding_icon, "field 'mOnboardingIcon'", ImageView.class);
    target.mOnboardingScreenshot = Utils.findRequiredViewAsType(source, R.id.onboarding_screenshot, "field 'mOnboardingScreenshot'", ImageView.class);
    target.mOnboardingIconBackground = Utils.findRequiredViewAsType(source, R.id.onboarding_icon_background, "field 'mOnboardingIconBackground'", FrameLayout.class);
    target.mOnboardingTextContent = Utils.findRequiredViewAsType(source, R.id.onboarding_text_content, "field 'mOnboardingTextContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OnboardingFeatureFragment target = this.target;
    // Clearing this.target before the fields makes any later call fail here instead of clearing an
    // already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewDescription = null;
    target.mOnboardingIcon = null;
    target.mOnboardingScreenshot = null;
    target.mOnboardingIconBackground = null;
    target.mOnboardingTextContent = null;
  }
}
