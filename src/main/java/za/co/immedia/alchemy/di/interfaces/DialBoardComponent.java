/*
 * Dagger component that fills a DialBoardFragment's injected members from AlchemyModule and
 * DialBoardModule, plus the bindings exposed by the AlchemyComponent it must be built with.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.DialBoardModule;
import za.co.immedia.alchemy.ui.dialboard.DialBoardFragment;

/**
 * The dial board screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, DialBoardModule.class})
public interface DialBoardComponent {

    void inject(DialBoardFragment dialBoardFragment);
}
