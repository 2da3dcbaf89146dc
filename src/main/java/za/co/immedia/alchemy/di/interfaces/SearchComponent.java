/*
 * Dagger component that injects SearchFragment from AlchemyModule, SearchModule and the bindings
 * its AlchemyComponent dependency exposes.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.SearchModule;
import za.co.immedia.alchemy.ui.search.SearchFragment;

/**
 * The search screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, SearchModule.class})
public interface SearchComponent {

    void inject(SearchFragment searchFragment);
}
