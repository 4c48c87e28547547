/*
 * Declares the HTTPDNS provider: a resolver to hand to an HTTP client, a plain read of a host's
 * cached IPs, a lookup that answers through a callback and may use that cache, and per-host
 * listeners for cache refreshes. Listeners are added under a host name and removed by that name
 * alone.
 */
package com.pridator.httpdns;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.utils.network.HttpDns;

/**
 * The app's HTTPDNS provider, found through ARouter by this type; ARouter calls init(Context)
 * when it creates the provider.
 */
public interface IMogoHttpDns extends IProvider {

    HttpDns dns();

    String getCachedHttpDnsIps(String host);

    void getHttpDnsIp(String host, boolean useCache, IHttpDnsCallback callback);

    void addHttpDnsTtlCallback(String host, IHttpDnsTtlCallback callback);

    void removeHttpDnsTtlCallback(String host);
}
