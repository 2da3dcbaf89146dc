/*
 * Fetches every chat group's count through NetworkManager.getAllGroups and passes the list to a
 * GroupAlertsOnFinishedListener. The subscription joins the caller's CompositeSubscription, so
 * unsubscribing it cancels the request.
 */
package za.co.immedia.alchemy.interactors;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import za.co.immedia.alchemy.interactors.interfaces.ChatGroupsCountInteractor;
import za.co.immedia.alchemy.interactors.listeners.GroupAlertsOnFinishedListener;
import za.co.immedia.alchemy.models.chat.ChatGroupsCount;
import za.co.immedia.alchemy.network.NetworkManager;

/**
 * Runs the chat group count request on a new thread and reports on the main thread.
 */
public class ChatGroupsCountInteractorImpl implements ChatGroupsCountInteractor {

    private NetworkManager mNetworkManager;

    public ChatGroupsCountInteractorImpl(NetworkManager networkManager) {
        this.mNetworkManager = networkManager;
    }

    @Override
    public void getChatGroupSizes(CompositeSubscription compositeSubscription,
                                  final GroupAlertsOnFinishedListener listener) {
        compositeSubscription.add(mNetworkManager.getAllGroups()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ChatGroupsCount>>() {
                    // Completion is not reported. The listener hears only onSuccess for each
                    // emitted list, or a single onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx ends the stream after an error, so no onSuccess follows this call.
                        listener.onError(e);
                    }

                    @Override
                    public void onNext(List<ChatGroupsCount> chatGroupsCounts) {
                        // The list is forwarded as received, without filtering.
                        listener.onSuccess(chatGroupsCounts);
                    }
                }));
    }
}
