package za.co.immedia.alchemy.ui.featured;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.models.featured.ActionItem;
import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.featured.interfaces.FeaturedView;
import za.co.immedia.alchemy.ui.home.HomeActivity;
import za.co.immedia.alchemy.utils.Utility;

/**
 * One pager page: it shows a campaign image and opens that campaign's action when the image is
 * tapped.
 */
public class FeaturedCampaignFragment extends BaseFragment implements FeaturedView {

	private static final String ARG_POSITION = "arg_position";
	private static final String ARG_FEATURED_ITEM = "arg_featured_item";

	@BindView(R.id.fragment_featured_campaign_image_view)
	ImageView mCampaignImageView;
	@BindView(R.id.featured_campaign_image_background)
	FrameLayout mCampaignImageBackground;
	@BindView(R.id.fragment_featured_loading_indicator)
	ProgressBar loadingIndicator;

	/**
	 * Starts at 1. Failures retry while the count is at most 3, so there are three retries one
	 * second apart. The fourth failure goes to the home screen.
	 */
	int imageLoadAttempts = 1;
	int redValue, blueValue, greenValue, alphaValue, smallestResSize, pixel;
	double scaleRatio;

	private FeaturedItem mFeaturedItem;

	public FeaturedCampaignFragment() {
	}

	/**
	 * Create the fragment only through this method. Without its arguments mFeaturedItem stays
	 * null, and onViewCreated dereferences it.
	 */
	public static FeaturedCampaignFragment newInstance(int position, FeaturedItem item) {

		FeaturedCampaignFragment fragment = new FeaturedCampaignFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		args.putSerializable(ARG_FEATURED_ITEM, item);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mFeaturedItem = (FeaturedItem) getArguments().getSerializable(ARG_FEATURED_ITEM);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_featured_campaign, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		// When the URL is empty, nothing is loaded here and loadImage's placeholder branch is not
		// reached from this call.
		if (!TextUtils.isEmpty(mFeaturedItem.imageUrl)) {
			loadImage(getContext(), mFeaturedItem.imageUrl);
		}

		layoutCampaignActions();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	public void showImageBackground() {

	}

	@Override
	public void layoutCampaignActions() {

		// Each pass replaces the image's click listener, so the image ends up opening the last
		// action in the list.
		for (int i = 0; i < mFeaturedItem.actions.size(); i++) {
			ActionItem action = mFeaturedItem.actions.get(i);
			mCampaignImageView.setOnClickListener(view -> {
				mAnalyticsTracker.sendEventCampaignAction(action.id);
				Uri uri = Uri.parse(action.url);
				// tel: links open the dialer with the number pre-filled; nothing is dialled
				// automatically.
				if (action.url.startsWith("tel:")) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("" + action.url));
					mAnalyticsTracker.sendEventPhone("");
					startActivity(intent);
				} else {
					if (action.url.startsWith("http://") || action.url.startsWith("https://")) {
						if (getActivity() != null)
							((BaseActivity) getActivity()).customTabsIntent.launchUrl(getActivity(), uri);
					} else {
						// A URL without a scheme is opened as plain http.
						uri = Uri.parse("http://" + action.url);
						if (getActivity() != null)
							((BaseActivity) getActivity()).customTabsIntent.launchUrl(getActivity(), uri);
					}
				}
			});

		}
	}

	@Override
	public void onError() {
		if (getActivity() != null)
			getActivity().onBackPressed();
	}

	/**
	 * loads the image for the campaign screen
	 *
	 * @param context  the context
	 * @param imageUrl image URL to be downloaded
	 */
	private void loadImage(Context context, String imageUrl) {

		if (!TextUtils.isEmpty(imageUrl)) {

			loadingIndicator.setVisibility(View.VISIBLE);
			Glide.with(context)
					.asBitmap()
					.load(getUrlWithDimensions())
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.listener(new RequestListener<Bitmap>() {
						@Override
						public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

							if (imageLoadAttempts <= 3) {

								imageLoadAttempts++;
								// Handler() takes the current thread's looper, so the retry runs
								// on the same thread as this callback, unless the page has been
								// left by then.
								Handler handler = new Handler();
								handler.postDelayed(() -> {
									if (getContext() != null)
										loadImage(getContext(), mFeaturedItem.imageUrl);

								}, 1000);
							} else {
								Intent in = new Intent(context, HomeActivity.class);
								startActivity(in);
							}
							// Returning false lets Glide go on with its normal failure handling
							// for the target.
							return false;
						}

						@Override
						public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

							// Pixel (1,1) sets the colour of the frame behind the image, so the
							// image must be at least 2×2 or getPixel throws.
							pixel = resource.getPixel(1, 1);
							redValue = Color.red(pixel);
							blueValue = Color.blue(pixel);
							greenValue = Color.green(pixel);
							alphaValue = Color.alpha(pixel);

							loadingIndicator.setVisibility(View.GONE);
							// The Color.argb arguments are in alpha, red, green, blue order. The
							// blue and green values are only read in a different order above.
							mCampaignImageBackground.setBackgroundColor(Color.argb(alphaValue, redValue, greenValue, blueValue));

							return false;
						}
					})
					.into(mCampaignImageView);
		} else {

			Glide.with(context)
					.asBitmap()
					.load(R.drawable.bg_background_featured_walkthrough)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(mCampaignImageView);
		}
	}

	/**
	 * Builds the image URL with a size scaled so the shorter side of the screen maps to about 1292
	 * before clamping. The shorter side then always ends at 1440. Example: a 1080×1920 screen
	 * gives a width of about 1292, raised to 1440, and a height of 1920×1292/1080 ≈ 2296. A
	 * 1440×3200 screen gives about 2871 for the long side, lowered to 2560.
	 */
	private GlideUrl getUrlWithDimensions() {

		int screenHeight, screenWidth;
		int assetHeight, assetWidth;
		int MIN_ASSET_SIZE = 1440;
		int MAX_ASSET_SIZE = 2560;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		smallestResSize = screenWidth < screenHeight ? screenWidth : screenHeight;

		scaleRatio = smallestResSize / 1292.0;
		assetHeight = (int) (screenHeight / scaleRatio);
		assetWidth = (int) (screenWidth / scaleRatio);

		if (assetHeight > MAX_ASSET_SIZE) {
			assetHeight = MAX_ASSET_SIZE;
		}
		if (assetHeight < MIN_ASSET_SIZE) {
			assetHeight = MIN_ASSET_SIZE;
		}
		if (assetWidth < MIN_ASSET_SIZE) {
			assetWidth = MIN_ASSET_SIZE;
		}
		if (assetWidth > MAX_ASSET_SIZE) {
			assetWidth = MAX_ASSET_SIZE;
		}

		return Utility.getGlideUrlWithWebP(
				mFeaturedItem.imageUrl +
						"?width=" + assetWidth +
						"&height=" + assetHeight
		);
	}
}
