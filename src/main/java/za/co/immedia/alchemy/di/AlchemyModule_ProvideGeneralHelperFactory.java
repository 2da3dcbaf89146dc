/*
 * Supplies a GeneralHelper from the module's provideGeneralHelper, with no dependencies of its
 * own. Its type is the argument the DialogHelper factory resolves.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import za.co.immedia.alchemy.utils.GeneralHelper;

/**
 * Dagger factory for GeneralHelper.
 */
public final class AlchemyModule_ProvideGeneralHelperFactory implements Factory<GeneralHelper> {
  private final AlchemyModule module;

  public AlchemyModule_ProvideGeneralHelperFactory(AlchemyModule module) {
    this.module = module;
  }

  @Override
  public GeneralHelper get() {
    return provideInstance(module);
  }

  public static GeneralHelper provideInstance(AlchemyModule module) {
    return proxyProvideGeneralHelper(module);
  }

  public static AlchemyModule_ProvideGeneralHelperFactory create(AlchemyModule module) {
    return new AlchemyModule_ProvideGeneralHelperFactory(module);
  }

  public static GeneralHelper proxyProvideGeneralHelper(AlchemyModule instance) {
    // A null GeneralHelper from the module throws here, before any dependent such as
    // provideDialogHelper can receive it.
    return Preconditions.checkNotNull(instance.provideGeneralHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
