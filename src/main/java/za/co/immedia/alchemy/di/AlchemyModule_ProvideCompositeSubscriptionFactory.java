/*
 * Supplies a CompositeSubscription from the module's provideCompositeSubscription and takes no
 * dependencies. This is the type the GlobalLabs interactor factory forwards as a Provider rather
 * than as a value.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import rx.subscriptions.CompositeSubscription;

/**
 * Dagger factory for a new CompositeSubscription on each get().
 */
public final class AlchemyModule_ProvideCompositeSubscriptionFactory implements Factory<CompositeSubscription> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideCompositeSubscriptionFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public CompositeSubscription get() {
    return provideInstance(module);
  }

  public static CompositeSubscription provideInstance(AlchemyModule module) {
    // Nothing here caches, so whether callers share one subscription container is decided by the
    // module method or the component's binding.
    return proxyProvideCompositeSubscription(module);
  }

  public static AlchemyModule_ProvideCompositeSubscriptionFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideCompositeSubscriptionFactory(module);
  }

  public static CompositeSubscription proxyProvideCompositeSubscription(AlchemyModule instance) {
    return Preconditions.checkNotNull(instance.provideCompositeSubscription(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
