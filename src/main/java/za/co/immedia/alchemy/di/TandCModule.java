/*
 * Supplies the chat terms and conditions screen from a view and a Context that the caller passes
 * in. The interactor is built from that stored Context rather than from the graph's. The presenter
 * combines the view, that interactor and the UserAccountInteractor from the parent graph. Every
 * binding is unscoped, so each request builds anew.
 */
package za.co.immedia.alchemy.di;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractor;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCInteractorImpl;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenter;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCPresenterImpl;
import za.co.immedia.alchemy.ui.chat.termsandconditions.TandCView;

/**
 * The chat terms screen's bindings.
 */
@Module
public class TandCModule {

    private final TandCView mTandCView;
    /**
     * Used only to build the interactor, so the interactor's Context is whatever the module was
     * created with.
     */
    private final Context mContext;

    public TandCModule(TandCView tandCView, Context context) {
        mTandCView = tandCView;
        mContext = context;
    }

    @Provides
    public TandCView providesTandCView() {
        return mTandCView;
    }

    @Provides
    public TandCInteractor providesTandCInteractor() {
        return new TandCInteractorImpl(mContext);
    }

    @Provides
    public TandCPresenter providesTandCPresenter(TandCView tandCView, TandCInteractor tandCInteractor,
                                                 UserAccountInteractor userAccountInteractor) {
        return new TandCPresenterImpl(tandCView, tandCInteractor, userAccountInteractor);
    }
}
