/*
 * Supplies a ChatGroupsCountPresenter to the Dagger graph by calling
 * ChatGroupTabsModule.provideChatGroupsCountPresenter with a SettingsHelper, a
 * ChatGroupsCountView, a ChatGroupsCountInteractor and a UserAccountInteractor. get() forwards the
 * stored providers to provideInstance. provideInstance resolves all four in that order and passes
 * them to proxyProvideChatGroupsCountPresenter, where a null presenter is rejected. The view
 * arrives through a provider like the other dependencies, so a ChatGroupsCountView binding must be
 * resolvable in the same graph whenever get() is called.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsCountInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsCountView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class ChatGroupTabsModule_ProvideChatGroupsCountPresenterFactory implements Factory<ChatGroupsCountPresenter> {
  /**
   * Builds the presenter and is reused on every call, whereas the four dependencies are looked up
   * anew each time.
   */
  private final ChatGroupTabsModule module;

  private final Provider<SettingsHelper> settingsHelperProvider;

  /**
   * Resolved on each get() and handed to the module alongside the interactors.
   */
  private final Provider<ChatGroupsCountView> chatGroupsCountViewProvider;

  private final Provider<ChatGroupsCountInteractor> chatGroupsCountInteractorProvider;

  /**
   * Supplies the account interactor the module receives as its last argument.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ChatGroupTabsModule_ProvideChatGroupsCountPresenterFactory(ChatGroupTabsModule module,
      Provider<SettingsHelper> settingsHelperProvider,
      Provider<ChatGroupsCountView> chatGroupsCountViewProvider,
      Provider<ChatGroupsCountInteractor> chatGroupsCountInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.settingsHelperProvider = settingsHelperProvider;
    this.chatGroupsCountViewProvider = chatGroupsCountViewProvider;
    this.chatGroupsCountInteractorProvider = chatGroupsCountInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  /**
   * Keeps no presenter between calls, so each call asks all four providers again and calls the
   * module method again.
   */
  @Override
  public ChatGroupsCountPresenter get() {
    return provideInstance(module, settingsHelperProvider, chatGroupsCountViewProvider, chatGroupsCountInteractorProvider, userAccountInteractorProvider);
  }

  public static ChatGroupsCountPresenter provideInstance(ChatGroupTabsModule module,
      Provider<SettingsHelper> settingsHelperProvider,
      Provider<ChatGroupsCountView> chatGroupsCountViewProvider,
      Provider<ChatGroupsCountInteractor> chatGroupsCountInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // The providers are asked left to right, settings first and the user account interactor last.
    // If any of them throws, the module method is not called.
    return proxyProvideChatGroupsCountPresenter(module, settingsHelperProvider.get(), chatGroupsCountViewProvider.get(), chatGroupsCountInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  /**
   * Static way to build the factory, with the same effect as the constructor.
   */
  public static ChatGroupTabsModule_ProvideChatGroupsCountPresenterFactory create(
      ChatGroupTabsModule module, Provider<SettingsHelper> settingsHelperProvider,
      Provider<ChatGroupsCountView> chatGroupsCountViewProvider,
      Provider<ChatGroupsCountInteractor> chatGroupsCountInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new ChatGroupTabsModule_ProvideChatGroupsCountPresenterFactory(module, settingsHelperProvider, chatGroupsCountViewProvider, chatGroupsCountInteractorProvider, userAccountInteractorProvider);
  }

  public static ChatGroupsCountPresenter proxyProvideChatGroupsCountPresenter(
      ChatGroupTabsModule instance, SettingsHelper settingsHelper,
      ChatGroupsCountView chatGroupsCountView, ChatGroupsCountInteractor chatGroupsCountInteractor,
      UserAccountInteractor userAccountInteractor) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatGroupsCountPresenter(settingsHelper, chatGroupsCountView, chatGroupsCountInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
