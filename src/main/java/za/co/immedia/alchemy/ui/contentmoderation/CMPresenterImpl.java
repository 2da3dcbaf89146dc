/*
 * Backs the content moderation screens: report categories, pages of blocked users, pages of
 * reported content, and unblocking. Each call turns on the view's loading state, hands the view's
 * CompositeSubscription to CMInteractor, and on success turns loading off before passing the
 * result on. Each failure goes to handleError together with a retry that repeats the same call
 * with the same arguments. mView is final and never checked for null, so it has to stay usable for
 * as long as requests can call back.
 */
package za.co.immedia.alchemy.ui.contentmoderation;

import java.util.List;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.contentmoderation.BlockedUsers;
import za.co.immedia.alchemy.models.contentmoderation.ReportCategories;
import za.co.immedia.alchemy.models.contentmoderation.ReportedContent;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMInteractor;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMPresenter;
import za.co.immedia.alchemy.ui.contentmoderation.interfaces.CMView;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.BaseFinishedInterface;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetReportCategoriesFinished;
import za.co.immedia.alchemy.ui.contentmoderation.listeners.GetSafetyListFinished;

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
                // The method reference reruns fetchReportCategories from the start, which turns
                // the loading state on again.
                handleError(throwable, CMPresenterImpl.this::fetchReportCategories);
            }
        });
    }

    @Override
    public void fetchBlockedUsers(int page) {
        mView.showLoading(true);
        mInteractor.fetchBlockedUsers(mView.getCompositeSubscription(), page, new GetSafetyListFinished<BlockedUsers>() {
            @Override
            public void onSuccess(List<BlockedUsers> items) {
                mView.showLoading(false);
                // Blocked users and reports both go to showSafetyItems, so the view receives
                // either type through the same method.
                mView.showSafetyItems(items);
            }

            @Override
            public void onError(Throwable throwable) {
                // The lambda captures page, so a retry after a token refresh asks for the same
                // page rather than a later one.
                handleError(throwable, () -> fetchBlockedUsers(page));
            }
        });
    }

    @Override
    public void fetchReports(int page, int pageSize) {
        mView.showLoading(true);
        mInteractor.fetchReports(mView.getCompositeSubscription(), page, pageSize, new GetSafetyListFinished<ReportedContent>() {
            @Override
            public void onSuccess(List<ReportedContent> items) {
                mView.showLoading(false);
                mView.showSafetyItems(items);
            }

            @Override
            public void onError(Throwable throwable) {
                // Both page and pageSize are captured, so the retried request matches the failed
                // one exactly.
                handleError(throwable, () -> fetchReports(page, pageSize));
            }
        });
    }

    @Override
    public void unblockUser(BlockedUsers user) {
        mView.showLoading(true);
        // user must be non-null, since its userId is read to build the request.
        mInteractor.unblockUser(mView.getCompositeSubscription(), user.userId, new BaseFinishedInterface() {
            @Override
            public void onSuccess() {
                mView.showLoading(false);
                // The same object that was passed in is handed back, so the view can find and
                // remove that entry.
                mView.onUserUnblocked(user);
            }

            @Override
            public void onError(Throwable throwable) {
                handleError(throwable, () -> unblockUser(user));
            }
        });
    }

    /**
     * A 401 refreshes the token and retries; a refused refresh signs out.
     */
    private void handleError(Throwable throwable, Runnable retry) {
        if (throwable instanceof UnauthorizedException) {
            // Loading stays on while the token refreshes; the retried call turns it on again and
            // its own callbacks turn it off.
            mUserAccountInteractor.refreshAccessToken(mView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
                @Override
                public void onSuccess() {
                    retry.run();
                }

                @Override
                public void onError(Throwable error) {
                    // Signing out comes before the error is shown, and loading is turned off so
                    // the screen is not left busy after a refused refresh.
                    mUserAccountInteractor.signOut();
                    mView.showLoading(false);
                    mView.showError(error.getMessage());
                }
            });
        } else {
            mView.showLoading(false);
            // Only the message text reaches the view; getMessage can be null for a Throwable
            // created without one.
            mView.showError(throwable.getMessage());
        }
    }
}
