/*
 * Resolves host names through Tencent's MSDKDnsResolver, acting both as the IMogoHttpDns provider
 * and, via dns(), as the HttpDns used for lookups. lookup and getHttpDnsIp read HttpDnsIpsCache
 * first and fall back to a direct resolve whose result is cached. init sets up the resolver once
 * and starts the cache's periodic refresh.
 */
package com.pridator.httpdns.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.httpdns.IHttpDnsCallback;
import com.pridator.httpdns.IHttpDnsTtlCallback;
import com.pridator.httpdns.IMogoHttpDns;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.HttpDns;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The path matches the route tables that map "/httpdns/api" and IMogoHttpDns to this class.
 */
@Route(path = "/httpdns/api")
public class TencentHttpDns implements IMogoHttpDns, HttpDns {

    private static final String TAG = "TencentHttpDns";

    /**
     * The flag is static, so a repeated init on any instance skips setup and never starts a second
     * refresh cycle.
     */
    private static volatile boolean sInited = false;

    @Override
    public HttpDns dns() {
        return this;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Logger.d(TAG, "需要dns解析");
        final String cacheIp = getCacheOrParseIpIfNecessary(hostname);
        // No IP yields an empty list rather than an UnknownHostException.
        if (TextUtils.isEmpty(cacheIp)) {
            return Collections.emptyList();
        }
        // cacheIp is an address literal, so getAllByName parses it without a system DNS query.
        return Arrays.asList(InetAddress.getAllByName(cacheIp));
    }

    @Override
    public String getCachedHttpDnsIps(String host) {
        return HttpDnsIpsCache.getHttpDnsIps(host);
    }

    /**
     * On a miss, a successful resolve is stored, so later calls and the periodic refresh include
     * this host.
     */
    private String getCacheOrParseIpIfNecessary(String host) {
        String cacheIp = HttpDnsIpsCache.getHttpDnsIps(host);
        if (TextUtils.isEmpty(cacheIp)) {
            cacheIp = HttpDnsIpsCache.parseHostFromHttpDns(host);
            if (!TextUtils.isEmpty(cacheIp)) {
                HttpDnsIpsCache.cache(host, cacheIp);
            }
        }
        return cacheIp;
    }

    @Override
    public void getHttpDnsIp(String host, boolean useCache, IHttpDnsCallback callback) {
        String cacheIp = null;
        if (useCache) {
            cacheIp = getCacheOrParseIpIfNecessary(host);
        } else {
            // useCache false forces a fresh resolve, and a non-empty result overwrites the cached
            // IP.
            cacheIp = HttpDnsIpsCache.parseHostFromHttpDns(host);
            if (!TextUtils.isEmpty(cacheIp)) {
                HttpDnsIpsCache.cache(host, cacheIp);
            }
        }
        // A non-null callback gets exactly one onParsed call, with the IP or null.
        if (!TextUtils.isEmpty(cacheIp) && null != callback) {
            callback.onParsed(cacheIp);
            return;
        }
        if (null != callback) {
            callback.onParsed(null);
        }
    }

    @Override
    public void addHttpDnsTtlCallback(String host, IHttpDnsTtlCallback callback) {
        HttpDnsIpsCache.addHttpDnsTtlCallback(host, callback);
    }

    @Override
    public void removeHttpDnsTtlCallback(String host) {
        HttpDnsIpsCache.removeHttpDnsTtlCallback(host);
    }

    @Override
    public void init(Context context) {
        if (sInited) {
            return;
        }
        // 初始化，并获取实例。
        MSDKDnsResolver.getInstance().init(context.getApplicationContext(),
                "YOUR_APP_ID", "YOUR_DNS_ID", "YOUR_DNS_KEY", DebugConfig.isDebug(), 1000);
        MSDKDnsResolver.getInstance().WGSetDnsOpenId("YOUR_OPEN_ID");
        HttpDnsIpsCache.loopDnsParse();
        sInited = true;
    }
}
