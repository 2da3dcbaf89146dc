/*
 * Operations the one-time code screen offers its presenter: validation errors, progress,
 * navigation, errors, and filling in and confirming a code.
 */
package za.co.immedia.alchemy.ui.register.interfaces;

import rx.subscriptions.CompositeSubscription;

/**
 * The one-time code screen.
 */
public interface OtpView {

    void setOtpValidationError(String error);

    void showProgressDialog();

    void dismissProgressDialog();

    CompositeSubscription getCompositeSubscription();

    void navigateToHomeView();

    void onError(Throwable throwable);

    void setOTP(String otp);

    void clickConfirm();
}
