/*
 * Builds a ReportDetailPresenterImpl, a concrete class rather than an interface, from a
 * GlobalLabsInteractor, a UserAccountInteractor, an EditText and a ResourceHelper. Unlike a plain
 * factory, only the UserAccountInteractor and ResourceHelper are resolved before the call; the
 * GlobalLabsInteractor and EditText providers are passed through unresolved to
 * ReportsModule.provideReportDetailPresenterImpl, so the module decides when and how often to
 * request them. get() delegates to provideInstance, which calls the static proxy, where the
 * module's result is checked for null.
 */
package za.co.immedia.alchemy.di;

import android.widget.EditText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportDetailPresenterImpl;
import za.co.immedia.alchemy.utils.ResourceHelper;

public final class ReportsModule_ProvideReportDetailPresenterImplFactory implements Factory<ReportDetailPresenterImpl> {
  /**
   * Module whose provideReportDetailPresenterImpl accepts two providers and two resolved values.
   */
  private final ReportsModule module;

  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Kept as a provider and forwarded as one, so an EditText is obtained only if and when the
   * module or presenter calls get() on it.
   */
  private final Provider<EditText> editTextProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public ReportsModule_ProvideReportDetailPresenterImplFactory(ReportsModule module,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Stores all four providers without resolving any of them.
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.editTextProvider = editTextProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public ReportDetailPresenterImpl get() {
    return provideInstance(module, globalLabsInteractorProvider, userAccountInteractorProvider, editTextProvider, resourceHelperProvider);
  }

  public static ReportDetailPresenterImpl provideInstance(ReportsModule module,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Only two providers are called here, user account interactor before resource helper; the
    // other two reach the module untouched, so an exception from them cannot occur at this point.
    return proxyProvideReportDetailPresenterImpl(module, globalLabsInteractorProvider, userAccountInteractorProvider.get(), editTextProvider, resourceHelperProvider.get());
  }

  public static ReportsModule_ProvideReportDetailPresenterImplFactory create(ReportsModule module,
      Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      Provider<UserAccountInteractor> userAccountInteractorProvider,
      Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Static equivalent of the constructor with the same four providers.
    return new ReportsModule_ProvideReportDetailPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider, editTextProvider, resourceHelperProvider);
  }

  public static ReportDetailPresenterImpl proxyProvideReportDetailPresenterImpl(
      ReportsModule instance, Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
      UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider,
      ResourceHelper resourceHelper) {
    // The module receives Provider objects for the interactor and the EditText; a null presenter
    // from it raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideReportDetailPresenterImpl(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
