/*
 * Holds the collaborators the report presenters share and the helpers they call: a lazily built
 * interactor, a page calculator, an unauthorized-error handler that refreshes the token and
 * retries, and an email dialog. Subclasses supply showLoginRequired, which both the email path and
 * the token handler fall back to. requestReportEmail builds an input field and dialog, and a valid
 * address goes to sendReportEmail; a send that fails on an expired token refreshes and then calls
 * sendReportEmail again with the same arguments.
 */
package za.co.immedia.alchemy.ui.reports;

import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import javax.inject.Provider;

import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.R;
import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.GlobalLabsInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.user.ApplicationUser;
import za.co.immedia.alchemy.ui.reports.interfaces.EmailReportView;
import za.co.immedia.alchemy.ui.reports.listeners.EmailReportOnFinishedListener;
import za.co.immedia.alchemy.utils.ResourceHelper;

/**
 * What the three report presenters share: the interactor, paging, the expired-token retry and the
 * "email this report" dialog.
 */
public abstract class BaseReportsPresenter {

    protected final UserAccountInteractor mUserAccountInteractor;
    protected final ResourceHelper mResources;
    private final Provider<GlobalLabsInteractor> mGlobalLabsInteractorProvider;
    /**
     * Supplies a new EditText for each email dialog, so no field is reused across dialogs.
     */
    private final Provider<EditText> mEditTextProvider;
    /**
     * Null until getInteractor first runs; read only through getInteractor.
     */
    private GlobalLabsInteractor mGlobalLabsInteractor;

    protected BaseReportsPresenter(Provider<GlobalLabsInteractor> globalLabsInteractorProvider,
                                   UserAccountInteractor userAccountInteractor,
                                   Provider<EditText> editTextProvider,
                                   ResourceHelper resourceHelper) {
        mGlobalLabsInteractorProvider = globalLabsInteractorProvider;
        mUserAccountInteractor = userAccountInteractor;
        mEditTextProvider = editTextProvider;
        mResources = resourceHelper;
    }

    /**
     * Resolved on first use only: building the interactor builds its listener presenters.
     */
    protected GlobalLabsInteractor getInteractor() {
        // Later calls return the same instance, so the provider is asked once per presenter.
        if (mGlobalLabsInteractor == null) {
            mGlobalLabsInteractor = mGlobalLabsInteractorProvider.get();
        }
        return mGlobalLabsInteractor;
    }

    protected abstract void showLoginRequired();

    /**
     * The page after this one, or 0 when this was the last. Pages count from 0. With a totalCount
     * above 0, e.g. page 1, size 20, 20 received, total 45: 40 loaded, so page 2 follows.
     * Without one, a full page means there may be more.
     */
    public static int nextPage(int page, int pageSize, int received, int totalCount) {
        // An empty page ends paging whatever the counts say, even when totalCount suggests more.
        if (received == 0) {
            return 0;
        }
        // Without a total, e.g. page 0, size 20, 20 received: a full page, so page 1 follows,
        // while 19 received gives 0; with a total, page 2, size 20, 5 received, total 45 gives 45,
        // which is not below 45, so 0.
        boolean hasMore = totalCount > 0 ? page * pageSize + received < totalCount : received >= pageSize;
        // 0 doubles as the stop value, so callers read a 0 result as no further page.
        return hasMore ? page + 1 : 0;
    }

    protected String errorMessage(Throwable error) {
        // A null error or an empty message falls back to the generic reports text.
        String message = error != null ? error.getMessage() : null;
        return TextUtils.isEmpty(message) ? mResources.getString(R.string.reports_error_generic) : message;
    }

    /**
     * On an expired token this refreshes it and runs retry; if the refresh fails the user is
     * signed out and asked to log in. Returns false, doing nothing, for any other error.
     */
    public static boolean handleUnauthorized(Throwable error, CompositeSubscription compositeSubscription,
                                             UserAccountInteractor userAccountInteractor,
                                             Action0 retry, Action0 loginRequired) {
        if (!(error instanceof UnauthorizedException)) {
            return false;
        }
        // With no subscription given a new one is made, so that refresh is not tied to any
        // screen's subscription.
        userAccountInteractor.refreshAccessToken(
                compositeSubscription != null ? compositeSubscription : new CompositeSubscription(),
                new RefreshAccessTokenOnFinishedListener() {
                    @Override
                    public void onSuccess() {
                        retry.call();
                    }

                    @Override
                    public void onError(Throwable refreshError) {
                        // The user is signed out before loginRequired runs.
                        userAccountInteractor.signOut();
                        loginRequired.call();
                    }
                });
        // True tells the caller not to show its own error; the outcome arrives through retry or
        // loginRequired.
        return true;
    }

    protected boolean handleUnauthorized(Throwable error, CompositeSubscription compositeSubscription, Action0 retry) {
        // Binds the subclass's showLoginRequired as the fallback when the refresh fails.
        return handleUnauthorized(error, compositeSubscription, mUserAccountInteractor, retry, this::showLoginRequired);
    }

    /**
     * Asks for an address (the user's own email filled in) and emails the report there.
     */
    protected void requestReportEmail(EmailReportView view, String reportId) {
        // Nothing happens without a view or a report id.
        if (view == null || TextUtils.isEmpty(reportId)) {
            return;
        }
        // Sign-in is checked before any dialog is built, so a signed-out user goes straight to
        // login.
        if (!mUserAccountInteractor.isUserSignedIn()) {
            showLoginRequired();
            return;
        }
        EditText editText = mEditTextProvider.get();
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        editText.setHint(mResources.getString(R.string.report_email_hint));
        ApplicationUser user = mUserAccountInteractor.getUser();
        if (user != null && !TextUtils.isEmpty(user.email)) {
            editText.setText(user.email);
        }
        String title = mResources.getString(R.string.report_email_dialog_title);
        view.showInputDialog(mResources.getString(R.string.report_email_dialog_message), title, (dialog, which) -> {
            // Trimmed before matching, so surrounding spaces do not fail the pattern; an invalid
            // address shows a message and nothing is sent.
            String email = editText.getText().toString().trim();
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                view.showMessage(mResources.getString(R.string.report_email_invalid), title);
                return;
            }
            sendReportEmail(view, reportId, email, title);
        }, mResources.getString(R.string.report_email_dialog_positive), editText);
    }

    private void sendReportEmail(EmailReportView view, String reportId, String email, String title) {
        getInteractor().emailReport(reportId, email, new EmailReportOnFinishedListener() {
            @Override
            public void onSuccess() {
                view.showMessage(String.format(mResources.getString(R.string.report_email_sent), email), title);
            }

            @Override
            public void onError(Throwable error) {
                // Null lets handleUnauthorized make its own subscription; the retry re-enters this
                // method with the same arguments, so each unauthorized error starts another
                // refresh.
                if (!handleUnauthorized(error, null, () -> sendReportEmail(view, reportId, email, title))) {
                    view.showMessage(mResources.getString(R.string.report_email_failed), title);
                }
            }
        });
    }
}
