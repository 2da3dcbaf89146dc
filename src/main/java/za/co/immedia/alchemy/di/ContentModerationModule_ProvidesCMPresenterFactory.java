/*
 * Supplies a CMPresenter by resolving a CMView, a CMInteractor and a UserAccountInteractor and
 * passing them to the providesCMPresenter method of the held ContentModerationModule. An instance
 * keeps the module and the three providers. Each get() resolves them through provideInstance and
 * then builds through the static proxy, which refuses a null presenter.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;

public final class ContentModerationModule_ProvidesCMPresenterFactory implements Factory<CMPresenter> {
  /**
   * This is the receiver for every build, and it is not checked here. A null module only surfaces
   * when get() calls providesCMPresenter.
   */
  private final ContentModerationModule module;

  /**
   * Held as a provider rather than a value, so each get() asks for a fresh lookup of the view.
   */
  private final Provider<CMView> cmViewProvider;

  private final Provider<CMInteractor> cmInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public ContentModerationModule_ProvidesCMPresenterFactory(ContentModerationModule module,
      Provider<CMView> cmViewProvider, Provider<CMInteractor> cmInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    this.module = module;
    this.cmViewProvider = cmViewProvider;
    this.cmInteractorProvider = cmInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override
  public CMPresenter get() {
    return provideInstance(module, cmViewProvider, cmInteractorProvider, userAccountInteractorProvider);
  }

  public static CMPresenter provideInstance(ContentModerationModule module,
      Provider<CMView> cmViewProvider, Provider<CMInteractor> cmInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // The resolution order is view, CMInteractor, then UserAccountInteractor. An exception from
    // one provider stops the later ones from being called.
    return proxyProvidesCMPresenter(module, cmViewProvider.get(), cmInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static ContentModerationModule_ProvidesCMPresenterFactory create(
      ContentModerationModule module, Provider<CMView> cmViewProvider,
      Provider<CMInteractor> cmInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider) {
    // Equivalent to the constructor; it wires the factory without resolving anything.
    return new ContentModerationModule_ProvidesCMPresenterFactory(module, cmViewProvider, cmInteractorProvider, userAccountInteractorProvider);
  }

  public static CMPresenter proxyProvidesCMPresenter(ContentModerationModule instance,
      CMView cmView, CMInteractor cmInteractor,
      UserAccountInteractor userAccountInteractor) {
    // The module's return value passes through Preconditions.checkNotNull, so a null presenter
    // becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(instance.providesCMPresenter(cmView, cmInteractor, userAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
