/*
 * Keeps a host-to-IP cache and refreshes it on a cycle driven by a main-looper Handler.
 * loopDnsParse queues two delayed messages. At 45 s, parseHosts re-resolves every cached host on a
 * pool thread into a staging map. At 60 s, the live map is replaced by the staging map, TTL
 * callbacks are notified, and the cycle is queued again. All state is static, so every caller
 * shares one cache and one callback set.
 */
package com.pridator.httpdns.tencent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pridator.httpdns.IHttpDnsTtlCallback;
import com.pridator.utils.ThreadPoolService;
import com.pridator.utils.logger.Logger;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class HttpDnsIpsCache {

    private static final String TAG = "HttpDnsIpsCache";

    /**
     * ttl 缓存 间隔
     */
    public static final long INTERVAL_CACHE = 60 * 1000;

    /**
     * ttl 过期时间
     */
    public static final long TTL = INTERVAL_CACHE - 15 * 1000;

    /**
     * handleMessage uses these codes to tell the 60000 ms swap from the re-resolve at TTL = 60000
     * - 15000 = 45000 ms, so lookups start 15 s before each swap.
     */
    public static final int MSG_DNS_FLUSH = 6000000;
    public static final int MSG_DNS_TTL = MSG_DNS_FLUSH + 1;

    private static Map<String, String> sCaches = new ConcurrentHashMap<>();

    /**
     * The staging map is written off the main thread, and entries are overwritten but never
     * removed, so a host once re-resolved returns on every flush.
     */
    private static Map<String, String> sTTLCaches = new ConcurrentHashMap<>();

    /**
     * Keyed by host, so adding a second callback for the same host replaces the first.
     */
    private static Map<String, IHttpDnsTtlCallback> sTtlCallbacks = new ConcurrentHashMap<>();

    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_DNS_FLUSH) {
                // The swap runs before the callbacks so they read the new IPs, and only then are
                // both messages queued for the next cycle.
                flushNewDnsCache();
                postTtlCallback();
                loopDnsParse();
            } else if (msg.what == MSG_DNS_TTL) {
                parseHosts();
            }
        }
    };

    static void postTtlCallback() {
        if (sTtlCallbacks.isEmpty()) {
            return;
        }
        final Collection<IHttpDnsTtlCallback> callbacks = sTtlCallbacks.values();
        if (callbacks == null || callbacks.isEmpty()) {
            return;
        }
        for (IHttpDnsTtlCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            try {
                callback.onTtl();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void cache(String host, String ip) {
        sCaches.put(host, ip);
    }

    static String getHttpDnsIps(String host) {
        return sCaches.get(host);
    }

    /**
     * Hosts written through cache() that are absent from sTTLCaches are dropped here, and are
     * resolved again on their next uncached lookup.
     */
    static void flushNewDnsCache() {
        sCaches.clear();
        sCaches.putAll(sTTLCaches);
    }

    static void loopDnsParse() {
        Logger.d(TAG, "使用新的dns列表");
        sHandler.sendEmptyMessageDelayed(MSG_DNS_FLUSH, INTERVAL_CACHE);
        sHandler.sendEmptyMessageDelayed(MSG_DNS_TTL, TTL);
    }

    static void parseHosts() {
        Logger.d(TAG, "ttl 过期，刷新dns列表");
        ThreadPoolService.execute(new Runnable() {
            @Override
            public void run() {
                final Set<String> hostSet = sCaches.keySet();
                if (hostSet.isEmpty()) {
                    return;
                }
                for (String host : hostSet) {
                    final String newIp = parseHostFromHttpDns(host);
                    if (TextUtils.isEmpty(newIp)) {
                        continue;
                    }
                    sTTLCaches.put(host, newIp);
                }
            }
        });
    }

    /**
     * Returns the first entry of the semicolon-separated answer that is neither empty nor "0", or
     * null if none qualifies; for example "0;x;y" gives x.
     */
    static String parseHostFromHttpDns(final String host) {
        final String ips = MSDKDnsResolver.getInstance().getAddrByName(host);
        final String[] ipArr = ips.split(";");
        if (0 == ipArr.length) {
            return null;
        }
        for (String ip : ipArr) {
            if (TextUtils.isEmpty(ip) || TextUtils.equals("0", ip)) {
                continue;
            }
            Logger.d(TAG, "parse: %s - %s", host, ip);
            return ip;
        }
        return null;
    }

    static void addHttpDnsTtlCallback(String host, IHttpDnsTtlCallback callback) {
        sTtlCallbacks.put(host, callback);
    }

    static void removeHttpDnsTtlCallback(String host) {
        sTtlCallbacks.remove(host);
    }
}
