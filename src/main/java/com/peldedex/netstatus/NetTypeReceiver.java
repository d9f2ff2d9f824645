/*
 * Handles connectivity broadcasts by asking ConnectivityManager for the active network: a
 * connected one is reported by its type name, and anything else, including no active network, as
 * no net. Other actions and a null callback are ignored.
 */
package com.peldedex.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态广播接收器：网络连接时回调当前网络类型（如 "WIFI"、"MOBILE"），断网时回调 onNotNet
 */
public class NetTypeReceiver extends BroadcastReceiver {

    public interface INetType {
        void onNetChange(String netWorkType);

        void onNotNet();
    }

    private INetType mNetType;

    public NetTypeReceiver(INetType netType) {
        mNetType = netType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mNetType == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This can be null when no network is active, and the check below treats that case as no
        // net.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            mNetType.onNetChange(info.getTypeName());
        } else {
            mNetType.onNotNet();
        }
    }
}
