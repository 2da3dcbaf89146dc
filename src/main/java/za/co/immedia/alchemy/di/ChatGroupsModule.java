/*
 * Supplies a chat group list's view, a fresh network-backed interactor and the presenter that
 * joins them with settings and user-account bindings from elsewhere in the graph. One module
 * instance serves exactly one view.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.interactors.ChatGroupsInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ChatGroupsPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Bindings of one chat group list, built with the list as its view.
 */
@Module
public class ChatGroupsModule {

    private final ChatGroupsView mChatGroupsView;

    /**
     * The view is fixed at construction. A second list needs its own module instance.
     */
    public ChatGroupsModule(ChatGroupsView chatGroupsView) {
        mChatGroupsView = chatGroupsView;
    }

    @Provides
    public ChatGroupsView provideChatGroupsView() {
        return mChatGroupsView;
    }

    /**
     * Each call builds a new ChatGroupsInteractorImpl around the NetworkManager binding. Lists
     * built from separate modules therefore never share an interactor through this method.
     */
    @Provides
    public ChatGroupsInteractor provideChatGroupsInteractor(NetworkManager networkManager) {
        return new ChatGroupsInteractorImpl(networkManager);
    }

    /**
     * The chatGroupsView parameter is satisfied by provideChatGroupsView, which means it is the
     * same list object the module was constructed with.
     */
    @Provides
    public ChatGroupsPresenter provideChatGroupsPresenter(SettingsHelper settingsHelper, ChatGroupsView chatGroupsView,
                                                          ChatGroupsInteractor chatGroupsInteractor,
                                                          UserAccountInteractor userAccountInteractor) {
        return new ChatGroupsPresenterImpl(settingsHelper, chatGroupsView, chatGroupsInteractor, userAccountInteractor);
    }
}
