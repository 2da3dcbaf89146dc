/*
 * Factory that a Dagger component uses to get the patient list presenter. Each get call resolves
 * the interactor and user account interactor from their providers, passes them to
 * providePatientListPresenter on the stored module, and rejects a null result.
 */
package za.co.immedia.alchemy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.patients.interfaces.PatientListPresenter;

public final class AlchemyGloballabsModule_ProvidePatientListPresenterFactory implements Factory<PatientListPresenter> {
  private final AlchemyGloballabsModule module;

  private final Provider<GlobalLabsInteractor> globalLabsInteractorProvider;

  private final Provider<UserAccountInteractor> userAccountInteractorProvider;

  public AlchemyGloballabsModule_ProvidePatientListPresenterFactory(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {  
    this.module = module;
    this.globalLabsInteractorProvider = globalLabsInteractorProvider;
    this.userAccountInteractorProvider = userAccountInteractorProvider;
  }

  @Override 
  public PatientListPresenter get() {  
    // Nothing is cached, so every get makes the module build a new presenter.
    return provideInstance(module, globalLabsInteractorProvider, userAccountInteractorProvider);
  }

  public static PatientListPresenter provideInstance(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {  
    // Both providers are resolved here, so the interactor and its own dependencies are built
    // before the presenter.
    return proxyProvidePatientListPresenter(module, globalLabsInteractorProvider.get(), userAccountInteractorProvider.get());
  }

  public static AlchemyGloballabsModule_ProvidePatientListPresenterFactory create(AlchemyGloballabsModule module, Provider<GlobalLabsInteractor> globalLabsInteractorProvider, Provider<UserAccountInteractor> userAccountInteractorProvider) {  
    // Used by the component to build this factory with its module and providers.
    return new AlchemyGloballabsModule_ProvidePatientListPresenterFactory(module, globalLabsInteractorProvider, userAccountInteractorProvider);
  }

  public static PatientListPresenter proxyProvidePatientListPresenter(AlchemyGloballabsModule instance, GlobalLabsInteractor globalLabsInteractor, UserAccountInteractor mUserAccountInteractor) {  
    // The module method's result must not be null, or checkNotNull throws with this message.
    return Preconditions.checkNotNull(instance.providePatientListPresenter(globalLabsInteractor, mUserAccountInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
