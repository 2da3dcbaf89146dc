package za.co.immedia.alchemy.ui.register.interfaces;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.models.user.ProfileFieldItem;

/**
 * Registration of a new phone number with a name, an optional email and the tenant's profile
 * fields, ending in a one-time code sent by SMS.
 */
public interface RegisterPresenter {

    void fetchProfileFields(CompositeSubscription compositeSubscription);

    void requestCellphoneNumberRegistrationStatus(String countryCode, String cellNumber);

    void registerUser(String fullName, String email, String countryCode, String cellNumber, List<ProfileFieldItem> profileFields);
}
