/*
 * Factory that a Dagger component uses to get ReportsHistoryPresenterImpl. On each get it resolves
 * the user account interactor and resource helper, and passes the interactor and EditText
 * providers on unresolved, matching the Provider parameters of provideReportsHistoryPresenterImpl.
 * It then rejects a null result from that module method.
 */
package za.co.immedia.alchemy.di;

import android.widget.EditText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.reports.ReportsHistoryPresenterImpl;
import za.co.immedia.alchemy.utils.ResourceHelper;

public final class AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory implements Factory<ReportsHistoryPresenterImpl> {
  private final AlchemyGloballabsModule module;

  /**
   * The provider itself is passed on to the module. Because the interactor takes the history
   * presenter as a listener, resolving it here would require the presenter first.
   */
  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  /**
   * Passed on unresolved, so the presenter decides when, and how often, to make an EditText.
   */
  private final Provider<EditText> editTextProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {  
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
    this.editTextProvider = editTextProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  @Override 
  public ReportsHistoryPresenterImpl get() {  
    // Each call builds a new presenter, since no result is cached.
    return provideInstance(module, globalLabsInteractorProvider, userAccountInteractorProvider, editTextProvider, resourceHelperProvider);
  }

  public static ReportsHistoryPresenterImpl provideInstance(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {  
    // Only the user account interactor and resource helper are resolved at this point; the other
    // two stay Providers.
    return proxyProvideReportsHistoryPresenterImpl(module, globalLabsInteractorProvider, userAccountInteractorProvider.get(), editTextProvider, resourceHelperProvider.get());
  }

  public static AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory create(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider, Provider<EditText> editTextProvider, Provider<ResourceHelper> resourceHelperProvider) {  
    // Used by the component to build the factory once, with its module and providers.
    return new AlchemyGloballabsModule_ProvideReportsHistoryPresenterImplFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider, editTextProvider, resourceHelperProvider);
  }

  public static ReportsHistoryPresenterImpl proxyProvideReportsHistoryPresenterImpl(AlchemyGloballabsModule instance, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, UserAccountInteractor userAccountInteractor, Provider<EditText> editTextProvider, ResourceHelper resourceHelper) {  
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideReportsHistoryPresenterImpl(globalLabsInteractorProvider, userAccountInteractor, editTextProvider, resourceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
