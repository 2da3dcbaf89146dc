/*
 * Fills the three @Inject fields of AlchemyUpdatePushTokenService from Dagger providers.
 * injectMembers takes one value from each provider and passes it to a static setter that assigns
 * the field directly, which works because the fields are package-private and this class shares
 * their package. The fields must be set before onStartCommand runs, since it reads the user
 * account interactor straight away.
 */
package za.co.immedia.alchemy.service.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.network.NetworkManager;

public final class AlchemyUpdatePushTokenService_MembersInjector
    implements MembersInjector<AlchemyUpdatePushTokenService> {
  private final Provider<NetworkManager> mNetworkManagerProvider;

  private final Provider<UserAccountInteractor> mUserAccountInteractorProvider;

  /**
   * Whether get() gives a fresh CompositeSubscription or a shared one depends on how the provider
   * is bound; the service unsubscribes whatever it receives in onDestroy.
   */
  private final Provider<CompositeSubscription> mCompositeSubscriptionProvider;

  public AlchemyUpdatePushTokenService_MembersInjector(
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    this.mUserAccountInteractorProvider = mUserAccountInteractorProvider;
    this.mCompositeSubscriptionProvider = mCompositeSubscriptionProvider;
  }

  /**
   * Same as the constructor. The arguments must be passed in the constructor's order.
   */
  public static MembersInjector<AlchemyUpdatePushTokenService> create(
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<UserAccountInteractor> mUserAccountInteractorProvider,
      Provider<CompositeSubscription> mCompositeSubscriptionProvider) {
    return new AlchemyUpdatePushTokenService_MembersInjector(
        mNetworkManagerProvider, mUserAccountInteractorProvider, mCompositeSubscriptionProvider);
  }

  /**
   * Each provider's get() is called once per injection, in declaration order.
   */
  @Override
  public void injectMembers(AlchemyUpdatePushTokenService instance) {
    // The order only fixes the order of the get() calls; no setter reads another field.
    injectMNetworkManager(instance, mNetworkManagerProvider.get());
    injectMUserAccountInteractor(instance, mUserAccountInteractorProvider.get());
    injectMCompositeSubscription(instance, mCompositeSubscriptionProvider.get());
  }

  /**
   * Static setters allow a single field to be set without building the whole injector.
   */
  public static void injectMNetworkManager(
      AlchemyUpdatePushTokenService instance, NetworkManager mNetworkManager) {
    instance.mNetworkManager = mNetworkManager;
  }

  public static void injectMUserAccountInteractor(
      AlchemyUpdatePushTokenService instance, UserAccountInteractor mUserAccountInteractor) {
    instance.mUserAccountInteractor = mUserAccountInteractor;
  }

  public static void injectMCompositeSubscription(
      AlchemyUpdatePushTokenService instance, CompositeSubscription mCompositeSubscription) {
    instance.mCompositeSubscription = mCompositeSubscription;
  }
}
