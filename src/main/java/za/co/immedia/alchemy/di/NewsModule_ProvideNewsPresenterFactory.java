/*
 * Supplies a NewsPresenter by resolving a NewsView, NewsInteractor, SharedPreferences and Gson
 * from providers and passing them, in that order, to NewsModule.provideNewsPresenter. The path
 * get() → provideInstance → proxyProvideNewsPresenter splits provider lookup from the module call,
 * so code that already has the four values can call the proxy alone. Only the module and providers
 * are kept, in final fields set once by the constructor or create(). Each get() returns whatever
 * the module method returns for that call.
 */
package za.co.immedia.alchemy.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.NewsInteractor;
import za.co.immedia.alchemy.ui.news.interfaces.NewsPresenter;
import za.co.immedia.alchemy.ui.news.interfaces.NewsView;

public final class NewsModule_ProvideNewsPresenterFactory implements Factory<NewsPresenter> {
  private final NewsModule module;

  private final Provider<NewsView> newsViewProvider;

  private final Provider<NewsInteractor> newsInteractorProvider;

  /**
   * Supplies the Android SharedPreferences handed to the presenter; whether the same object comes
   * back each time is decided by the provider, not by this class.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public NewsModule_ProvideNewsPresenterFactory(
      NewsModule module,
      Provider<NewsView> newsViewProvider,
      Provider<NewsInteractor> newsInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.newsViewProvider = newsViewProvider;
    this.newsInteractorProvider = newsInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NewsPresenter get() {
    // Nothing is memoised, so each call repeats the full lookup and the module call.
    return provideInstance(module, newsViewProvider, newsInteractorProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static NewsPresenter provideInstance(NewsModule module,
      Provider<NewsView> newsViewProvider, Provider<NewsInteractor> newsInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider) {
    // All four values are resolved before the module runs; a null from a provider is passed on
    // unchecked, because only the module's return value is tested.
    return proxyProvideNewsPresenter(module, newsViewProvider.get(), newsInteractorProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get());
  }

  public static NewsModule_ProvideNewsPresenterFactory create(
      NewsModule module,
      Provider<NewsView> newsViewProvider,
      Provider<NewsInteractor> newsInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new NewsModule_ProvideNewsPresenterFactory(module, newsViewProvider, newsInteractorProvider, sharedPreferencesProvider, gsonProvider);
  }

  public static NewsPresenter proxyProvideNewsPresenter(NewsModule instance,
      NewsView newsView, NewsInteractor newsInteractor, SharedPreferences preferences,
      Gson gson) {
    // A null from provideNewsPresenter becomes a NullPointerException carrying this message
    // instead of a null presenter.
    return Preconditions.checkNotNull(instance.provideNewsPresenter(newsView, newsInteractor, preferences, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
