package za.co.immedia.alchemy.ui.video;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.adapters.VideosAdapter;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.VideosModule;
import za.co.immedia.alchemy.di.interfaces.DaggerVideosComponent;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.video.VideoItem;
import za.co.immedia.alchemy.models.video.VideoItemDetail;
import za.co.immedia.alchemy.service.NetworkReceiver;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.chat.ApplicationErrorScreen;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.ui.video.interfaces.VideosPresenter;
import za.co.immedia.alchemy.ui.video.interfaces.VideosView;
import za.co.immedia.alchemy.ui.video.youtube.YouTubeVideoPlaybackActivity;
import za.co.immedia.alchemy.utils.NetworkUtils;
import za.co.immedia.alchemy.utils.YouTubeHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.helperkit.utils.Settings;

/**
 * Class that handles the logic for displaying the videos list and playing videos.
 */

public class VideosFragment extends BaseFragment implements VideosView, SwipeRefreshLayout.OnRefreshListener, CustomMessageDialogFragment.CustomMessageListener {

    /* Presenter that handles all of the API requests/responses and other logic. */
    @Inject
    VideosPresenter mVideosPresenter;

    /**
     * Used twice: to refresh the access token before every fetch, and to re-fetch the user from
     * the error screen's action button.
     */
    @Inject
    UserAccountInteractor userAccountInteractor;

    /* The next page number that will be used for loading media. */
    private int mNextPageNumber;

    /**
     * Stays null until showError gets a non-empty message, then keeps the last screen built. A
     * later error with a null or empty message shows this earlier screen again, now with the login
     * action.
     */
    private ApplicationErrorScreen errorScreen = null;

    /* Whether or not currently is in the progress of loading media. */
    private boolean mIsLoading;

    @BindView(R.id.fragment_videos_empty_view)
    View mEmptyView;

    /* RecyclerView that displays the media. */
    @BindView(R.id.fragment_videos_recycler_view)
    RecyclerView mRecyclerView;

