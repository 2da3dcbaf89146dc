package za.co.immedia.alchemy.ui.contentmoderation;

import java.util.List;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished;

public class CMPresenterImpl implements CMPresenter {

    private final CMView mView;
    private final CMInteractor mInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public CMPresenterImpl(CMView view, CMInteractor interactor, UserAccountInteractor userAccountInteractor) {
        mView = view;
        mInteractor = interactor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public void fetchReportCategories() {
        mView.showLoading(true);
        mInteractor.fetchReportCategories(mView.getCompositeSubscription(), new GetReportCategoriesFinished() {
            @Override
            public void onSuccess(List<ReportCategories> categories) {
                mView.showLoading(false);
                mView.showCategories(categories);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            fetchReportCategories();
                        }

                        @Override
                        public void onError(Throwable error) {
                            mUserAccountInteractor.signOut();
                            mView.showLoading(false);
                            mView.showError(error.getMessage());
                        }
                    });
                } else {
                    mView.showLoading(false);
                    mView.showError(throwable.getMessage());
                }
            }
        });
    }
}
