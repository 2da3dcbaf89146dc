/*
 * Dagger component that injects TandCFragment from AlchemyModule, TandCModule and the bindings
 * exposed by the AlchemyComponent supplied when it is built.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.TandCModule;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCFragment;

/**
 * The chat terms screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, TandCModule.class})
public interface TandCComponent {

    void inject(TandCFragment tandCFragment);
}
