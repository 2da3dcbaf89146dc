/*
 * Declares the app-wide Dagger graph over AlchemyModule and the objects it fills in. Each void
 * inject method is a members-injection method: the component sets the @Inject fields and methods
 * of its argument and returns nothing. Bindings scoped @Singleton are kept once per instance of
 * this component, so only objects injected through the same instance share them. The interface
 * declares no provision methods, so components that depend on it receive no bindings from it and
 * list AlchemyModule themselves.
 */
package za.co.immedia.alchemy.di.interfaces;

import android.content.Context;

import com.hwangjr.rxbus.Bus;

import javax.inject.Singleton;

import dagger.Component;

import za.co.immedia.alchemy.App;
import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.interactors.NewsInteractorImpl;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.service.RewindMediaPlayerService;
import za.co.immedia.alchemy.service.WebSocketService;
import za.co.immedia.alchemy.service.firebase.AlchemyFirebaseMessagingService;
import za.co.immedia.alchemy.service.firebase.AlchemyUpdatePushTokenService;
import za.co.immedia.alchemy.ui.base.BaseDialogFragment;
import za.co.immedia.alchemy.ui.base.BaseFragment;
import za.co.immedia.alchemy.ui.base.BasePopupWindow;
import za.co.immedia.alchemy.ui.contact.PanicButtonPresenterImpl;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardPresenterImpl;
import za.co.immedia.alchemy.ui.featured.FeaturedActivity;
import za.co.immedia.alchemy.ui.podcast.PodcastPresenterImpl;
import za.co.immedia.alchemy.ui.support.listeners.SupportPresenterImpl;
import za.co.immedia.alchemy.utils.configuration.TenantConfigurationHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.alchemy.utils.url.UrlHelper;

/**
 * The app-wide component, kept by {@link App}; the screens' components are built beside it.
 */
@Singleton
@Component(modules = {AlchemyModule.class})
public interface AlchemyComponent {

    void inject(NewsInteractorImpl newsInteractorImpl);

    void inject(WebSocketService webSocketService);

    void inject(PodcastPresenterImpl podcastPresenterImpl);

    void inject(FeaturedActivity featuredActivity);

    // Injection follows the declared parameter type: passing a subclass fills only the members of
    // BaseFragment and its supertypes, not fields the subclass adds. The same holds for
    // BaseDialogFragment and BasePopupWindow below.
    void inject(BaseFragment baseFragment);

    void inject(BaseDialogFragment baseDialogFragment);

    void inject(BasePopupWindow basePopupWindow);

    void inject(AlchemyUpdatePushTokenService alchemyUpdatePushTokenService);

    void inject(AlchemyFirebaseMessagingService alchemyFirebaseMessagingService);

    void inject(Context applicationContext);

    void inject(Bus eventBus);

    void inject(App app);

    void inject(NetworkManager networkManager);

    void inject(RewindMediaPlayerService rewindMediaPlayerService);

    void inject(PanicButtonPresenterImpl panicButtonPresenterImpl);

    void inject(DialBoardPresenterImpl dialBoardPresenterImpl);

    void inject(SupportPresenterImpl supportPresenterImpl);

    void inject(TenantConfigurationHelper tenantConfigurationHelper);

    void inject(SettingsHelper settingsHelper);

    void inject(UrlHelper urlHelper);
}
