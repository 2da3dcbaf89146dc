/*
 * A bottom-navigation click clears the back stack and replaces frame_container with that tab,
 * while options-menu screens are pushed on top through showScreen so Back returns to the tab. A
 * single PlaybackFragment lives in player_container under its tag, and the podcast callbacks reach
 * it through player(). The presenter turns menu items on and off by setting flags and calling
 * invalidateOptionsMenu. onCreateOptionsMenu then rebuilds the whole menu, including the
 * phone-icon pulse, from those flags. The web socket service stays bound from onStart to onStop.
 * Requests use the CompositeSubscription that this activity hands out and clears on pause.
 */
package za.co.immedia.alchemy.ui.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyGloballabsModule;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.HomeModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerHomeComponent;
import za.co.immedia.alchemy.models.featured.FeaturedItem;
import za.co.immedia.alchemy.models.podcasts.model.PodcastStreamItem;
import za.co.immedia.alchemy.models.websocket.livestreamresponse.LiveStreamResponse;
import za.co.immedia.alchemy.rewind.model.RewindPlaybackState;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.interfaces.ActivityFragmentListener;
import za.co.immedia.alchemy.ui.chat.ChatGroupsTabsFragment;
import za.co.immedia.alchemy.ui.chat.information.ChatMessageFragment;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCFragment;
import za.co.immedia.alchemy.ui.competition.CompetitionFragment;
import za.co.immedia.alchemy.ui.dialboard.DialBoardFragment;
import za.co.immedia.alchemy.ui.featured.FeaturedActivity;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.news.NewsFragment;
import za.co.immedia.alchemy.ui.playback.PlaybackFragment;
import za.co.immedia.alchemy.ui.podcast.PodcastFragment;
import za.co.immedia.alchemy.ui.reports.ReportListingFragment;
import za.co.immedia.alchemy.ui.search.SearchFragment;
import za.co.immedia.alchemy.ui.services.ServicesFragment;
import za.co.immedia.alchemy.ui.settings.SettingsFragment;
import za.co.immedia.alchemy.ui.video.VideosFragment;
import za.co.immedia.alchemy.utils.Utility;

/**
 * The app's main screen: the tabs in the bottom navigation, each shown in frame_container, the
 * live-stream player in a bottom sheet, and the featured campaigns in the options menu.
 */
