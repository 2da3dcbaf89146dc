/*
 * Chat group operations: fetching groups by type, and joining, leaving, muting or unmuting one
 * group. The fetch has its own observer, which passes a ChatGroupResponse to a
 * GetChatGroupsOnFinishedListener. The four single-group actions each pick a NetworkManager call
 * and hand it to subscribeToGroupAction. That method reports the changed ChatGroup to an
 * OnChatGroupActionListener.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsInteractor;
import za.co.immedia.alchemy.interactors.listeners.OnChatGroupActionListener;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroup;
import za.co.immedia.alchemy.models.chat.chatgroup1_7.ChatGroupResponse;
import za.co.immedia.alchemy.network.NetworkManager;
import za.co.immedia.alchemy.ui.chat.listeners.GetChatGroupsOnFinishedListener;

/**
 * Runs chat group requests on a new thread and reports on the main thread, through the listener
 * given with each call. Every request joins the caller's CompositeSubscription, so unsubscribing it
 * cancels the request and no callback follows.
 */
public class ChatGroupsInteractorImpl implements ChatGroupsInteractor {

    /**
     * Set once in the constructor and used by every request; no other state is kept between calls.
     */
    private NetworkManager mNetworkManager;

    public ChatGroupsInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    /**
     * groupTypes is passed to NetworkManager unchanged; an empty or null list is not checked here.
     */
    @Override
    public void fetchChatGroupsByTypes(List<String> groupTypes, CompositeSubscription compositeSubscription,
                                       final GetChatGroupsOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.fetchChatGroupsByTypes(groupTypes)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatGroupResponse>() {
                    // Completion carries no data and is not forwarded.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(ChatGroupResponse chatGroupResponse) {
                        // The response is passed on whole, without unpacking here.
                        listener.onSuccess(chatGroupResponse);
                    }
                }));
    }

    @Override
    public void joinChatGroup(CompositeSubscription compositeSubscription, String groupId,
                              OnChatGroupActionListener listener) {
        // The request is only created here. It is subscribed inside subscribeToGroupAction, which
        // adds the threading and the listener.
        subscribeToGroupAction(compositeSubscription, mNetworkManager.joinChatGroup(groupId), listener);
    }

    @Override
    public void leaveChatGroup(CompositeSubscription compositeSubscription, String groupId,
                               OnChatGroupActionListener listener) {
        subscribeToGroupAction(compositeSubscription, mNetworkManager.leaveChatGroup(groupId), listener);
    }

    @Override
    public void muteGroup(CompositeSubscription compositeSubscription, String groupId,
                          OnChatGroupActionListener listener) {
        // Muting is carried out as NetworkManager.disableNotification for the group; nothing is
        // stored locally.
        subscribeToGroupAction(compositeSubscription, mNetworkManager.disableNotification(groupId), listener);
    }

    @Override
    public void unmuteGroup(CompositeSubscription compositeSubscription, String groupId,
                            OnChatGroupActionListener listener) {
        // Unmuting is the inverse call, enableNotification.
        subscribeToGroupAction(compositeSubscription, mNetworkManager.enableNotification(groupId), listener);
    }

    /**
     * Join, leave, mute and unmute all answer with the changed group, so they share one observer.
     */
    private void subscribeToGroupAction(CompositeSubscription compositeSubscription,
                                        Observable<ChatGroup> request,
                                        final OnChatGroupActionListener listener) {
        // Adding to the composite makes the request cancellable. If the composite was already
        // unsubscribed, RxJava 1 unsubscribes the new subscription at once and the listener is
        // never called.
        compositeSubscription.add(request
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChatGroup>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the stream ends, so onSuccess is not called for this
                        // request.
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(ChatGroup chatGroup) {
                        listener.onSuccess(chatGroup);
                    }
                }));
    }
}
