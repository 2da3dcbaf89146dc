/*
 * Calls the listings presenter makes on its screen. transitionTo is overloaded: the String form
 * takes a business as a string, and the int and Bundle form takes an action code with its data.
 */
package za.co.immedia.alchemy.ui.services.listings.interfaces;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;

import za.co.immedia.alchemy.adapters.SDListingsAdapter;

public interface SDListingsView {

    void setAdapter(SDListingsAdapter adapter);

    void startRefreshLoader();

    void stopRefreshLoader();

    void transitionTo(String serviceDirectoryBusinessAsString);

    void transitionTo(int action, Bundle data);

    void showAlertDialog(String title, String message);

    void setOnQueryTextListener(SearchView.OnQueryTextListener listener);

    void setEmptyViewVisibility(boolean isVisible);

    void setRecyclerViewVisibility(boolean isVisible);
}
