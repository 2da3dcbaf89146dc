/*
 * Dagger component that injects PodcastFragment from AlchemyModule, PodcastModule and whatever the
 * AlchemyComponent dependency passed in at build time exposes.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.PodcastModule;
import za.co.immedia.alchemy.ui.podcast.PodcastFragment;

/**
 * The podcast screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, PodcastModule.class})
public interface PodcastComponent {

    void inject(PodcastFragment podcastFragment);
}
