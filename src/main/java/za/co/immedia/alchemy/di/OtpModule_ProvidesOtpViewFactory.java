/*
 * Supplies the OtpView held by an OtpModule. get() goes through the static provideInstance and
 * proxy methods to the module's providesOtpView. checkNotNull turns a null view into a
 * NullPointerException carrying the message below instead of returning null.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.register.interfaces.OtpView;

/**
 * Dagger factory for the one-time code screen's view.
 */
public final class OtpModule_ProvidesOtpViewFactory implements Factory<OtpView> {
  private final OtpModule module;

  public OtpModule_ProvidesOtpViewFactory(OtpModule module) {
    this.module = module;
  }

  @Override
  public OtpView get() {
    return provideInstance(module);
  }

  public static OtpView provideInstance(OtpModule module) {
    return proxyProvidesOtpView(module);
  }

  public static OtpModule_ProvidesOtpViewFactory create(OtpModule module) {
    return new OtpModule_ProvidesOtpViewFactory(module);
  }

  public static OtpView proxyProvidesOtpView(OtpModule instance) {
    return Preconditions.checkNotNull(instance.providesOtpView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
