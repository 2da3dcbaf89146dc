/*
 * Shows the splash screen, removes one saved typed-text preference, then waits 2.5 seconds before
 * asking the injected SplashPresenter where to go next. setupComponent injects the presenter and a
 * provider of CompositeSubscription. getCompositeSubscription hands out one composite that both
 * the timer and the presenter's fetch are added to. onPause clears that composite, which cancels a
 * pending timer, and onResume starts a new timer, so every return to this screen restarts the full
 * wait. The timer fires on an RxJava scheduler thread, not the main thread.
 */
package za.co.immedia.alchemy.ui.splash;

import android.os.Bundle;

import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SplashModule;
import za.co.immedia.alchemy.di.interfaces.AlchemyComponent;
import za.co.immedia.alchemy.di.interfaces.DaggerSplashComponent;
import za.co.immedia.alchemy.ui.base.BaseActivity;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashPresenter;
import za.co.immedia.alchemy.ui.splash.interfaces.SplashView;
import za.co.immedia.helperkit.utils.Settings;

public class SplashActivity extends BaseActivity implements SplashView {

    @Inject
    SplashPresenter mSplashPresenter;
    @Inject
    Provider<CompositeSubscription> compositeSubscriptionProvider;

    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Hide the action bar on the splash screen
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Settings settings = new Settings(this);
        settings.remove("preferences.last.typed.text");
    }

    @Override
    protected void setupComponent(AlchemyComponent alchemyComponent) {
        // Builds the splash component on top of the app-wide component and fills this activity's
        // @Inject fields; mSplashPresenter stays null until this has run.
        DaggerSplashComponent.builder()
                .alchemyComponent(alchemyComponent)
                .alchemyModule(new AlchemyModule(this))
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Takes a new composite only when none exists yet or the current one was unsubscribed;
        // clear() in onPause leaves it usable, so the same instance is normally reused.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = compositeSubscriptionProvider.get();
        }
        return mCompositeSubscription;
}

    @Override
    public String getWalkthroughUrl() {
        return mTenantConfigurationHelper.getWalkthroughUrl(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCompositeSubscription != null) {
            // clear() unsubscribes the pending timer and any fetch added to the composite, while
            // keeping the composite open for the next onResume.
            mCompositeSubscription.clear();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Wait briefly, then fetch featured campaigns / start app
        getCompositeSubscription().add(
                Observable
                        .timer(2500, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io()) //Run Asynchronously.
                        .subscribe(ignored -> mSplashPresenter.fetchFeaturedCampaigns()));
    }
}
