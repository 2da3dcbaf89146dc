/*
 * Each pop-up builds its own DaggerAlchemyComponent from the context passed to its constructor.
 * The tracker is therefore already set when a subclass constructor body runs, and that body can
 * use it.
 */
package za.co.immedia.alchemy.ui.base;

import android.content.Context;
import android.widget.PopupWindow;

import javax.inject.Inject;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Base of the app's pop-up windows: gives them the analytics tracker.
 */
public abstract class BasePopupWindow extends PopupWindow {

    @Inject
    protected AnalyticsTracker mAnalyticsTracker;

    public BasePopupWindow(Context context) {
        super(context);
        // Runs after super(context), which Java requires to come first; a new AlchemyModule wraps
        // the same context.
        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(context)).build().inject(this);
    }
}
