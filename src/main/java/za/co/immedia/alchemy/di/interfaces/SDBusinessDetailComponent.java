/*
 * Dagger component scoped with @PerFragment, so bindings carrying that scope are created once for
 * each component instance. It injects SDBusinessDetailFragment from SDBusinessDetailModule,
 * AlchemyModule and the AlchemyComponent dependency.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PerFragment;
import za.co.immedia.alchemy.di.SDBusinessDetailModule;
import za.co.immedia.alchemy.ui.services.details.SDBusinessDetailFragment;

/**
 * The service directory's business detail screen's component.
 */
@PerFragment
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, SDBusinessDetailModule.class})
public interface SDBusinessDetailComponent {

    void inject(SDBusinessDetailFragment fragment);
}
