/*
 * Builds a RegisterPresenter from a RegisterInteractor, a UserAccountInteractor, a RegisterView
 * and a DeviceCreateRequest, each taken from its own provider only when a presenter is requested.
 * get() passes the stored providers to provideInstance, which resolves all four and hands the
 * values to proxyProvidesRegisterPresenter. That method calls
 * RegisterModule.providesRegisterPresenter and rejects a null return. Nothing is held between
 * calls, so each get() resolves every provider again, including the DeviceCreateRequest, and calls
 * the module again.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;

public final class RegisterModule_ProvidesRegisterPresenterFactory implements Factory<RegisterPresenter> {
  /**
   * Module instance whose providesRegisterPresenter assembles the presenter.
   */
  private final RegisterModule module;

  private final Provider<RegisterInteractor> registerInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<RegisterView> registerViewProvider;

  /**
   * Held as a provider like the others, so the request object handed to the presenter is obtained
   * per get() call rather than once at construction.
   */
  private final Provider<DeviceCreateRequest> deviceCreateRequestProvider;

  public RegisterModule_ProvidesRegisterPresenterFactory(RegisterModule module,
      Provider<RegisterInteractor> registerInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<RegisterView> registerViewProvider,
      Provider<DeviceCreateRequest> deviceCreateRequestProvider) {
    // Only stores references; no interactor, view or request object exists until get() runs.
    this.module = module;
    this.registerInteractorProvider = registerInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.registerViewProvider = registerViewProvider;
    this.deviceCreateRequestProvider = deviceCreateRequestProvider;
  }

  @Override
  public RegisterPresenter get() {
    return provideInstance(module, registerInteractorProvider, userAccountInteractorProvider, registerViewProvider, deviceCreateRequestProvider);
  }

  public static RegisterPresenter provideInstance(RegisterModule module,
      Provider<RegisterInteractor> registerInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<RegisterView> registerViewProvider,
      Provider<DeviceCreateRequest> deviceCreateRequestProvider) {
    // Resolution follows argument order: register interactor, user account interactor, view, then
    // device request; if one provider throws, the later ones are never asked and no presenter is
    // built.
    return proxyProvidesRegisterPresenter(module, registerInteractorProvider.get(), userAccountInteractorProvider.get(), registerViewProvider.get(), deviceCreateRequestProvider.get());
  }

  public static RegisterModule_ProvidesRegisterPresenterFactory create(RegisterModule module,
      Provider<RegisterInteractor> registerInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<RegisterView> registerViewProvider,
      Provider<DeviceCreateRequest> deviceCreateRequestProvider) {
    // Static way to build the factory, taking the same arguments in the same order as the
    // constructor.
    return new RegisterModule_ProvidesRegisterPresenterFactory(module, registerInteractorProvider, userAccountInteractorProvider, registerViewProvider, deviceCreateRequestProvider);
  }

  public static RegisterPresenter proxyProvidesRegisterPresenter(RegisterModule instance,
      RegisterInteractor registerInteractor, UserAccountInteractor userAccountInteractor,
      RegisterView registerView, DeviceCreateRequest deviceCreateRequest) {
    // Fails with a NullPointerException and this message if the module returns null, so a caller
    // of get() never receives null.
    return Preconditions.checkNotNull(instance.providesRegisterPresenter(registerInteractor, userAccountInteractor, registerView, deviceCreateRequest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
