/*
 * Creates a HomePresenter by resolving six dependencies and passing them to the held HomeModule's
 * providesHomePresenter method: user account, home, device and chat-group interactors, a HomeView
 * and a SettingsHelper. The instance keeps the module plus six providers. get() forwards them to
 * the static provideInstance, which calls each provider once. The static proxy makes the module
 * call and refuses a null presenter. The HomeInteractor and DeviceInteractor arguments have the
 * same types that the other HomeModule factories produce.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.HomeInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.home.interfaces.HomePresenter;
import za.co.immedia.alchemy.ui.home.interfaces.HomeView;
import za.co.immedia.alchemy.utils.settings.SettingsHelper;

public final class HomeModule_ProvidesHomePresenterFactory implements Factory<HomePresenter> {
  /**
   * Receiver for providesHomePresenter. It is dereferenced only inside the proxy, so a null module
   * fails on the first get(), not when the factory is made.
   */
  private final HomeModule module;

  /**
   * All six dependencies are stored as providers and resolved on every get(). Whether two
   * presenters share an interactor, view or SettingsHelper depends on each provider's binding.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<HomeInteractor> homeInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<ChatGroupsInteractor> chatGroupsInteractorProvider;

  private final Provider<HomeView> homeViewProvider;

  private final Provider<SettingsHelper> settingsHelperProvider;

  public HomeModule_ProvidesHomePresenterFactory(HomeModule module,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ChatGroupsInteractor> chatGroupsInteractorProvider,
      Provider<HomeView> homeViewProvider, Provider<SettingsHelper> settingsHelperProvider) {
    this.module = module;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.homeInteractorProvider = homeInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.chatGroupsInteractorProvider = chatGroupsInteractorProvider;
    this.homeViewProvider = homeViewProvider;
    this.settingsHelperProvider = settingsHelperProvider;
  }

  @Override
  public HomePresenter get() {
    // The provider fields are passed in the same order the constructor received them. The static
    // method reads them positionally, so swapping two same-typed positions would compile but feed
    // the wrong dependency.
    return provideInstance(module, userAccountInteractorProvider, homeInteractorProvider, deviceInteractorProvider, chatGroupsInteractorProvider, homeViewProvider, settingsHelperProvider);
  }

  public static HomePresenter provideInstance(HomeModule module,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ChatGroupsInteractor> chatGroupsInteractorProvider,
      Provider<HomeView> homeViewProvider, Provider<SettingsHelper> settingsHelperProvider) {
    // The six providers are called left to right: UserAccountInteractor, HomeInteractor,
    // DeviceInteractor, ChatGroupsInteractor, HomeView, then SettingsHelper. If any one throws,
    // the providers after it are never called.
    return proxyProvidesHomePresenter(module, userAccountInteractorProvider.get(), homeInteractorProvider.get(), deviceInteractorProvider.get(), chatGroupsInteractorProvider.get(), homeViewProvider.get(), settingsHelperProvider.get());
  }

  public static HomeModule_ProvidesHomePresenterFactory create(HomeModule module,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<HomeInteractor> homeInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<ChatGroupsInteractor> chatGroupsInteractorProvider,
      Provider<HomeView> homeViewProvider, Provider<SettingsHelper> settingsHelperProvider) {
    // Stores all seven arguments and resolves none of them.
    return new HomeModule_ProvidesHomePresenterFactory(module, userAccountInteractorProvider, homeInteractorProvider, deviceInteractorProvider, chatGroupsInteractorProvider, homeViewProvider, settingsHelperProvider);
  }

  public static HomePresenter proxyProvidesHomePresenter(HomeModule instance,
      UserAccountInteractor userAccountInteractor, HomeInteractor homeInteractor,
      DeviceInteractor deviceInteractor, ChatGroupsInteractor chatGroupsInteractor,
      HomeView homeView, SettingsHelper utils) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get() never receive a null HomePresenter.
    return Preconditions.checkNotNull(instance.providesHomePresenter(userAccountInteractor, homeInteractor, deviceInteractor, chatGroupsInteractor, homeView, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
