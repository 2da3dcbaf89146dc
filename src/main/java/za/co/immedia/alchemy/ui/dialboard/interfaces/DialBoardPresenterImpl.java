/*
 * Loads dial board items into a view through an interactor, showing the loading indicator first
 * and handing either the items or the error back to the view. When a fetch fails with an
 * UnauthorizedException, the user account interactor refreshes the access token. A successful
 * refresh reruns the whole fetch, and a failed refresh signs the user out and shows the error. The
 * tokenRefreshed flag is shared by these nested callbacks to cap the retry, and it is reset on any
 * final result so the next fetch may refresh again.
 */
package za.co.immedia.alchemy.ui.dialboard.interfaces;

import java.util.List;

import za.co.immedia.alchemy.exceptions.UnauthorizedException;
import za.co.immedia.alchemy.interactors.interfaces.DialBoardInteractor;
import za.co.immedia.alchemy.interactors.interfaces.UserAccountInteractor;
import za.co.immedia.alchemy.interactors.listeners.RefreshAccessTokenOnFinishedListener;
import za.co.immedia.alchemy.models.dialboard.DialBoardItem;
import za.co.immedia.alchemy.ui.dialboard.listeners.GetDialBoardOnFinishedListener;

public class DialBoardPresenterImpl implements DialBoardPresenter {

	private DialBoardView dialBoardView;

	private DialBoardInteractor dialBoardInteractor;
	private UserAccountInteractor userAccountInteractor;

	/**
	 * Set only after a successful refresh, just before the retry, and cleared when a fetch finally
	 * succeeds or shows an error, so each getDialBoardItems call allows at most one refresh.
	 */
	private boolean tokenRefreshed = false;

	public DialBoardPresenterImpl(DialBoardView dialBoardView, DialBoardInteractor dialBoardInteractor, UserAccountInteractor userAccountInteractor) {
		this.dialBoardView = dialBoardView;
		this.dialBoardInteractor = dialBoardInteractor;
		this.userAccountInteractor = userAccountInteractor;
	}

	@Override
	public void getDialBoardItems() {
		dialBoardView.showLoadingIndicator();
		dialBoardInteractor.fetchDialBoardItems(dialBoardView.getCompositeSubscription(), new GetDialBoardOnFinishedListener() {
			@Override
			public void onError(Throwable t) {
				if (t instanceof UnauthorizedException && !tokenRefreshed) {
					// An UnauthorizedException is the only error that triggers a token refresh, once
					// per fetch; any other error, or a second one after a refresh, goes to the view.
					userAccountInteractor.refreshAccessToken(dialBoardView.getCompositeSubscription(), new RefreshAccessTokenOnFinishedListener() {
						@Override
						public void onError(Throwable t) {
							// A failed refresh ends the attempt; tokenRefreshed is left as it was,
							// which is false on this path.
							userAccountInteractor.signOut();
							dialBoardView.showError(t);
						}

						@Override
						public void onSuccess() {
							tokenRefreshed = true;
							// Recursive retry: shows the loading indicator again and issues a
							// fresh fetch, now with tokenRefreshed true so a second
							// UnauthorizedException goes to the view.
							getDialBoardItems();
						}
					});
				} else {
					tokenRefreshed = false;
					dialBoardView.showError(t);
				}
			}

			@Override
			public void onSuccess(List<DialBoardItem> dialBoardItems) {
				tokenRefreshed = false;
				dialBoardView.hideLoadingIndicator();
				dialBoardView.setDialBoardItems(dialBoardItems);
			}
		});
	}
}
