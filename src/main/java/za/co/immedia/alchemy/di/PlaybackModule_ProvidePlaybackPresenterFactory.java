/*
 * Supplies a PlaybackPresenter on request by taking a PlaybackView and a PlaybackInteractor from
 * their providers and passing both to PlaybackModule.providePlaybackPresenter. The instance get()
 * hands its stored providers to the static provideInstance, which resolves them and calls the
 * static proxy method, where the module's result is checked for null. No presenter is cached here,
 * so every get() resolves both providers again and invokes the module method again.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.PlaybackInteractor;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackPresenter;
import za.co.immedia.alchemy.ui.playback.interfaces.PlaybackView;

public final class PlaybackModule_ProvidePlaybackPresenterFactory implements Factory<PlaybackPresenter> {
  /**
   * Module whose providePlaybackPresenter does the actual building; the same instance serves every
   * get() call.
   */
  private final PlaybackModule module;

  private final Provider<PlaybackView> playbackViewProvider;

  private final Provider<PlaybackInteractor> playbackInteractorProvider;

  public PlaybackModule_ProvidePlaybackPresenterFactory(PlaybackModule module,
      Provider<PlaybackView> playbackViewProvider, Provider<PlaybackInteractor> playbackInteractorProvider) {
    // Only stores the providers; nothing is resolved until get() runs, so building the factory
    // creates no view or interactor.
    this.module = module;
    this.playbackViewProvider = playbackViewProvider;
    this.playbackInteractorProvider = playbackInteractorProvider;
  }

  @Override
  public PlaybackPresenter get() {
    return provideInstance(module, playbackViewProvider, playbackInteractorProvider);
  }

  public static PlaybackPresenter provideInstance(PlaybackModule module,
      Provider<PlaybackView> playbackViewProvider, Provider<PlaybackInteractor> playbackInteractorProvider) {
    // Java evaluates arguments left to right, so the view is requested before the interactor, and
    // if the view provider throws the interactor provider is never called.
    return proxyProvidePlaybackPresenter(module, playbackViewProvider.get(), playbackInteractorProvider.get());
  }

  public static PlaybackModule_ProvidePlaybackPresenterFactory create(PlaybackModule module,
      Provider<PlaybackView> playbackViewProvider, Provider<PlaybackInteractor> playbackInteractorProvider) {
    return new PlaybackModule_ProvidePlaybackPresenterFactory(module, playbackViewProvider, playbackInteractorProvider);
  }

  public static PlaybackPresenter proxyProvidePlaybackPresenter(PlaybackModule instance,
      PlaybackView playbackView, PlaybackInteractor playbackInteractor) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.providePlaybackPresenter(playbackView, playbackInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
