/*
 * Turns each system connectivity change into an app-local broadcast: onReceive checks every
 * network the ConnectivityManager lists and sends true when any is CONNECTED, false otherwise.
 */
package com.dalladex.beforeafterframes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Registered by the screens for CONNECTIVITY_ACTION. On each change it tells them over a local
 * broadcast "InternetConnectedNotification" whether a network is connected ("internetconnected").
 */
public class NetworkChangeReceivers extends BroadcastReceiver {

    public NetworkChangeReceivers() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notification = new Intent("InternetConnectedNotification");
        // Sent on every change, including when the answer is the same as before.
        notification.putExtra("internetconnected", isConnectingToInternet(context));
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(notification);
    }

    private boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Any connected network counts, whatever its type; a missing service or a null list
            // gives false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }
}
