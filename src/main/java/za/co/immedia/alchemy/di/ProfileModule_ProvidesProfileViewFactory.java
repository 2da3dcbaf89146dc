/*
 * Returns the view a ProfileModule was built with. get() delegates to the static provideInstance,
 * which calls proxyProvidesProfileView, which calls providesProfileView. The module returns its
 * field directly, so each call yields the same object. A null view fails in checkNotNull with a
 * NullPointerException rather than being injected.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.ui.settings.interfaces.ProfileView;

/**
 * Dagger factory for the profile screen's view.
 */
public final class ProfileModule_ProvidesProfileViewFactory implements Factory<ProfileView> {
  private final ProfileModule module;

  public ProfileModule_ProvidesProfileViewFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileView get() {
    return provideInstance(module);
  }

  public static ProfileView provideInstance(ProfileModule module) {
    return proxyProvidesProfileView(module);
  }

  public static ProfileModule_ProvidesProfileViewFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesProfileViewFactory(module);
  }

  public static ProfileView proxyProvidesProfileView(ProfileModule instance) {
    return Preconditions.checkNotNull(instance.providesProfileView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
