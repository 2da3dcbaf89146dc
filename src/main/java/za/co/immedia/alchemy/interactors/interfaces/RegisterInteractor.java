/*
 * The registration screen's server work: fetching the profile fields the form shows, checking
 * whether a phone number already has an account, creating the user together with those fields, and
 * requesting a one-time code. The existence check and the code request use the same listener types
 * as LoginInteractor's checkUserExists and requestOtp, but here they also take a
 * CompositeSubscription.
 */
package za.co.immedia.alchemy.interactors.interfaces;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.UserRequestWithProfileFields;
import za.co.immedia.alchemy.ui.login.listeners.OnCheckUserExistsFinishedListener;
import za.co.immedia.alchemy.ui.login.listeners.OnRequestOtpFinishedListener;
import za.co.immedia.alchemy.ui.register.listeners.OnCreateUserFinishedListener;
import za.co.immedia.alchemy.ui.settings.listeners.OnFetchProfileFieldsListener;

/**
 * Server calls of the registration screen. Each request joins the given CompositeSubscription.
 */
public interface RegisterInteractor {

    /**
     * GET profile: the tenant's profile fields.
     */
    void getProfileFields(CompositeSubscription compositeSubscription, OnFetchProfileFieldsListener listener);

    /**
     * Same listener type as LoginInteractor.checkUserExists; its outcome tells whether phoneNumber
     * already has an account.
     */
    void getUserExists(CompositeSubscription compositeSubscription, String phoneNumber, OnCheckUserExistsFinishedListener listener);

    /**
     * POST users.
     */
    void createUser(CompositeSubscription compositeSubscription, UserRequestWithProfileFields request, OnCreateUserFinishedListener listener);

    /**
     * POST users/sendcode.
     */
    void requestOtpToken(CompositeSubscription compositeSubscription, String phoneNumber, OnRequestOtpFinishedListener listener);
}
