/*
 * Static network helpers: connectivity checks through ConnectivityManager, a TCP port probe, local
 * IPv4 lookup, the SDK call bandwidth, and a cached UCM reachability flag with a background
 * detector. scheduleUcmDetector and shutdown share the detector task and executor fields, so
 * scheduling replaces any running detector and shutdown stops it and resets the flags to true.
 * isUcmReachable combines those flags with the app's network state.
 */
package com.melderel.ev.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

import com.melderel.ev.GallaTraApp;
import com.melderel.ev.R;
import com.melderel.ev.RuntimeData;
import com.melderel.ev.utils.logutils.Logger;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NetworkUtil extends FragmentActivity {

    private static final String TAG = "NetworkUtil";

    /**
     * Seconds between the end of one detector run and the start of the next.
     */
    private static final int UCM_DETECTOR_DELAY_IN_SECOND = 8;

    private static ScheduledFuture<?> detectorTask;

    private static ScheduledExecutorService serviceUcmDetector;
    /**
     * Starts true, so checks report the UCM reachable until the flag is cleared.
     */
    private static boolean ucmAlive = true;
    private static boolean oldUcmAlive = true;

    /**
     * The first space-separated token of the default rate is the bandwidth, e.g. "1024 kbps" gives
     * 1024; a null rate skips the call, and a non-numeric token throws NumberFormatException.
     */
    public static void setSdkCallRate(Context context) {
        String rate = RuntimeData.getDefaultCallRate();
        Logger.info(TAG, "setSdkCallRate :" + rate);
        if (rate != null) {
            int callRate =  Integer.valueOf(rate.split(" ")[0]);
            Logger.info(TAG, "setSdkCallRate :" + rate);
            GallaTraApp.getInstance().getAppService().setBandwidth(callRate);
        }
    }


    /**
     * 结果 true为连上网络，false为没有连接网络
     *
     * @param context 当前上下文
     * @return 是否联网
     */
    public static boolean isNetConnected(Context context) {
        // A null context, manager or list yields false; otherwise any connected network of any
        // type counts.
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] ni = cm.getAllNetworkInfo();
                if (ni != null) {
                    for (NetworkInfo info : ni) {
                        if (info.isConnected()) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 返回 true为wifi或以太网连接，false为未连接
     *
     * @param context 当前上下文
     * @return 是否wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    // Only the active network is checked, and ethernet counts the same as Wi-Fi.
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI
                            || activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        isConnected = true;
                    }
                }
            }
        }

        return isConnected;
    }

    public static boolean is3GConnected(Context context) {
        return false;
    }

    /**
     * Use given host and port to build socket connection to detect if the port is reachable or not.
     */
    public static boolean isPortReachable(String hostname, int port) {
        // try-with-resources closes the socket either way; connect gives up after 2000 ms, and any
        // throwable, such as an unknown host, yields false with the reason logged.
        Socket socket = new Socket();
        try (Socket s = socket) {
            s.connect(new InetSocketAddress(hostname, port), 2000);
        } catch (Throwable e) {
            Logger.e(TAG, TAG + " - isPortReachable failed to connect to " + hostname + ":" + port
                    + ", reason: " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Returns the first non-loopback IPv4 address in enumeration order, or an empty string if
     * there is none or listing interfaces fails.
     */
    public static String getLocalHostIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();

                    // until now here in not support for IPV6 address
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.e(TAG, ex.getMessage());
        }
        return "";
    }

    /**
     * Is UCM http service alive.
     */
    public static boolean isUcmReachable(Context context) {

        // The network check comes first, so at most one toast is shown per call.
        if (!GallaTraApp.isNetworkConnected()) {
            Logger.w(TAG, "App.isNetworkConnected()=false");
            Utils.showToast(context,R.string.network_unconnected);
            return false;
        }
        if (!ucmAlive) {
            Logger.w(TAG, "ucmAlive=false");
            Utils.showToast(context,R.string.ucm_unreachable);
            return false;
        }
        return ucmAlive;
    }
    /**
     * Same checks as the context overload, but without toasts.
     */
    public static boolean isUcmReachable() {

        if (!GallaTraApp.isNetworkConnected()) {
            Logger.w(TAG, "App.isNetworkConnected()=false");
            return false;
        }
        if (!ucmAlive) {
            Logger.w(TAG, "ucmAlive=false");
            return false;
        }
        return ucmAlive;
    }

    /**
     * Schedules the periodic UCM detector task, replacing any running one.
     */
    public static void scheduleUcmDetector() {

            try {
                // The previous detector is stopped first so only one runs at a time.
                if (detectorTask != null) {
                    detectorTask.cancel(true);
                    detectorTask = null;
                }
                if (serviceUcmDetector != null) {
                    serviceUcmDetector.shutdownNow();
                }

                serviceUcmDetector = Executors.newSingleThreadScheduledExecutor();
                // First run after 2 seconds, then a fixed delay after each run ends, so runs never
                // overlap.
                detectorTask = serviceUcmDetector.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is probed while the screen is locked or the app is in the
                        // background.
                        if (!GallaTraApp.isScreenLocked() && GallaTraApp.isForground()) {
                            String ucmServer = RuntimeData.getUcmServer();
                            if (ucmServer.contains(":")) {
                                String host = ucmServer.substring(0, ucmServer.lastIndexOf(":"));
                                int port = Integer.parseInt(ucmServer.substring(ucmServer.lastIndexOf(":") + 1));
                            }
                        }
                    }
                }, 2, UCM_DETECTOR_DELAY_IN_SECOND, TimeUnit.SECONDS);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }

    }

    /**
     * Stop ucm connection detector.
     */
    public static void shutdown() {
        // Unlike scheduleUcmDetector, this also nulls the executor and resets both flags to true.
        if (detectorTask != null) {
            detectorTask.cancel(true);
            detectorTask = null;
        }
        if (serviceUcmDetector != null) {
            serviceUcmDetector.shutdownNow();
            serviceUcmDetector = null;
        }
        ucmAlive = true;
        oldUcmAlive = true;
    }

    /**
     * Returns false for any context.
     */
    public static boolean isInternalNet(Context context) {
        return false;
    }
}
