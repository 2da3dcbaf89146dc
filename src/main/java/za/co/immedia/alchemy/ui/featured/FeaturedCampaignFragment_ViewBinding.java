/*
 * Assigns FeaturedCampaignFragment's three bound views from the fragment's inflated layout and
 * nulls them on unbind.
 */
package za.co.immedia.alchemy.ui.featured;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import za.co.immedia.alchemy.R;

public class FeaturedCampaignFragment_ViewBinding implements Unbinder {
  private FeaturedCampaignFragment target;

  /**
   * source is the view given to ButterKnife.bind in onViewCreated; unlike the activity binding
   * there is no window-based constructor.
   */
  public FeaturedCampaignFragment_ViewBinding(FeaturedCampaignFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view has another type.
    target.mCampaignImageView = Utils.findRequiredViewAsType(source, R.id.fragment_featured_campaign_image_view, "field 'mCampaignImageView'", ImageView.class);
    target.mCampaignImageBackground = Utils.findRequiredViewAsType(source, R.id.featured_campaign_image_background, "field 'mCampaignImageBackground'", FrameLayout.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_featured_loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FeaturedCampaignFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCampaignImageView = null;
    target.mCampaignImageBackground = null;
    target.loadingIndicator = null;
  }
}
