/*
 * Fills ChatGroupsTabsFragment's injected members from AlchemyModule and ChatGroupTabsModule. It
 * declares no scope, and the AlchemyComponent dependency must be supplied when building it.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ChatGroupTabsModule;
import za.co.immedia.alchemy.ui.chat.ChatGroupsTabsFragment;

/**
 * The Messages tab's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, ChatGroupTabsModule.class})
public interface ChatGroupTabsComponent {

    void inject(ChatGroupsTabsFragment chatGroupsTabsFragment);
}
