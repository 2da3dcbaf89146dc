/*
 * Builds a FirebaseNetworkManager by handing the module's provideFirebaseNetworkManager two
 * Provider objects, for FirebaseInstanceId and SmsRetrieverClient, rather than resolved values.
 * Unlike most factories here, provideInstance calls get() on neither provider, so building the
 * manager does not itself fetch either object. The module decides when that happens. The proxy
 * then checks the module's result for null.
 */
package za.co.immedia.alchemy.di;

import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.firebase.iid.FirebaseInstanceId;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import za.co.immedia.alchemy.network.FirebaseNetworkManager;

/**
 * Dagger factory for FirebaseNetworkManager; the module receives the providers themselves.
 */
public final class AlchemyModule_ProvideFirebaseNetworkManagerFactory implements Factory<FirebaseNetworkManager> {
  private final AlchemyModule module;

  /**
   * Forwarded unresolved into the module; this class never calls its get().
   */
  private final Provider<FirebaseInstanceId> firebaseInstanceIdProviderProvider;

  /**
   * Treated like the instance id provider: passed through and never resolved here.
   */
  private final Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider;

  public AlchemyModule_ProvideFirebaseNetworkManagerFactory(AlchemyModule module, Provider<FirebaseInstanceId> firebaseInstanceIdProviderProvider, Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider) {
    this.module = module;
    this.firebaseInstanceIdProviderProvider = firebaseInstanceIdProviderProvider;
    this.smsRetrieverClientProviderProvider = smsRetrieverClientProviderProvider;
  }

  @Override
  public FirebaseNetworkManager get() {
    return provideInstance(module, firebaseInstanceIdProviderProvider, smsRetrieverClientProviderProvider);
  }

  public static FirebaseNetworkManager provideInstance(AlchemyModule module, Provider<FirebaseInstanceId> firebaseInstanceIdProviderProvider, Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider) {
    // There are no get() calls here: the two providers are passed by position, instance id first
    // and SMS retriever client second, matching the module method's parameters.
    return proxyProvideFirebaseNetworkManager(module, firebaseInstanceIdProviderProvider, smsRetrieverClientProviderProvider);
  }

  public static AlchemyModule_ProvideFirebaseNetworkManagerFactory create(AlchemyModule module, Provider<FirebaseInstanceId> firebaseInstanceIdProviderProvider, Provider<SmsRetrieverClient> smsRetrieverClientProviderProvider) {
    return new AlchemyModule_ProvideFirebaseNetworkManagerFactory(module, firebaseInstanceIdProviderProvider, smsRetrieverClientProviderProvider);
  }

  public static FirebaseNetworkManager proxyProvideFirebaseNetworkManager(AlchemyModule instance, Provider<FirebaseInstanceId> firebaseInstanceIdProvider, Provider<SmsRetrieverClient> smsRetrieverClientProvider) {
    return Preconditions.checkNotNull(instance.provideFirebaseNetworkManager(firebaseInstanceIdProvider, smsRetrieverClientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
