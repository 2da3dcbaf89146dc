/*
 * Each dialog fragment builds its own DaggerAlchemyComponent in onCreate, after the superclass
 * call. mAnalyticsTracker is therefore unset until then, and subclasses can use it only after
 * calling super.onCreate.
 */
package za.co.immedia.alchemy.ui.base;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import za.co.immedia.alchemy.di.AlchemyModule;
import za.co.immedia.alchemy.di.interfaces.DaggerAlchemyComponent;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Base of the app's dialog fragments: gives them the analytics tracker.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Inject
    protected AnalyticsTracker mAnalyticsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance gets a new component and a new AlchemyModule wrapping the fragment's
        // context at that moment.
        DaggerAlchemyComponent.builder().alchemyModule(new AlchemyModule(getContext())).build().inject(this);
    }
}
