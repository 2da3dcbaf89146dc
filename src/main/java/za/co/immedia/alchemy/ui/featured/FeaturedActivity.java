/*
 * Shows a swipeable pager of featured campaigns taken from the launching intent, with a circle
 * indicator and a button that opens the home screen. onCreate binds the views and styles the
 * sponsored label. onResume reads the campaign list from the current intent, builds a fresh
 * adapter and reports each shown campaign to analytics. onNewIntent stores a new intent so the
 * following onResume rebuilds the pager from it.
 */
package za.co.immedia.alchemy.ui.featured;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.FeaturedAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.android.analytics.AnalyticsTracker;

public class FeaturedActivity extends BaseActivity {

	@BindView(R.id.txt_sponsored)
	TextView mSponsoredText;
	@BindView(R.id.activity_featured_view_pager)
	ViewPager mViewPager;
	@BindView(R.id.activity_featured_ink_pager_indicator)
	CircleIndicator mInkPagerIndicator;
	@BindView(R.id.activity_featured_button_enter_the_app)
	ImageView mButtonEnterTheApp;

	/**
	 * Starts as an empty list and is replaced on each onResume by the intent extra keyed by the
	 * splash_to_billboard string.
	 */
	private List<FeaturedItem> campaignList = new ArrayList<>();

	@Inject
	SharedPreferences sharedPreferences;
	@Inject
	Gson gson;
	@Inject
	AnalyticsTracker AnalyticsTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_featured);
		ButterKnife.bind(this);
		setSponsoredText();

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		if (getIntent() != null) {
			// Read in onResume rather than onCreate, so an intent delivered through onNewIntent is
			// picked up without recreating the activity.
			campaignList = (List<FeaturedItem>) getIntent().getSerializableExtra(getResources().getString(R.string.splash_to_billboard));
		}

		FeaturedAdapter adapter = new FeaturedAdapter(getSupportFragmentManager(), campaignList);
		mViewPager.setAdapter(adapter);
		mInkPagerIndicator.setViewPager(mViewPager);

		// The first page never triggers onPageSelected, so its campaign is reported here; later
		// pages are reported by the listener.
		if (!campaignList.isEmpty()) {
			AnalyticsTracker.sendEventCampaignShow(campaignList.get(0).id);
		}

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Page index i maps directly to campaignList because the adapter was built from
				// the same list.
				AnalyticsTracker.sendEventCampaignShow(campaignList.get(i).id);
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		adapter.notifyDataSetChanged();

		mButtonEnterTheApp.setOnClickListener(v -> {
			// Uses the base-class tracker field, not this class's AnalyticsTracker field.
			mAnalyticsTracker.sendEventCampaignDismissButton();
			navigateToHomeScreen();
		});

		mAnalyticsTracker.sendScreenCampaign();
	}

	private void setSponsoredText() {

		// Each corner gets a rounded radius of 100, and the fill uses the sponsored background
		// colour, so the label sits on a rounded tinted shape.
		ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel().toBuilder()
				.setAllCorners(CornerFamily.ROUNDED, 100)
				.build();
		MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
		shapeDrawable.setFillColor(ContextCompat.getColorStateList(FeaturedActivity.this, R.color.colorBillboardSponsoredTextBackground));
		ViewCompat.setBackground(mSponsoredText, shapeDrawable);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so that the getIntent call in onResume returns this one.
		setIntent(intent);
	}

	@Override
	protected void setupComponent(AlchemyComponent alchemyComponent) {
		// Ignores the passed component and builds a new one with an AlchemyModule for this
		// activity, which fills every @Inject field here and in BaseActivity.
		DaggerAlchemyComponent.builder()
				.alchemyModule(new AlchemyModule(this))
				.build()
				.inject(this);
	}

	private void navigateToHomeScreen() {

		Intent home = new Intent(FeaturedActivity.this, HomeActivity.class);
		startActivity(home);
	}
}
