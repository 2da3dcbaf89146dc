/*
 * Dagger component that injects VideoPlaybackActivity from AlchemyModule, VideoPlaybackModule and
 * the bindings exposed by the AlchemyComponent dependency given at build time.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.VideoPlaybackModule;
import za.co.immedia.alchemy.ui.video.VideoPlaybackActivity;

/**
 * The video player screen's component.
 */
@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, VideoPlaybackModule.class})
public interface VideoPlaybackComponent {

    void inject(VideoPlaybackActivity videoPlaybackActivity);
}
