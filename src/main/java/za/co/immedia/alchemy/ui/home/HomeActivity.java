package za.co.immedia.alchemy.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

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
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.base.interfaces.ActivityFragmentListener;
import za.co.immedia.alchemy.ui.featured.FeaturedActivity;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.ui.login.LoginActivity;
import za.co.immedia.alchemy.ui.settings.SettingsFragment;

/**
 * The app's main screen: the tabs in the bottom navigation, each shown in frame_container, the
 * live-stream player in a bottom sheet, and the featured campaigns in the options menu.
 */
public class HomeActivity extends BaseActivity implements HomeView {

    @Inject
    HomePresenter mHomePresenter;

    private CompositeSubscription mCompositeSubscription;
    private BottomNavigationView mNavigation;
    private View mBottomSheet;
    private boolean mShowFeaturedMenuItem;
    private boolean mShowSearchMenuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mNavigation = findViewById(R.id.navigation);
        mBottomSheet = findViewById(R.id.bottom_sheet);
        mNavigation.setOnNavigationItemSelectedListener(item -> {
            Fragment tab = newTabFragment(item.getItemId());
            if (tab == null) {
                return false;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, tab).commit();
            setTitle(item.getTitle());
            return true;
        });
        // The tab to return to after signing in is sent as its menu item's id; otherwise the
        // first tab opens.
        int selectedTab = getIntent().getIntExtra(LoginActivity.SELECTED_TAB, 0);
        if (selectedTab == 0 || mNavigation.getMenu().findItem(selectedTab) == null) {
            selectedTab = mNavigation.getMenu().getItem(0).getItemId();
        }
        mNavigation.setSelectedItemId(selectedTab);
    }

    /**
     * The screen shown for a tab of the bottom navigation.
     */
    private Fragment newTabFragment(int itemId) {
        if (itemId == R.id.navigation_settings) {
            return SettingsFragment.newInstance();
        }
        return null;
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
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
        mHomePresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        menu.findItem(R.id.action_featured).setVisible(mShowFeaturedMenuItem);
        menu.findItem(R.id.action_search).setVisible(mShowSearchMenuItem);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_featured) {
            mHomePresenter.onFeaturedMenuItemSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        if (current instanceof ActivityFragmentListener) {
            ((ActivityFragmentListener) current).onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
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
        intent.putExtra(getString(R.string.splash_to_billboard), new ArrayList<>(featuredCampaigns));
        startActivity(intent);
    }

    @Override
    public void showFeaturedMenuItem() {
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
        mBottomSheet.setVisibility(enabled ? View.VISIBLE : View.GONE);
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
                    mHomePresenter.signOut();
                    navigateToRegistration();
                })
                .show();
    }

    @Override
    public void refreshHomeScreen() {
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
    }

    @Override
    public void stopPhoneIconPulseAnimation() {
    }

    @Override
    public void showToast() {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Throwable throwable) {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