    /* Swipe to refresh layout. */
    @BindView(R.id.fragment_videos_swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /* The indeterminate progress bar that is displayed when loading more videos. */
    @BindView(R.id.fragment_videos_smooth_progress_bar)
    SmoothProgressBar mSmoothProgressBar;

    /* Handler used to post the delayed loader updates. */
    private Handler mHandlerLoading = new Handler();

    private NetworkReceiver networkReceiver = new NetworkReceiver();
    /**
     * Re-read on each play request. In playVideo, -1 shows the no-connection error and 0 is the
     * only value that can raise the mobile-data warning.
     */
    private int NETWORK_CURRENT = -1;

    private boolean mNetworkConfirmed = false;

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Set from the dialog checkbox and saved only when the user answers yes.
     */
    private boolean showMobileWarning = true;
    /**
     * Re-read from settings on every playVideo call, so this field only holds the latest read.
     */
    private boolean playOnMobileData = false;

    private static final String PREFERENCES_SHOULD_SHOW_MOBILE_WARNING = "preferences.should.show.mobile.warning";
    private static final String PREFERENCES_PLAY_ON_MOBILE_DATA = "preferences.should.play.on.mobile.data";

    @Inject
    SettingsHelper mSettingsHelper;

    /**
     * Must be set before getAvailableStreamUrl or proceedToPlayVideo runs, or those calls fail on
     * null.
     */
    private VideoItemDetail mVideoItemDetail;

    /**
     * Creates a new instance of a videos fragment.
     *
     * @return the new videos fragment instance
     */
    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    /**
     * Lifecycle method that is called when the fragment is created. This is the place that the DI
     * component gets created.
     *
     * @param savedInstanceState the fragment state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Build the necessary DI components.
        DaggerVideosComponent.builder().
                alchemyComponent((App.get(getActivity()).getComponent())).
                alchemyModule(new AlchemyModule(getActivity())).
                videosModule(new VideosModule(this)).
                build().
                inject(this);

        // Initial value; playVideo overwrites it before every use.
        NETWORK_CURRENT = NetworkUtils.getNetworkStatus(getContext());
    }

    /**
     * This method will handle the Fragment visualisation
     * This method is being called after the #onCreate method.
     *
     * @param inflater           the layout inflater
     * @param container          the container that this fragment is going to be added to
     * @param savedInstanceState the state to recover from
     * @return the root view of the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_videos, container, false);
    }

    /**
     * This method will handle the logic after the Fragment view has been created
     * This method is being called after the #onCreateView method.
     *
     * @param view               the view of the fragment
     * @param savedInstanceState the state to recover from
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        new Settings(getContext());

        // Setup the swipe to refresh layout.
        setupSwipeRefreshLayout();

        // Setup the loading progress bar.
        mSmoothProgressBar.setSmoothProgressDrawableCallbacks(new SmoothProgressDrawable.Callbacks() {
            @Override
            public void onStop() {
                mSmoothProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                mSmoothProgressBar.setVisibility(View.VISIBLE);
            }
        });

        // Setup the videos RecyclerView.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        VideosAdapter videosAdapter = new VideosAdapter();

        // A tap passes the item id on, and the full detail is then fetched before anything plays.
        videosAdapter.setVideoSelectedListener(this::startVideoPlayback);

        mRecyclerView.setAdapter(videosAdapter);


        // Start the initial refresh.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // registers a broadcast receiver to listen for network connectivity changes
        if (getActivity() != null) {
            // Registered in onResume and removed in onPause, so changes are only received while
            // the fragment is resumed.
            getActivity().registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisters broadcast receiver
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Swaps the list for the error view. The button opens login when login is true, and otherwise
     * asks for the user again.
     */
    private void initErrorScreen(final ApplicationErrorScreen applicationErrorScreen, final boolean login) {
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        ImageView imageView = mEmptyView.findViewById(R.id.application_state_icon);
        TextView textView = mEmptyView.findViewById(R.id.application_error_text_view);
        Button tryAgainButton = mEmptyView.findViewById(R.id.application_action_button);

        tryAgainButton.setOnClickListener(v -> {
            // Is it a login error
            if (login) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Passes the videos tab id along with the login request.
                    intent.putExtra(LoginActivity.SELECTED_TAB, R.id.navigation_videos);
                    startActivity(intent);
                }
            } else {
                // Try fetching the user again
                if (userAccountInteractor != null) {
                    userAccountInteractor.getUser();
                }
            }
        });

        // decodeResource gives null when the icon can't be decoded; the image view then keeps its
        // previous image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), applicationErrorScreen.getErrorIcon());

        if (null != bitmap) {
            imageView.setImageBitmap(bitmap);
        }

        // An empty message or button label leaves the layout's own text, and an empty label hides
        // the button.
        if (!TextUtils.isEmpty(applicationErrorScreen.getErrorMessage())) {
            textView.setText(applicationErrorScreen.getErrorMessage());
        }

