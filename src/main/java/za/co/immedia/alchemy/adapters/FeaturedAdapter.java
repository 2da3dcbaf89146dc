/*
 * Supplies one FeaturedCampaignFragment for each featured item, built from the item and its page
 * index. Only the visible page is resumed, and the others stay started. The pager reads the
 * caller's list, so changes to it need notifyDataSetChanged.
 */
package za.co.immedia.alchemy.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.ui.featured.FeaturedCampaignFragment;

/**
 * One page per featured campaign.
 */
public class FeaturedAdapter extends FragmentStatePagerAdapter {

    private final List<FeaturedItem> mFeaturedItems;

    public FeaturedAdapter(FragmentManager fragmentManager, List<FeaturedItem> featuredItems) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFeaturedItems = featuredItems;
    }

    @Override
    public Fragment getItem(int position) {
        return FeaturedCampaignFragment.newInstance(position, mFeaturedItems.get(position));
    }

    @Override
    public int getCount() {
        return mFeaturedItems.size();
    }
}
