/*
 * Builds a ReportDetailPresenterImpl through the module's provideReportDetailPresenterImpl, which
 * takes four dependencies. UserAccountInteractor and ResourceHelper are resolved on every get().
 * The GlobalLabsInteractor and EditText are handed over as Provider objects, so the module decides
 * when, or whether, to call get() on them. A null result from the module makes
 * Preconditions.checkNotNull throw a NullPointerException with the fixed message.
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

/**
 * Dagger factory for the report detail presenter; the interactor and EditText go through as providers.
 */
public final class AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory implements Factory<ReportDetailPresenterImpl> {
  private final AlchemyGloballabsModule module;

  /**
   * This class never resolves this provider; the module receives the Provider itself.
   */
  private final Provider<GlobalLabsInteractor> globalLabsInteractorProviderProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Like the interactor provider, this is forwarded as a Provider rather than as an EditText
   * value.
   */
  private final Provider<EditText> editTextProviderProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProviderProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<EditText> editTextProviderProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.module = module;
    this.globalLabsInteractorProviderProvider = globalLabsInteractorProviderProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.editTextProviderProvider = editTextProviderProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override
  public ReportDetailPresenterImpl get() {
    return provideInstance(module, globalLabsInteractorProviderProvider, userAccountInteractorProvider, editTextProviderProvider, resourceHelperProvider);
  }

  public static ReportDetailPresenterImpl provideInstance(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProviderProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<EditText> editTextProviderProvider, Provider<ResourceHelper> resourceHelperProvider) {
    // Argument order matches the module signature: interactor provider, resolved
    // UserAccountInteractor, EditText provider, resolved ResourceHelper. The two get() calls run
    // left to right, so if the user account provider throws, the resource helper is never
    // requested and the module is not called.
    return proxyProvideReportDetailPresenterImpl(module, globalLabsInteractorProviderProvider, userAccountInteractorProvider.get(), editTextProviderProvider, resourceHelperProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory create(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProviderProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<EditText> editTextProviderProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new AlchemyGloballabsModule_ProvideReportDetailPresenterImplFactory(module, globalLabsInteractorProviderProvider, userAccountInteractorProvider, editTextProviderProvider, resourceHelperProvider);
  }

  /**
   * Callers can use this static method without a factory instance by passing a module and ready
   * values for the two resolved arguments.
   */
  public static ReportDetailPresenterImpl proxyProvideReportDetailPresenterImpl(AlchemyGloballabsModule instance, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider, ResourceHelper resourceHelper) {
    return Preconditions.checkNotNull(instance.provideReportDetailPresenterImpl(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