        if (!TextUtils.isEmpty(applicationErrorScreen.getButtonText())) {
            tryAgainButton.setVisibility(View.VISIBLE);
            tryAgainButton.setText(applicationErrorScreen.getButtonText());
        } else {
            tryAgainButton.setVisibility(View.GONE);
        }
    }

    /**
     * This method will handle the refresh trigger action.
     */
    @Override
    public void onRefresh() {
        // Paging restarts from the first page on every refresh.
        mNextPageNumber = 0;

        // The token is refreshed before each fetch; if that fails, the error screen is shown and
        // nothing is fetched.
        userAccountInteractor.refreshAccessToken(getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
            @Override
            public void onError(Throwable error) {
                showError(error);
            }

            @Override
            public void onSuccess() {
                mVideosPresenter.fetchVideoItems(getActivity());
            }
        });
    }

    /**
     * Initializes the swipe to refresh layout.
     */
    private void setupSwipeRefreshLayout() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorAccent);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    /**
     * Stops the spinner and detaches the listener while the views still exist.
     */
    private void removeSwipeRefreshLayouts() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setOnRefreshListener(null);
    }

    @Override
    public void onDestroyView() {
        removeSwipeRefreshLayouts();
        mCompositeSubscription.clear();

        super.onDestroyView();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Returns the fragment's container, which is cleared when the view is destroyed.
        return mCompositeSubscription;
    }

    @Override
    public void addVideoItems(List<VideoItem> videoItems) {
        // A successful load switches back from the error view to the list.
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);

        // Add the items to the adapter.
        ((VideosAdapter) mRecyclerView.getAdapter()).addVideoItems(videoItems);
    }

    /**
     * Method that will run the refresh loader after a ui time out.
     */
    private Runnable mRunStartRefreshLoader = () -> {
        // The view is null-checked because this can run after the view bindings have been cleared.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    };

    /**
     * Method that will start the loading.
     */
    @Override
    public void startRefreshLoader() {
        mIsLoading = true;

        mHandlerLoading.removeCallbacks(mRunStopRefreshLoader);
        mHandlerLoading.postDelayed(mRunStartRefreshLoader, 50);
    }

    /**
     * Method that will run the paging loader after a ui time out.
     */
    private Runnable mRunStartPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStart();
        }
    };

    /**
     * Method that will start the paging loader.
     */
    @Override
    public void startPagingLoader() {
        mIsLoading = true;

        mHandlerLoading.removeCallbacks(mRunStopPagingLoader);
        mHandlerLoading.postDelayed(mRunStartPagingLoader, 50);
    }

    /**
     * Method that will run the refresh loader stop after a ui time out.
     */
    private Runnable mRunStopRefreshLoader = () -> {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Will stop the currently refresh loader.
     */
    @Override
    public void stopRefreshLoader() {
        mIsLoading = false;

        // Starts post after 50 ms and stops after 1000 ms, so the loader stays up for a while. For
        // example, a start at t=0 and a stop at t=10 show the loader from 50 ms until 1010 ms.
        // mIsLoading changes at once, ahead of the visible state.
        mHandlerLoading.postDelayed(mRunStopRefreshLoader, 1000);
    }

    /**
     * Method that will run the paging loader stop after a ui time out.
     */
    private Runnable mRunStopPagingLoader = () -> {
        if (mSmoothProgressBar != null) {
            mSmoothProgressBar.progressiveStop();
        }
    };

    /**
     * Will stop the currently paging loader.
     */
    @Override
    public void stopPagingLoader() {
        mIsLoading = false;

        mHandlerLoading.postDelayed(mRunStopPagingLoader, 1000);
    }


    /**
     * Will display to the user a given throwable.
     *
     * @param throwable the throwable to be displayed to the user
     */
    @Override
    public void showError(Throwable throwable) {
        stopRefreshLoader();
        stopPagingLoader();

        String error = throwable.getMessage();
        boolean showLogin = false;
        // Used as the tab title when there is no activity or no bottom navigation view.
        String selectedTab = "Videos";

        BottomNavigationView navigationView;
        if (getActivity() != null && (navigationView = getActivity().findViewById(R.id.navigation)) != null) {
            selectedTab = navigationView.getMenu().findItem(navigationView.getSelectedItemId()).getTitle().toString();
        }


        // Both branches replace the text with the sign-in message. A message without ':' gets one
        // prepended and shows the login action. A null or empty message builds no screen, so
        // nothing appears unless an earlier screen exists.
        if (error != null && error.length() > 0) {
            // Check for the new error message structure
            if (error.contains(":")) {
                errorScreen = new ApplicationErrorScreen(error);

                // Set the error message
                errorScreen.setErrorMessage(getString(R.string.error_message_sign_in, selectedTab));

            } else {
                errorScreen = new ApplicationErrorScreen(":" + error);
                errorScreen.setErrorMessage(getString(R.string.error_message_sign_in, selectedTab));
                showLogin = true;
            }
        } else {
            showLogin = true;
        }


        if (null != errorScreen) {
            initErrorScreen(errorScreen, showLogin);
        }

    }

    private void stopLiveStream() {
        // Pauses live playback only if a playback fragment is found under this tag.
        PlaybackFragment fragment = (PlaybackFragment) getActivity().getSupportFragmentManager().findFragmentByTag("za.co.immedia.alchemy.ui.playback.PlaybackFragment.TAG");

        if (fragment == null) {
            return;
        }

        fragment.pausePlayback();

    }

    @Override
    public void startVideoPlayback(String itemId) {
        stopLiveStream();
        mVideosPresenter.getVideoDetail(itemId);
    }

    @Override
    public void playVideo(VideoItemDetail mVideoItemDetail) {
        //set video item detail from clicked video
        this.mVideoItemDetail = mVideoItemDetail;

        // Reads the new detail, which is why the field is assigned first.
        mAnalyticsTracker.sendEventVideoClicked(getAvailableStreamUrl());

        NETWORK_CURRENT = NetworkUtils.getNetworkStatus(getContext());

        playOnMobileData = mSettingsHelper.getShouldPlayOnMobileData();

        // The error message below contains ':', so showError keeps showLogin false and the button
        // re-fetches the user.
        if (NETWORK_CURRENT == -1) {
            // Throw no network connection exception
            showError(new UnknownHostException("java.net.UnknownHostException: Please check your Internet connection and try again."));

        } else if (NETWORK_CURRENT == 0 && mSettingsHelper.getShouldShowMobileWarning()) {
            // The dialog can't be cancelled, so it closes only through onPositive or onNegative.
            CustomMessageDialogFragment customMessageDialogFragment = CustomMessageDialogFragment.newInstance(
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.label_data_warning),
                    getResources().getString(R.string.action_yes),
                    getResources().getString(R.string.action_no),
                    getResources().getString(R.string.dialog_checkbox_message));

            customMessageDialogFragment.setCustomMessageListener(this);

            customMessageDialogFragment.setCancelable(false);
            customMessageDialogFragment.show(getActivity().getSupportFragmentManager(), "CustomMessageDialogFragment.Tag");
        } else {
            // On status 0 with the warning off and mobile play off, nothing happens.
            if (playOnMobileData || NETWORK_CURRENT != 0) {
                proceedToPlayVideo();
            }
        }
    }

    /**
     * Method that displays a media related messages.
     *
     * @param error the error indicating what the underlying message is
     */
    @Override
    public void showErrorMessage(Throwable error) {
        // Falls back to the general message when the error has no message text.
        String title = getString(R.string.error);
        String message = getString(R.string.error_general);

        if (!TextUtils.isEmpty(error.getMessage())) {
            message = error.getMessage();
        }
        showMessage(title, message);
    }

    /**
     * Stores the detail without starting playback.
     */
    @Override
    public void setVideoResponse(VideoItemDetail videoResponse) {
        //set video item detail from clicked video
        mVideoItemDetail = videoResponse;
    }

    @Override
    public void onPositive() {

        // A ticked checkbox saves false here, so later plays on status 0 skip the dialog and play.
        mSettingsHelper.setShouldShowMobileWarning(showMobileWarning);
        mSettingsHelper.setShouldPlayOnMobileData(true);

        proceedToPlayVideo();
    }


    private void proceedToPlayVideo() {
        // YouTube urls are played in a dedicated activity
        Intent videoPlaybackActivityIntent;
        // The YouTube check runs on the DASH URL when one is present.
        if (new YouTubeHelper().isYoutubeUrl(getAvailableStreamUrl())) {
            videoPlaybackActivityIntent = new Intent(getActivity(), YouTubeVideoPlaybackActivity.class);
        } else {
            videoPlaybackActivityIntent = new Intent(getActivity(), VideoPlaybackActivity.class);
        }

        // The detail travels under this literal key, so whatever reads the extra has to use the
        // same string.
        videoPlaybackActivityIntent.putExtra("za.co.immedia.fabrik.immedia.ui.video.intent.argument.video.item", mVideoItemDetail);
        startActivity(videoPlaybackActivityIntent);
    }

    @Override
    public void onNegative() {
        // The warning setting is left as it was, so the dialog appears again on the next play on
        // status 0.
        mSettingsHelper.setShouldPlayOnMobileData(false);


    }

    @Override
    public void onCheckChanged(boolean remindMe) {
        // A ticked box means the warning should stop showing.
        showMobileWarning = !remindMe;

    }

    /**
     * Prefers the DASH URL and falls back to the plain stream URL when the DASH URL is null or
     * empty.
     */
    private String getAvailableStreamUrl() {
        if (!TextUtils.isEmpty(mVideoItemDetail.getDashStreamUrl())) {
            return mVideoItemDetail.getDashStreamUrl();
        }
        return mVideoItemDetail.getStreamUrl();
    }
}
