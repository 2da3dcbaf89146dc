package za.co.immedia.alchemy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import za.co.immedia.alchemy.utils.NetworkUtils;

/**
 * Connectivity changes seen by the videos tab; it logs the new network status (see
 * NetworkUtils.getNetworkStatus).
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("Network status changed: %d", NetworkUtils.getNetworkStatus(context));
    }
}
