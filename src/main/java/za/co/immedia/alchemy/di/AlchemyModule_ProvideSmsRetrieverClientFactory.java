/*
 * Provides the SmsRetrieverClient made by the module's no-argument provideSmsRetrieverClient. It
 * needs no other binding, so get() is a straight chain through provideInstance and the
 * null-checking proxy.
 */
package za.co.immedia.alchemy.di;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the SmsRetrieverClient.
 */
public final class AlchemyModule_ProvideSmsRetrieverClientFactory implements Factory<SmsRetrieverClient> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideSmsRetrieverClientFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public SmsRetrieverClient get() {
    return provideInstance(module);
  }

  public static SmsRetrieverClient provideInstance(AlchemyModule module) {
    return proxyProvideSmsRetrieverClient(module);
  }

  public static AlchemyModule_ProvideSmsRetrieverClientFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideSmsRetrieverClientFactory(module);
  }

  public static SmsRetrieverClient proxyProvideSmsRetrieverClient(AlchemyModule instance) {
    // The client is whatever the module builds on this call. This factory holds no copy, so each
    // repeated get() reaches the module again.
    return Preconditions.checkNotNull(instance.provideSmsRetrieverClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
