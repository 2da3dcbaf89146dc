/*
 * Produces an OtpPresenter from an OtpView, OtpInteractor, DeviceInteractor and
 * UserAccountInteractor, passed in that order to OtpModule.providesOtpPresenter. OtpModule also
 * has providesOtpInteractor and providesDeviceInteractor methods, but this factory gets those
 * interactors only through its providers and does not call those methods. get() passes the final
 * fields to provideInstance, which resolves every provider, and the proxy makes the module call
 * and rejects a null result. No presenter is stored, so each get() builds its result from scratch.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.DeviceInteractor;
import za.co.immedia.alchemy.interactors.interfaces.OtpInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.register.interfaces.OtpPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

public final class OtpModule_ProvidesOtpPresenterFactory implements Factory<OtpPresenter> {
  private final OtpModule module;

  /**
   * View the presenter is bound to; it is resolved first on every call.
   */
  private final Provider<OtpView> otpViewProvider;

  private final Provider<OtpInteractor> otpInteractorProvider;

  private final Provider<DeviceInteractor> deviceInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public OtpModule_ProvidesOtpPresenterFactory(
      OtpModule module,
      Provider<OtpView> otpViewProvider,
      Provider<OtpInteractor> otpInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.otpViewProvider = otpViewProvider;
    this.otpInteractorProvider = otpInteractorProvider;
    this.deviceInteractorProvider = deviceInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public OtpPresenter get() {
    // Same four providers on every call, since the fields are final; only what the providers
    // return can vary.
    return provideInstance(module, otpViewProvider, otpInteractorProvider, deviceInteractorProvider, userAccountInteractorProvider);
  }

  public static OtpPresenter provideInstance(OtpModule module,
      Provider<OtpView> otpViewProvider, Provider<OtpInteractor> otpInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Left-to-right evaluation fixes the lookup order: view, OTP interactor, device interactor,
    // user account interactor; null values from providers go to the module unchecked.
    return proxyProvidesOtpPresenter(module, otpViewProvider.get(), otpInteractorProvider.get(), deviceInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static OtpModule_ProvidesOtpPresenterFactory create(OtpModule module,
      Provider<OtpView> otpViewProvider, Provider<OtpInteractor> otpInteractorProvider,
      Provider<DeviceInteractor> deviceInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Static alternative to the constructor with the same arguments; no null checks are done here.
    return new OtpModule_ProvidesOtpPresenterFactory(module, otpViewProvider, otpInteractorProvider, deviceInteractorProvider, userAccountInteractorProvider);
  }

  public static OtpPresenter proxyProvidesOtpPresenter(OtpModule instance, OtpView otpView,
      OtpInteractor otpInteractor, DeviceInteractor deviceInteractor,
      UserAccountInteractor userAccountInteractor) {
    // A null return from providesOtpPresenter is reported as a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providesOtpPresenter(otpView, otpInteractor, deviceInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
