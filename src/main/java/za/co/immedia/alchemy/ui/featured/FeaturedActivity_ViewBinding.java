/*
 * Looks up FeaturedActivity's four bound views under a root view, assigns them to the activity's
 * fields, and clears them on unbind.
 */
package za.co.immedia.alchemy.ui.featured;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import za.co.immedia.alchemy.R;

public class FeaturedActivity_ViewBinding implements Unbinder {
  private FeaturedActivity target;

  public FeaturedActivity_ViewBinding(FeaturedActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeaturedActivity_ViewBinding(FeaturedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mSponsoredText = Utils.findRequiredViewAsType(source, R.id.txt_sponsored, "field 'mSponsoredText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_featured_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mInkPagerIndicator = Utils.findRequiredViewAsType(source, R.id.activity_featured_ink_pager_indicator, "field 'mInkPagerIndicator'", CircleIndicator.class);
    target.mButtonEnterTheApp = Utils.findRequiredViewAsType(source, R.id.activity_featured_button_enter_the_app, "field 'mButtonEnterTheApp'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeaturedActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSponsoredText = null;
    target.mViewPager = null;
    target.mInkPagerIndicator = null;
    target.mButtonEnterTheApp = null;
  }
}
