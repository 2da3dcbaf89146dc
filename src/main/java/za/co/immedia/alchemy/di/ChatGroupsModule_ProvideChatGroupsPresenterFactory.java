/*
 * Supplies a ChatGroupsPresenter to the Dagger graph by calling
 * ChatGroupsModule.provideChatGroupsPresenter with a SettingsHelper, a ChatGroupsView, a
 * ChatGroupsInteractor and a UserAccountInteractor. get() forwards the providers to
 * provideInstance, which resolves the four dependencies in that order and calls
 * proxyProvideChatGroupsPresenter, where a null presenter is rejected. Only the module and the
 * providers are kept, so every get() repeats the whole resolution.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ChatGroupsView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class ChatGroupsModule_ProvideChatGroupsPresenterFactory implements Factory<ChatGroupsPresenter> {
  /**
   * Builds the presenter and is reused for every call, while the dependencies are fetched again
   * each time.
   */
  private final ChatGroupsModule module;

  private final Provider<SettingsHelper> settingsHelperProvider;

  /**
   * The view bound to the presenter, resolved through its provider on each get() like the
   * interactors.
   */
  private final Provider<ChatGroupsView> chatGroupsViewProvider;

  private final Provider<ChatGroupsInteractor> chatGroupsInteractorProvider;

  /**
   * Supplies the account interactor passed to the module as its last argument.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ChatGroupsModule_ProvideChatGroupsPresenterFactory(ChatGroupsModule module,
      Provider<SettingsHelper> settingsHelperProvider,
      Provider<ChatGroupsView> chatGroupsViewProvider,
      Provider<ChatGroupsInteractor> chatGroupsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.settingsHelperProvider = settingsHelperProvider;
    this.chatGroupsViewProvider = chatGroupsViewProvider;
    this.chatGroupsInteractorProvider = chatGroupsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  /**
   * No presenter is cached, so each call re-resolves all four providers and calls the module
   * again.
   */
  @Override
  public ChatGroupsPresenter get() {
    return provideInstance(module, settingsHelperProvider, chatGroupsViewProvider, chatGroupsInteractorProvider, userAccountInteractorProvider);
  }

  public static ChatGroupsPresenter provideInstance(ChatGroupsModule module,
      Provider<SettingsHelper> settingsHelperProvider,
      Provider<ChatGroupsView> chatGroupsViewProvider,
      Provider<ChatGroupsInteractor> chatGroupsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Arguments are evaluated left to right: SettingsHelper, view, groups interactor, then user
    // account interactor. A provider that throws stops the call before the module runs.
    return proxyProvideChatGroupsPresenter(module, settingsHelperProvider.get(), chatGroupsViewProvider.get(), chatGroupsInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  /**
   * Static way to build the factory, with the same effect as the constructor.
   */
  public static ChatGroupsModule_ProvideChatGroupsPresenterFactory create(
      ChatGroupsModule module, Provider<SettingsHelper> settingsHelperProvider,
      Provider<ChatGroupsView> chatGroupsViewProvider,
      Provider<ChatGroupsInteractor> chatGroupsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    return new ChatGroupsModule_ProvideChatGroupsPresenterFactory(module, settingsHelperProvider, chatGroupsViewProvider, chatGroupsInteractorProvider, userAccountInteractorProvider);
  }

  public static ChatGroupsPresenter proxyProvideChatGroupsPresenter(ChatGroupsModule instance,
      SettingsHelper settingsHelper, ChatGroupsView chatGroupsView,
      ChatGroupsInteractor chatGroupsInteractor, UserAccountInteractor userAccountInteractor) {
    // Turns a null presenter from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatGroupsPresenter(settingsHelper, chatGroupsView, chatGroupsInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
