/*
 * Drives phone-number sign-in for a LoginView. It joins the country code and digits and asks the
 * LoginInteractor whether that number has a user. A known number then gets a one-time code request
 * and the OTP screen, and an unknown one goes to registration with the two parts kept apart. A
 * separate path creates a Global Labs user and opens the OTP screen with the credentials. Each
 * path shows the progress dialog once before its first request, and each outcome hides it before
 * navigating or showing the error.
 */
package za.co.immedia.alchemy.ui.login;

import za.co.immedia.alchemy.interactors.interfaces.LoginInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.ui.login.interfaces.LoginPresenter;
import za.co.immedia.alchemy.ui.login.interfaces.LoginView;
import za.co.immedia.alchemy.ui.login.listeners.OnCheckUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnCreateGlobaLabsUserlistener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.android.analytics.AnalyticsTracker;

/**
 * Sign-in by phone number. The number is the country code followed by the typed digits, e.g.
 * "27" and "821234567" give "27821234567"; the same string is used for users/exists, sendcode, the
 * OTP screen and the token request's username, as registration does.
 */
public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Target of every dialog, error and navigation call made by both request paths.
     */
    private final LoginView mLoginView;
    private final LoginInteractor mLoginInteractor;
    private final UserAccountInteractor mUserAccountInteractor;
    private final AnalyticsTracker mAnalyticsTracker;

    public LoginPresenterImpl(LoginView loginView, LoginInteractor loginInteractor,
                              UserAccountInteractor userAccountInteractor, AnalyticsTracker analyticsTracker) {
        mLoginView = loginView;
        mLoginInteractor = loginInteractor;
        mUserAccountInteractor = userAccountInteractor;
        mAnalyticsTracker = analyticsTracker;
    }

    @Override
    public void setPushToken() {
        // Only delegates to the interactor; nothing is shown or hidden on the view.
        mLoginInteractor.fetchPushToken();
    }

    @Override
    public void onLoginInit() {
        mLoginView.setupLoginView();
    }

    @Override
    public void requestCellphoneNumberRegistrationStatus(final String countryCode, final String cellphoneNumber) {
        // Plain concatenation with no separator or trimming, so whatever the user typed, a leading
        // zero included, is kept as is.
        final String phoneNumber = countryCode + cellphoneNumber;

        // In the known-number path this dialog stays up across two requests, and only requestOtp's
        // callbacks hide it. The success branch below must therefore not hide it before calling
        // requestOtp.
        mLoginView.showProgressDialog();
        mLoginInteractor.checkUserExists(phoneNumber, new OnCheckUserExistsFinishedListener() {
            @Override
            public void onSuccess(UserExistsResponse userExistsResponse) {
                // A null response is handled like exists being false, so it leads to registration
                // rather than an error.
                if (userExistsResponse != null && userExistsResponse.exists) {
                    // A known number gets a code and goes to the code screen.
                    requestOtp(phoneNumber);
                } else {
                    mLoginView.hideProgressDialog();
                    // Registration gets the two parts separately, not the joined number, so that
                    // it can fill them in apart.
                    mLoginView.navigateToRegisterView(countryCode, cellphoneNumber);
                }
            }

            @Override
            public void onError(Throwable error) {
                mLoginView.hideProgressDialog();
                mLoginView.showErrorMessage(error);
            }
        });
    }

    /**
     * Called only from the exists branch while the progress dialog is already showing, which is
     * why it does not show one itself.
     */
    private void requestOtp(final String phoneNumber) {
        mLoginInteractor.requestOtp(phoneNumber, new OnRequestOtpFinishedListener() {
            @Override
            public void onSuccess() {
                mLoginView.hideProgressDialog();
                // The one-argument overload: no credentials travel to the OTP screen on this path.
                mLoginView.navigateToOtpView(phoneNumber);
            }

            @Override
            public void onError(Throwable error) {
                mLoginView.hideProgressDialog();
                mLoginView.showErrorMessage(error);
            }
        });
    }

    @Override
    public void requestCreateGlobalLabsUserRegistration(final String username, final String password, final String cellphoneNumber) {
        // The lab server creates the account and has the code texted; the OTP screen gets the
        // credentials too, so that its resend can repeat this call.
        mLoginView.showProgressDialog();
        // The cellphone number is passed as given; unlike the lookup above, no country code is
        // joined here, so the caller must supply the full number.
        mLoginInteractor.createGlobalLabsUser(username, password, cellphoneNumber, new OnCreateGlobaLabsUserlistener() {
            @Override
            public void onSuccess() {
                mLoginView.hideProgressDialog();
                mLoginView.navigateToOtpView(cellphoneNumber, username, password);
            }

            @Override
            public void onError(Throwable error) {
                mLoginView.hideProgressDialog();
                mLoginView.showErrorMessage(error);
            }
        });
    }
}
