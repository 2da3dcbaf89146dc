/*
 * Creates a DialBoardPresenterImpl by resolving a DialBoardView, a DialBoardInteractor and a
 * UserAccountInteractor and handing them to the held DialBoardModule's provideDialBoardPresenter
 * method. The factory stores the module and providers. get() delegates to the static
 * provideInstance, which calls each provider once per build. The static proxy then invokes the
 * module and rejects a null return.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.DialBoardInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardPresenterImpl;
import za.co.immedia.alchemy.ui.dialboard.interfaces.DialBoardView;

/**
 * The binding is keyed to DialBoardPresenterImpl exactly as named. An injection point asking for a
 * different presenter type is not served by this factory.
 */
public final class DialBoardModule_ProvideDialBoardPresenterFactory implements Factory<DialBoardPresenterImpl> {
  /**
   * The module whose provideDialBoardPresenter builds the result. It is dereferenced on every
   * get(), so it must be non-null by then.
   */
  private final DialBoardModule module;

  /**
   * Providers are kept unresolved, so every get() repeats the lookup for the view and both
   * interactors.
   */
  private final Provider<DialBoardView> dialBoardViewProvider;

  private final Provider<DialBoardInteractor> dialBoardInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public DialBoardModule_ProvideDialBoardPresenterFactory(DialBoardModule module,
      Provider<DialBoardView> dialBoardViewProvider,
      Provider<DialBoardInteractor> dialBoardInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.dialBoardViewProvider = dialBoardViewProvider;
    this.dialBoardInteractorProvider = dialBoardInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public DialBoardPresenterImpl get() {
    return provideInstance(module, dialBoardViewProvider, dialBoardInteractorProvider, userAccountInteractorProvider);
  }

  public static DialBoardPresenterImpl provideInstance(DialBoardModule module,
      Provider<DialBoardView> dialBoardViewProvider,
      Provider<DialBoardInteractor> dialBoardInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // The providers are called in argument order: view, DialBoardInteractor, then
    // UserAccountInteractor. A throwing provider ends the build before the module is called.
    return proxyProvideDialBoardPresenter(module, dialBoardViewProvider.get(), dialBoardInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static DialBoardModule_ProvideDialBoardPresenterFactory create(DialBoardModule module,
      Provider<DialBoardView> dialBoardViewProvider,
      Provider<DialBoardInteractor> dialBoardInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Only captures its arguments; it resolves nothing.
    return new DialBoardModule_ProvideDialBoardPresenterFactory(module, dialBoardViewProvider, dialBoardInteractorProvider, userAccountInteractorProvider);
  }

  public static DialBoardPresenterImpl proxyProvideDialBoardPresenter(DialBoardModule instance,
      DialBoardView dialBoardView, DialBoardInteractor dialBoardInteractor,
      UserAccountInteractor userAccountInteractor) {
    // This path can be used with concrete objects and no providers. A null from the module makes
    // Preconditions.checkNotNull throw a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDialBoardPresenter(dialBoardView, dialBoardInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
