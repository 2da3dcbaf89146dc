/*
 * Fills the injected members of the report-content and safety activities from AlchemyModule and
 * ContentModerationModule, so both screens share one module set. An AlchemyComponent instance is
 * required as its dependency when the component is built.
 */
package za.co.immedia.alchemy.di.interfaces;

import dagger.Component;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.ContentModerationModule;
import za.co.immedia.alchemy.ui.contentmoderation.ReportContentActivity;
import za.co.immedia.alchemy.ui.contentmoderation.SafetyActivity;

@Component(dependencies = AlchemyComponent.class, modules = {AlchemyModule.class, ContentModerationModule.class})
public interface ContentModerationComponent {

    void inject(ReportContentActivity instance);

    void inject(SafetyActivity instance);
}
