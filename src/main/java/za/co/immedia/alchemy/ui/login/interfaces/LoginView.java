/*
 * The sign-in screen's contract with its presenter: progress dialog, alerts and errors, number
 * validation, a CompositeSubscription for requests, and navigation. The two navigateToOtpView
 * overloads differ in whether the lab credentials travel along.
 */
package za.co.immedia.alchemy.ui.login.interfaces;

import rx.subscriptions.CompositeSubscription;

/**
 * The phone-number sign-in screen.
 */
public interface LoginView {

    void setupLoginView();

    boolean validateCellPhoneNumber(String countryCode, String phoneNumber);

    void showProgressDialog();

    void hideProgressDialog();

    CompositeSubscription getCompositeSubscription();

    void showAlertDialog(String title, CharSequence message);

    void navigateToOtpView(String cellphoneNumber);

    void navigateToOtpView(String cellphoneNumber, String username, String password);

    void navigateToRegisterView(String countryCode, String cellNumber);

    void navigateToTermsAndCondition();

    void navigateToHomeView();

    void showErrorMessage(Throwable throwable);
}
