package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SupportModule;
import za.co.immedia.alchemy.ui.support.SupportActivity;

/**
 * The support screen's component. The capitalised method name is the committed one.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, SupportModule.class})
public interface SupportComponent {

    void Inject(SupportActivity activity);
}
