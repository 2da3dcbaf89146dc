/*
 * Builds a ReportsPresenterImpl for Dagger by calling
 * AlchemyGloballabsModule.provideReportsPresenterImpl with its four dependencies. get() routes
 * through provideInstance, which resolves the user account interactor and resource helper from
 * their providers on every call. It hands the GlobalLabs interactor and EditText providers through
 * unresolved, so the presenter can fetch those itself later. create() only wraps the constructor,
 * and proxyProvideReportsPresenterImpl rejects a null result from the module.
 */
package za.co.immedia.alchemy.di;

import android.widget.EditText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportsPresenterImpl;
import za.co.immedia.alchemy.utils.ResourceHelper;

public final class AlchemyGloballabsModule_ProvideReportsPresenterImplFactory implements Factory<ReportsPresenterImpl> {
  /**
   * Module whose provideReportsPresenterImpl does the actual construction; stored so each get()
   * can call it again.
   */
  private final AlchemyGloballabsModule module;

  /**
   * Kept as a provider and passed through as is; this factory never calls get() on it.
   */
  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  /**
   * Unwrapped with get() each time a presenter is built.
   */
  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  private final Provider<EditText> editTextProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public AlchemyGloballabsModule_ProvideReportsPresenterImplFactory(AlchemyGloballabsModule module,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.editTextProvider = editTextProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public ReportsPresenterImpl get() {
    return provideInstance(module, globalLabsInteractorProvider, userAccountInteractorProvider, editTextProvider, resourceHelperProvider);
  }

  public static ReportsPresenterImpl provideInstance(AlchemyGloballabsModule module,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Only two of the four providers are unwrapped here, matching the module method's parameter
    // types: it takes a UserAccountInteractor and a ResourceHelper as values and the other two as
    // providers.
    return proxyProvideReportsPresenterImpl(module, globalLabsInteractorProvider, userAccountInteractorProvider.get(), editTextProvider, resourceHelperProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsPresenterImplFactory create(AlchemyGloballabsModule module,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new AlchemyGloballabsModule_ProvideReportsPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider, editTextProvider, resourceHelperProvider);
  }

  public static ReportsPresenterImpl proxyProvideReportsPresenterImpl(AlchemyGloballabsModule instance,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor,
      Provider<EditText> editTextProvider, ResourceHelper resourceHelper) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(instance.provideReportsPresenterImpl(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
