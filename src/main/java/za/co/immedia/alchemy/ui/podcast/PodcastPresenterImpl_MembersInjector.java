package za.co.immedia.alchemy.ui.podcast;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastPresenterImpl_MembersInjector
    implements MembersInjector<PodcastPresenterImpl> {
  private final Provider<Gson> mGsonProvider;

  public PodcastPresenterImpl_MembersInjector(Provider<Gson> mGsonProvider) {
    this.mGsonProvider = mGsonProvider;
  }

  /**
   * Same as the constructor.
   */
  public static MembersInjector<PodcastPresenterImpl> create(Provider<Gson> mGsonProvider) {
    return new PodcastPresenterImpl_MembersInjector(mGsonProvider);
  }

  /**
   * The provider's get() is called once per injection.
   */
  @Override
  public void injectMembers(PodcastPresenterImpl instance) {
    injectMGson(instance, mGsonProvider.get());
  }

  /**
   * Static setter allows the field to be set without building the whole injector.
   */
  public static void injectMGson(PodcastPresenterImpl instance, Gson mGson) {
    instance.mGson = mGson;
  }
}
