/*
 * Returns the DeviceCreateRequest yielded by the module's provideDeviceCreateRequest, with no
 * other dependencies.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;

/**
 * Dagger factory for the module's shared DeviceCreateRequest.
 */
public final class AlchemyModule_ProvideDeviceCreateRequestFactory implements Factory<DeviceCreateRequest> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideDeviceCreateRequestFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public DeviceCreateRequest get() {
    return provideInstance(module);
  }

  public static DeviceCreateRequest provideInstance(AlchemyModule module) {
    // No copy is made here: the object the module returns goes straight to the caller after the
    // null check.
    return proxyProvideDeviceCreateRequest(module);
  }

  public static AlchemyModule_ProvideDeviceCreateRequestFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideDeviceCreateRequestFactory(module);
  }

  /**
   * A null from the module throws a NullPointerException with the fixed message instead of
   * reaching the injection site.
   */
  public static DeviceCreateRequest proxyProvideDeviceCreateRequest(AlchemyModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceCreateRequest(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
