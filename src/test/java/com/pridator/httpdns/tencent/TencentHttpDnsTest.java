/*
 * Checks the provider's lookup and cache. A resolved host is cached as its IPv4 text, while a host
 * that doesn't resolve gives an empty list and no entry. getHttpDnsIp reads the cache only when
 * asked to, and otherwise it resolves again and overwrites the cache.
 */
package com.pridator.httpdns.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pridator.httpdns.IMogoHttpDns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TencentHttpDnsTest {

    @Test
    public void lookupResolvesAndCaches() throws Exception {
        IMogoHttpDns httpDns = HttpDnsExample.start();

        // The stub resolver uses the system resolver, so localhost gives the loopback address.
        assertEquals(List.of(InetAddress.getByName("127.0.0.1")), httpDns.dns().lookup("localhost"));
        assertEquals("127.0.0.1", httpDns.getCachedHttpDnsIps("localhost"));

        assertTrue(httpDns.dns().lookup("no-such-host.invalid").isEmpty());
        assertNull(httpDns.getCachedHttpDnsIps("no-such-host.invalid"));
    }

    @Test
    public void getHttpDnsIpUsesCacheOnlyWhenAsked() {
        IMogoHttpDns httpDns = HttpDnsExample.start();
        List<String> parsed = new ArrayList<>();
        // This planted entry differs from what localhost resolves to, so the answer shows which
        // path was taken.
        HttpDnsIpsCache.cache("localhost", "127.0.0.2");

        httpDns.getHttpDnsIp("localhost", true, parsed::add);
        httpDns.getHttpDnsIp("localhost", false, parsed::add);
        // A host that doesn't resolve reaches the callback as null.
        httpDns.getHttpDnsIp("no-such-host.invalid", false, parsed::add);

        // No looper is idled, so all three callbacks had already run when the calls returned.
        assertEquals(List.of("127.0.0.2", "127.0.0.1"), parsed.subList(0, 2));
        assertNull(parsed.get(2));
        assertEquals("127.0.0.1", httpDns.getCachedHttpDnsIps("localhost"));
    }
}
