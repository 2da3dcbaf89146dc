/*
 * Drives the registration form through up to three chained server calls, each tied to the view's
 * CompositeSubscription: the existence check, user creation, and the code request. A progress
 * dialog stays up across a whole chain and is hidden only where that chain ends, on success or
 * error, so each branch hides it exactly once. An unknown number hands control back to the view,
 * which is expected to call registerUser with the form values. The injected DeviceCreateRequest is
 * updated in place when its device type is unset, and that value is sent with the new user.
 */
package za.co.immedia.alchemy.ui.register;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.DeviceInteractorImpl;
import za.co.immedia.alchemy.interactors.interfaces.RegisterInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.models.devices.DeviceCreateRequest;
import za.co.immedia.alchemy.models.user.ProfileFieldItem;
import za.co.immedia.alchemy.models.user.UserExistsResponse;
import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.models.user.UserWithProfileKeysResponse;
import za.co.immedia.alchemy.ui.login.listeners.OnCheckUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterPresenter;
import za.co.immedia.alchemy.ui.register.interfaces.RegisterView;
import za.co.immedia.alchemy.ui.register.listeners.OnCreateUserFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;

/**
 * Registration: the number is checked first; a new number is registered with the form (POST
 * users), an existing one only gets a code. Either way the server texts a one-time code and the
 * OTP screen follows. The phone number is the country code followed by the digits, as on the
 * sign-in screen.
 */
public class RegisterPresenterImpl implements RegisterPresenter {

    private final RegisterInteractor mRegisterInteractor;
    private final UserAccountInteractor mUserAccountInteractor;
    private final RegisterView mRegisterView;
    /**
     * Shared request object; registerUser fills in its deviceType when missing and reads it for
     * every user it creates.
     */
    private final DeviceCreateRequest mDeviceCreateRequest;

    public RegisterPresenterImpl(RegisterInteractor registerInteractor, UserAccountInteractor userAccountInteractor,
                                 RegisterView registerView, DeviceCreateRequest deviceCreateRequest) {
        mRegisterInteractor = registerInteractor;
        mUserAccountInteractor = userAccountInteractor;
        mRegisterView = registerView;
        mDeviceCreateRequest = deviceCreateRequest;
    }

    @Override
    public void fetchProfileFields(CompositeSubscription compositeSubscription) {
        // Uses the subscription passed in rather than the view's, and shows no progress dialog, so
        // errors reach the view without a dialog to hide.
        mRegisterInteractor.getProfileFields(compositeSubscription, new OnFetchProfileFieldsListener() {
            @Override
            public void onSuccess(List<ProfileFieldItem> profileFieldItems) {
                mRegisterView.setProfileFields(profileFieldItems);
            }

            @Override
            public void onError(Throwable error) {
                mRegisterView.showErrorMessage(error);
            }
        });
    }

    @Override
    public void requestCellphoneNumberRegistrationStatus(String countryCode, String cellNumber) {
        // Joined with no separator, e.g. country code "27" and number "821234567" give
        // "27821234567"; registerUser builds the number the same way, and the OTP screen receives
        // this form.
        final String phoneNumber = countryCode + cellNumber;

        // Stays visible through requestOtp when the number exists; only the last call of the chain
        // hides it.
        mRegisterView.showProgressDialog();
        mRegisterInteractor.getUserExists(mRegisterView.getCompositeSubscription(), phoneNumber, new OnCheckUserExistsFinishedListener() {
            @Override
            public void onSuccess(UserExistsResponse userExistsResponse) {
                // A null response is treated like a new number, so the form registration path
                // runs.
                if (userExistsResponse != null && userExistsResponse.exists) {
                    requestOtp(phoneNumber);
                } else {
                    // Hidden before handing back, because registerUser shows the dialog again for
                    // its own request.
                    mRegisterView.hideProgressDialog();
                    // The view validates the form and comes back through registerUser.
                    mRegisterView.registerUser();
                }
            }

            @Override
            public void onError(Throwable error) {
                mRegisterView.hideProgressDialog();
                mRegisterView.showErrorMessage(error);
            }
        });
    }

    @Override
    public void registerUser(String fullName, String email, String countryCode, String cellNumber, List<ProfileFieldItem> profileFields) {
        final String phoneNumber = countryCode + cellNumber;

        // Only an unset type is replaced with the interactor's constant; a type already present is
        // kept and reused for every later registration.
        if (mDeviceCreateRequest.deviceType == null) {
            mDeviceCreateRequest.deviceType = DeviceInteractorImpl.DEVICE_TYPE;
        }

        // The field list is null while the tenant's fields have not loaded; the user is then
        // registered without profile values.
        List<ProfileFieldItem> fields = profileFields != null ? profileFields : new ArrayList<>();
        UserRequestWithProfileFields request = new UserRequestWithProfileFields(phoneNumber, email, fullName,
                fields, mDeviceCreateRequest.deviceType);

        // Shown again here since the existence check hid it before calling back into the view.
        mRegisterView.showProgressDialog();
        mRegisterInteractor.createUser(mRegisterView.getCompositeSubscription(), request, new OnCreateUserFinishedListener() {
            @Override
            public void onSuccess(UserWithProfileKeysResponse response) {
                // The dialog is left up; requestOtp hides it when the code request finishes.
                requestOtp(phoneNumber);
            }

            @Override
            public void onError(Throwable error) {
                // A failed create stops the chain, so no code is requested for this number.
                mRegisterView.hideProgressDialog();
                mRegisterView.showErrorMessage(error);
            }
        });
    }

    /**
     * Last step of both paths: asks the server to text a code to phoneNumber and, on success,
     * opens the OTP screen with that same number; either outcome hides the progress dialog.
     */
    private void requestOtp(final String phoneNumber) {
        mRegisterInteractor.requestOtpToken(mRegisterView.getCompositeSubscription(), phoneNumber, new OnRequestOtpFinishedListener() {
            @Override
            public void onSuccess() {
                mRegisterView.hideProgressDialog();
                mRegisterView.navigateToOtpView(phoneNumber);
            }

            @Override
            public void onError(Throwable error) {
                mRegisterView.hideProgressDialog();
                mRegisterView.showErrorMessage(error);
            }
        });
    }
}
