/*
 * Assembles a chat thread from three parts: the view given at construction, an interactor that
 * reports to a ChatInteractorListener and draws subscriptions from a provider, and a presenter
 * built from many app-wide helpers. The presenter receives the interactor only through a Provider.
 * ChatInteractorListener has no binding in this module, so the component must supply it.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.ChatInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ChatPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatView;
import za.co.immedia.alchemy.ui.chat.listeners.ChatInteractorListener;
import za.co.immedia.alchemy.utils.FileHelper;
import za.co.immedia.alchemy.utils.MediaHelper;
import za.co.immedia.alchemy.utils.ResourceHelper;
import za.co.immedia.alchemy.utils.date.DateFormatHelper;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * The chat thread's bindings. The presenter is also the interactor's listener, so the component
 * closes that loop with a DelegateFactory.
 */
@Module
public class ChatModule {

    /**
     * Final and assigned only here, so every ChatView injected from this module is the one view
     * passed to the constructor.
     */
    private final ChatView mChatView;

    public ChatModule(ChatView chatView) {
        mChatView = chatView;
    }

    @Provides
    public ChatView provideChatView() {
        return mChatView;
    }

    /**
     * compositeSubscriptionProvider is passed on unopened, leaving it to ChatInteractorImpl to
     * decide when, and how often, to obtain a CompositeSubscription.
     */
    @Provides
    public ChatInteractor provideChatInteractor(ChatInteractorListener listener, NetworkManager networkManager,
                                                Provider<CompositeSubscription> compositeSubscriptionProvider, MediaHelper mediaHelper) {
        return new ChatInteractorImpl(listener, networkManager, compositeSubscriptionProvider, mediaHelper);
    }

    /**
     * The interactor and the tracker both arrive as Providers, so neither is built while the
     * presenter is constructed. The interactor exists only once the presenter calls get(). The
     * return type is the concrete ChatPresenterImpl, so injection sites must request that class
     * rather than an interface.
     */
    @Provides
    public ChatPresenterImpl provideChatPresenterImpl(ChatView chatView, Provider<ChatInteractor> chatInteractorProvider,
                                                      UserAccountInteractor userAccountInteractor, SettingsHelper settingsHelper,
                                                      Context context, FileHelper fileHelper, DateFormatHelper dateFormatHelper,
                                                      ResourceHelper resourceHelper, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ChatPresenterImpl(chatView, chatInteractorProvider, userAccountInteractor, settingsHelper, context,
                fileHelper, dateFormatHelper, resourceHelper, analyticsTrackerProvider);
    }
}
