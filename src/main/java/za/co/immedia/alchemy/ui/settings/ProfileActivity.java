/*
 * Screen that shows the profile fragment, with a title and an up arrow in its toolbar. Up closes
 * the activity. Log out is forwarded to the fragment, which it finds by tag, and the fragment
 * shows a confirmation.
 */
package za.co.immedia.alchemy.ui.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerProfileComponent;
import za.co.immedia.alchemy.di.ProfileModule;
import za.co.immedia.alchemy.ui.base.BaseActivity;

/**
 * Hosts ProfileFragment under its own toolbar, so the fragment's SAVE action shows there. The
 * toolbar's menu also holds Log out, which asks the fragment to confirm.
 */
public class ProfileActivity extends BaseActivity {

    /**
     * Used when the fragment is added and again to find it for log out, so both uses must match.
     */
    private static final String TAG_PROFILE_FRAGMENT = "profile";

    @BindView(R.id.activity_profile_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar replaces the window's action bar, which the app theme would otherwise add.
        setTheme(R.style.AppTheme_NoActionBar);
        // setTheme must run before super.onCreate and setContentView, or the layout is inflated
        // with the previous theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding has to follow setContentView so the toolbar exists to be found.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_profile);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager restores the fragment itself, and replacing it here
        // would throw away the restored one and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_profile_container, ProfileFragment.newInstance(), TAG_PROFILE_FRAGMENT)
                    .commit();
        }
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Only the BaseActivity fields; the fragment builds its own component with its view.
        DaggerProfileComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .profileModule(new ProfileModule(null))
                .build()
                .inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate, and finish returns to whichever
        // screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.menu_logout) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_PROFILE_FRAGMENT);
            // The instanceof check also covers a fragment that cannot be found, for example before
            // its add has run; the item is still counted as handled.
            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).showLogoutConfirmation();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
