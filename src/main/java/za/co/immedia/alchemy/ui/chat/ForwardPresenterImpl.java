/*
 * Sends a forwarded chat message for the forward screen and reports the outcome to its view.
 * sendChat first checks sign-in and shows loading. It then hands the request to the chat
 * interactor with a listener. On an UnauthorizedException it refreshes the access token and calls
 * sendChat again with the same request; if the refresh fails, it signs the user out and shows the
 * register prompt. Each network call is tied to the view's CompositeSubscription.
 */
package za.co.immedia.alchemy.ui.chat;

import android.text.TextUtils;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.ChatInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ChatItemResponse;
import za.co.immedia.alchemy.models.chat.SendChatRequest;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardPresenter;
import za.co.immedia.alchemy.ui.chat.interfaces.ForwardView;
import za.co.immedia.alchemy.ui.chat.listeners.SendChatOnFinishedListener;

public class ForwardPresenterImpl implements ForwardPresenter {

    private final ForwardView mView;
    private final ChatInteractor mChatInteractor;
    private final UserAccountInteractor mUserAccountInteractor;

    public ForwardPresenterImpl(ForwardView view, ChatInteractor chatInteractor, UserAccountInteractor userAccountInteractor) {
        mView = view;
        mChatInteractor = chatInteractor;
        mUserAccountInteractor = userAccountInteractor;
    }

    @Override
    public boolean isChatMessageValid(String message) {
        // Null and "" both count as invalid, but whitespace-only text such as " " passes, because
        // TextUtils.isEmpty does not trim.
        return !TextUtils.isEmpty(message);
    }

    @Override
    public void sendChat(SendChatRequest request) {
        if (!mUserAccountInteractor.isUserSignedIn()) {
            mView.showRegisterPrompt();
            return;
        }
        mView.startLoading();
        mChatInteractor.sendChat(mView.getCompositeSubscription(), request, new SendChatOnFinishedListener() {
            @Override
            public void onSuccess(ChatItemResponse chatItemResponse) {
                mView.stopLoading();
                mView.onSuccess();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof UnauthorizedException) {
                    mUserAccountInteractor.refreshAccessToken(mView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
                        @Override
                        public void onSuccess() {
                            // The retry goes through the whole sendChat path again, so the sign-in
                            // check and startLoading run a second time with the same request
                            // object.
                            sendChat(request);
                        }

                        @Override
                        public void onError(Throwable error) {
                            mUserAccountInteractor.signOut();
                            mView.stopLoading();
                            mView.showRegisterPrompt();
                        }
                    });
                } else {
                    // Every path that ends the send stops the loader: success, refresh failure and
                    // any other error. Only the retry path leaves it running.
                    mView.stopLoading();
                    mView.showErrorMessage(throwable);
                }
            }
        });
    }
}
