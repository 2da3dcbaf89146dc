/*
 * Builds a ProfilePresenter from a ProfileView plus three interactors for profile, device and user
 * account work, each taken from its own provider at request time. get() passes the four stored
 * providers to provideInstance, which resolves them and calls proxyProvidesProfilePresenter. That
 * method invokes ProfileModule.providesProfilePresenter and rejects a null result. Because nothing
 * is cached here, each get() resolves all four providers again and runs the module method again,
 * so whether interactors are shared depends on what those providers return.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.ProfileInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfilePresenter;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;

public final class ProfileModule_ProvidesProfilePresenterFactory implements Factory<ProfilePresenter> {
  /**
   * Module whose providesProfilePresenter combines the view and interactors into a presenter.
   */
  private final ProfileModule module;

  private final Provider<ProfileView> profileViewProvider;

  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ProfileModule_ProvidesProfilePresenterFactory(ProfileModule module,
      Provider<ProfileView> profileViewProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Storing providers rather than values defers creating the view and interactors until a
    // presenter is actually requested.
    this.module = module;
    this.profileViewProvider = profileViewProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Forwards the providers so that resolution happens once per call inside provideInstance.
    return provideInstance(module, profileViewProvider, profileInteractorProvider, deviceInteractorProvider, userAccountInteractorProvider);
  }

  public static ProfilePresenter provideInstance(ProfileModule module,
      Provider<ProfileView> profileViewProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Providers are resolved in the order view, profile interactor, device interactor, user
    // account interactor; an exception from any one of them stops the rest from being called.
    return proxyProvidesProfilePresenter(module, profileViewProvider.get(), profileInteractorProvider.get(), deviceInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static ProfileModule_ProvidesProfilePresenterFactory create(ProfileModule module,
      Provider<ProfileView> profileViewProvider,
      Provider<ProfileInteractor> profileInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Static equivalent of the constructor; the argument order must match the field order used by
    // provideInstance.
    return new ProfileModule_ProvidesProfilePresenterFactory(module, profileViewProvider, profileInteractorProvider, deviceInteractorProvider, userAccountInteractorProvider);
  }

  public static ProfilePresenter proxyProvidesProfilePresenter(ProfileModule instance,
      ProfileView profileView, ProfileInteractor profileInteractor,
      DeviceInteractor deviceInteractor, UserAccountInteractor userAccountInteractor) {
    // Turns a null result from the module into a NullPointerException with this message, so get()
    // either returns a presenter or throws.
    return Preconditions.checkNotNull(instance.providesProfilePresenter(profileView, profileInteractor, deviceInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
