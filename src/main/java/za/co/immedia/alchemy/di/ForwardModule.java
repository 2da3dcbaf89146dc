/*
 * Binds forwarding around a ForwardView held by the module. It provides a group interactor for the
 * target list and a presenter that owns a chat interactor. That chat interactor is built directly
 * inside the provider method, not obtained from the graph.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.ChatGroupsInteractorImpl;
import za.co.immedia.alchemy.interactors.ChatInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ForwardPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardView;
import za.co.immedia.alchemy.utils.MediaHelper;

/**
 * Forwarding: the group list of ForwardActivity and the preview's presenter. The interactor is
 * used for sending only, so it gets no media listener.
 */
@Module
public class ForwardModule {

    private final ForwardView mForwardView;

    public ForwardModule(ForwardView forwardView) {
        mForwardView = forwardView;
    }

    @Provides
    public ChatGroupsInteractor provideChatGroupsInteractor(NetworkManager networkManager) {
        return new ChatGroupsInteractorImpl(networkManager);
    }

    @Provides
    public ForwardPresenter provideForwardPresenter(NetworkManager networkManager, MediaHelper mediaHelper,
                                                    UserAccountInteractor userAccountInteractor) {
        // CompositeSubscription::new serves as the Provider, so every get() on it yields a
        // brand-new CompositeSubscription. Because the interactor is built inline, it is not a
        // graph binding and cannot be replaced by another module.
        ChatInteractor chatInteractor = new ChatInteractorImpl(null, networkManager, CompositeSubscription::new, mediaHelper);
        return new ForwardPresenterImpl(mForwardView, chatInteractor, userAccountInteractor);
    }
}
