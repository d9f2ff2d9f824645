/*
 * Keeps one lazily created instance bound to the application context, so the receiver it registers
 * does not hold on to the activity that passed its context. Registering first drops any earlier
 * receiver, so at most one is live and only the latest callback hears changes; unregistering twice
 * does nothing the second time because the field is cleared.
 */
package com.peldedex.netstatus;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * 网络状态监听工具：注册/注销 {@link NetTypeReceiver}
 */
public class NetUtils {

    private static NetUtils sInstance;

    private Context mContext;
    private NetTypeReceiver mReceiver;

    private NetUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NetUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NetUtils(context);
        }
        return sInstance;
    }

    public void registerReceiver(NetTypeReceiver.INetType netType) {
        unRegisterReceiver();
        mReceiver = new NetTypeReceiver(netType);
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unRegisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