public class HomeActivity extends BaseActivity implements HomeView, NewsFragment.OnFragmentInteractionListener,
        CompetitionFragment.OnFragmentInteractionListener, ServicesFragment.OnFragmentInteractionListener,
        PlaybackFragment.OnFragmentInteractionListener, PodcastFragment.OnFragmentInteractionListener,
        SearchFragment.OnFragmentInteractionListener, TandCFragment.OnTermsAcceptedListener,
        ReportListingFragment.OnFragmentInteractionListener {

    /**
     * Filled by the inject call in setupComponent; onResume, the menu handlers and the sign-out
     * dialog all dereference it.
     */
    @Inject
    HomePresenter mHomePresenter;

    /**
     * Created on demand by getCompositeSubscription and cleared in onPause; it is replaced once it
     * has been unsubscribed.
     */
    private CompositeSubscription mCompositeSubscription;
    private BottomNavigationView mNavigation;
    private View mPlayerContainer;
    private Toolbar mToolbar;
    /**
     * This flag and the next two are read only in onCreateOptionsMenu, so each change is followed
     * by invalidateOptionsMenu to take effect.
     */
    private boolean mShowFeaturedMenuItem;
    private boolean mShowSearchMenuItem;
    private boolean mPulsePhoneIcon;
    /**
     * The running pulse, kept so it can be cancelled before each menu rebuild and in onDestroy,
     * since it repeats forever.
     */
    private ObjectAnimator mPhoneIconPulse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mToolbar = findViewById(R.id.home_toolbar);
        setSupportActionBar(mToolbar);
        // The search screen sets a toolbar of its own; home's comes back when it closes.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                setSupportActionBar(mToolbar);
                getSupportActionBar().show();
            }
        });
        mNavigation = findViewById(R.id.navigation);
        mPlayerContainer = findViewById(R.id.player_container);
        // After a configuration change the FragmentManager restores the player under its tag, so
        // adding it only when absent prevents a second player; commitNow makes player() able to
        // find it at once.
        if (getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.player_container, PlaybackFragment.newInstance(), PlaybackFragment.TAG).commitNow();
        }
        // Returning false tells the navigation view not to select the item, which happens for any
        // id that has no tab.
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            Fragment tab = newTabFragment(item.getItemId());
            if (tab == null) {
                return false;
            }
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so a screen pushed by
            // showScreen is gone before the tab replaces it, and the back-stack listener restores
            // the home toolbar.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The transaction is not added to the back stack, so Back never walks through earlier
            // tabs; commitNow attaches the tab before the visibility hint below.
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, tab).commitNow();
            // The tabs send their screen views when they are told they are visible.
            tab.setUserVisibleHint(true);
            setTitle(item.getTitle());
            return true;
        });
        // The tab to return to after signing in is sent as its menu item's id; otherwise the
        // first tab opens.
        int selectedTab = getIntent().getIntExtra(LoginActivity.SELECTED_TAB, 0);
        // Example: an extra equal to R.id.navigation_podcasts that exists in the menu selects
        // podcasts; 0 or an id missing from the menu selects item 0 instead.
        boolean openTab = selectedTab != 0 && mNavigation.getMenu().findItem(selectedTab) != null;
        // On recreation the navigation view and the fragment manager restore their own state;
        // selecting again would run the listener and replace the restored tab.
        if (savedInstanceState == null) {
            mNavigation.setSelectedItemId(openTab ? selectedTab : mNavigation.getMenu().getItem(0).getItemId());
        }
        // A lab tenant's home opens on the recent reports.
        if (!openTab && savedInstanceState == null && getResources().getBoolean(R.bool.is_global_labs_tenant)) {
            // It is pushed over the first tab that was selected just above, so Back from the
            // reports lands on that tab.
            showScreen(ReportListingFragment.newInstance(), getString(R.string.title_reports));
        }
    }

    /**
     * The screen shown for a tab of the bottom navigation.
     */
    private Fragment newTabFragment(int itemId) {
        if (itemId == R.id.navigation_news) {
            return NewsFragment.newInstance("news");
        } else if (itemId == R.id.navigation_podcasts) {
            return PodcastFragment.newInstance("podcasts");
        } else if (itemId == R.id.navigation_messages) {
            return ChatGroupsTabsFragment.newInstance();
        } else if (itemId == R.id.navigation_services) {
            return ServicesFragment.newInstance("services");
        } else if (itemId == R.id.navigation_videos) {
            return VideosFragment.newInstance();
        }
        // The navigation listener turns this null into a refused selection.
        return null;
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds the home graph on top of the app-wide component, handing this activity to all
        // three modules; inject(this) then fills the @Inject fields, mHomePresenter among them.
        DaggerHomeComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .alchemyGloballabsModule(new AlchemyGloballabsModule(this))
                .homeModule(new HomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume refetches featured campaigns and live streams (plus user data when signed
        // in); the answers come back through the HomeView methods below.
        mHomePresenter.onResume();
    }

    /**
     * Both callbacks are empty: binding with BIND_AUTO_CREATE is used only to create the service
     * and keep it alive while bound, and the binder is never read.
     */
    private final ServiceConnection mWebSocketConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The socket brings the live-stream updates the player waits for.
        bindService(new Intent(this, WebSocketService.class), mWebSocketConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart and onStop come in pairs, so this unbind always matches the bind made in
        // onStart.
        unbindService(mWebSocketConnection);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCompositeSubscription != null) {
            // clear() unsubscribes the pending requests but leaves the composite usable, so
            // getCompositeSubscription can hand it out again after resume.
            mCompositeSubscription.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // The animator repeats without end, so it must be cancelled here or it would keep running
        // after the activity is gone.
        if (mPhoneIconPulse != null) {
            mPhoneIconPulse.cancel();
            mPhoneIconPulse = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_featured).setVisible(mShowFeaturedMenuItem);
        // A lab tenant's home offers the recent reports and the patient search.
        boolean labTenant = getResources().getBoolean(R.bool.is_global_labs_tenant);
        menu.findItem(R.id.action_reports).setVisible(labTenant);
        // Lab tenants always show search, whatever the presenter decided.
        menu.findItem(R.id.menu_item_search).setVisible(mShowSearchMenuItem || labTenant);
        // The menu and its icons are rebuilt on each invalidate; the old animator still targets
        // the previous icon, so it is cancelled first to keep at most one pulse running.
        if (mPhoneIconPulse != null) {
            mPhoneIconPulse.cancel();
            mPhoneIconPulse = null;
        }
        if (mPulsePhoneIcon) {
            // While a panic alert is active the dial board's phone icon pulses.
            mPhoneIconPulse = ObjectAnimator.ofInt(menu.findItem(R.id.action_dial_board).getIcon().mutate(), "alpha", 255, 70);
            mPhoneIconPulse.setDuration(600);
            mPhoneIconPulse.setRepeatCount(ValueAnimator.INFINITE);
            mPhoneIconPulse.setRepeatMode(ValueAnimator.REVERSE);
            mPhoneIconPulse.start();
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_featured) {
            mHomePresenter.onFeaturedMenuItemSelected();
            return true;
        } else if (item.getItemId() == R.id.action_dial_board) {
            showScreen(DialBoardFragment.newInstance(), item.getTitle());
            return true;
        } else if (item.getItemId() == R.id.action_competitions) {
            showScreen(CompetitionFragment.newInstance("competitions"), item.getTitle());
            return true;
        } else if (item.getItemId() == R.id.action_reports) {
            showScreen(ReportListingFragment.newInstance(), item.getTitle());
            return true;
        } else if (item.getItemId() == R.id.menu_item_search && getResources().getBoolean(R.bool.is_global_labs_tenant)) {
            return onSearchRequested();
        } else if (item.getItemId() == R.id.action_settings) {
            showScreen(SettingsFragment.newInstance(), item.getTitle());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a screen of the options menu over the current tab; Back returns to the tab.
     */
    private void showScreen(Fragment screen, CharSequence title) {
        // commitNow cannot be combined with addToBackStack, so commit plus
        // executePendingTransactions runs the transaction at once and attaches the screen before
        // its visibility hint.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, screen).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
        screen.setUserVisibleHint(true);
        setTitle(title);
    }

    @Override
    public void onBackPressed() {
        // Looks at whatever currently fills frame_container, a tab or a pushed screen.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // The services tab goes back through its own screens before it leaves.
        if (current instanceof ServicesFragment) {
            ((ServicesFragment) current).onBackPressed();
            // Skipping super leaves the decision to the services screen; the activity's default
            // Back runs only when onServicesBackPressed is called.
            return;
        }
        // Other fragments are only notified; Back still goes on to super, which pops the back
        // stack or finishes.
        if (current instanceof ActivityFragmentListener) {
            ((ActivityFragmentListener) current).onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // A composite that has been unsubscribed would unsubscribe anything added to it straight
        // away, so a fresh one is made in that case as well as when none exists.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    @Override
    public void setCompositeSubscription(CompositeSubscription compositeSubscription) {
        mCompositeSubscription = compositeSubscription;
    }

    @Override
    public void navigateToFeaturedScreen(List<FeaturedItem> featuredCampaigns) {
        Intent intent = new Intent(this, FeaturedActivity.class);
        // The list is copied into an ArrayList, which is Serializable, so it can travel as an
        // intent extra whatever List type the presenter holds.
        intent.putExtra(getString(R.string.splash_to_billboard), new ArrayList<>(featuredCampaigns));
        startActivity(intent);
    }

    @Override
    public void showFeaturedMenuItem() {
        // This method and the next three set a flag and rebuild the menu, where the flag is read.
        mShowFeaturedMenuItem = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideFeaturedMenuItem() {
        mShowFeaturedMenuItem = false;
        invalidateOptionsMenu();
    }

    @Override
    public void showSearchMenuItem() {
        mShowSearchMenuItem = true;
        invalidateOptionsMenu();
    }

    @Override
    public void hideSearchMenuItem() {
        mShowSearchMenuItem = false;
        invalidateOptionsMenu();
    }

    @Override
    public void setLiveStreamTenant(boolean enabled, boolean tenantManagement) {
        // GONE takes the player out of the layout, so the content gets its space when the tenant
        // has no live stream.
        mPlayerContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    private PlaybackFragment player() {
        // Returns the player added in onCreate; it is looked up on every call, so it works after
        // the fragment manager recreates the fragment.
        return (PlaybackFragment) getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
    }

    public void slideContainerUp() {
        new Utility().slideUp(mPlayerContainer, 0);
    }

    public void slideContainerDown() {
        new Utility().slideDown(mPlayerContainer, 0);
    }

    @Override
    public void onStartPodcastPlayback(String podcastId, List<PodcastStreamItem> streams, int position) {
        // The container is slid up before playback so the player is visible; the podcast id is set
        // before startPlayback.
        slideContainerUp();
        player().setPodcastId(podcastId);
        // The copy compiles only because PodcastStreamItem is a LiveStreamResponse; the player
        // gets a new list, not the caller's.
        player().startPlayback(new ArrayList<LiveStreamResponse>(streams), false, position);
    }

    @Override
    public void onPausePodcast() {
        player().pausePlayback();
    }

    @Override
    public void onResumePlayback() {
        player().resumePodcastPlayback();
    }

    @Override
    public void onStopPlayback() {
        player().stopPlayback();
    }

    @Override
    public void updateStreamInformation(RewindPlaybackState.StreamType streamType) {
        player().setMultiStreamPodcastData(streamType);
    }

    @Override
    public void onSearchSelected() {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onProgressChanged(int progress, int duration) {
    }

    @Override
    public void onLivePlaybackStarted() {
    }

    @Override
    public void navigateToRegistration() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void showLogOutPrompt() {
        new AlertDialog.Builder(this, R.style.StyledDialog)
                .setTitle(R.string.title_signed_out)
                .setMessage(R.string.message_signed_out)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Clears the session first, then opens the login screen.
                    mHomePresenter.signOut();
                    navigateToRegistration();
                })
                .show();
    }

    @Override
    public void refreshHomeScreen() {
        // The options menu depends on session state, so it is rebuilt from the current flags.
        invalidateOptionsMenu();
    }

    @Override
    public void refreshProfile() {
        invalidateOptionsMenu();
    }

    @Override
    public void setValidDevice(boolean validated) {
    }

    @Override
    public void updateTermsAndConditions() {
    }

    @Override
    public void startPhoneIconPulseAnimation() {
        // Only the flag is set here; onCreateOptionsMenu builds and starts the animator when the
        // menu is rebuilt.
        mPulsePhoneIcon = true;
        invalidateOptionsMenu();
    }

    @Override
    public void stopPhoneIconPulseAnimation() {
        mPulsePhoneIcon = false;
        invalidateOptionsMenu();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void navigateToLoginScreen() {
        navigateToRegistration();
    }

    @Override
    public void onTermsAccepted() {
        // Replaces the terms screen with the chat groups without a back-stack entry, so Back does
        // not return to the terms.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, ChatGroupsTabsFragment.newInstance()).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chat thread, when shown in place, asks for its permissions through this activity.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (current instanceof ChatMessageFragment) {
            // Passes the result on by hand, since it arrives at this activity.
            current.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onServicesBackPressed() {
        // Calls BaseActivity's Back directly, bypassing this class's onBackPressed so the services
        // screen is not asked again and no loop forms.
        super.onBackPressed();
    }

    @Override
    public void showToast() {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Throwable throwable) {
        // Shows the same generic message as showToast; the throwable's details are not displayed.
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
