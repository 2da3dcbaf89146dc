/*
 * Wires the count feature around the view passed in at construction. The view is exposed as a
 * binding, a network-backed interactor is created on each request, and the presenter is assembled
 * from that view and interactor plus settings and user-account bindings supplied elsewhere in the
 * graph. The presenter is the only object that receives all four collaborators.
 */
package za.co.immedia.alchemy.di;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.interactors.ChatGroupsCountInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsCountInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.ChatGroupsCountPresenterImpl;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

/**
 * Bindings of the Messages tab, built with the tab as its view.
 */
@Module
public class ChatGroupTabsModule {

    /**
     * Final and set only in the constructor, so every ChatGroupsCountView request served by this
     * module yields the same object.
     */
    private final ChatGroupsCountView mChatGroupsCountView;

    public ChatGroupTabsModule(ChatGroupsCountView chatGroupsCountView) {
        mChatGroupsCountView = chatGroupsCountView;
    }

    @Provides
    public ChatGroupsCountView provideChatGroupsCountView() {
        return mChatGroupsCountView;
    }

    @Provides
    public ChatGroupsCountInteractor provideChatGroupsCountInteractor(NetworkManager networkManager) {
        // Each call creates a new interactor around the NetworkManager binding. Nothing here
        // caches it.
        return new ChatGroupsCountInteractorImpl(networkManager);
    }

    @Provides
    public ChatGroupsCountPresenter provideChatGroupsCountPresenter(SettingsHelper settingsHelper,
                                                                    ChatGroupsCountView chatGroupsCountView,
                                                                    ChatGroupsCountInteractor chatGroupsCountInteractor,
                                                                    UserAccountInteractor userAccountInteractor) {
        return new ChatGroupsCountPresenterImpl(settingsHelper, chatGroupsCountView, chatGroupsCountInteractor, userAccountInteractor);
    }
}
