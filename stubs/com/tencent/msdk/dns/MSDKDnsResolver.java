/*
 * Stand-in for Tencent Cloud's HTTPDNS SDK, which no registry here serves and whose service can't
 * be reached: it resolves through the system resolver instead. Only the members the module calls.
 */
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class MSDKDnsResolver {

    private static final MSDKDnsResolver sInstance = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return sInstance;
    }

    /**
     * The system resolver needs no account, so the ids, key, debug flag and timeout are not used.
     */
    public void init(Context context, String appId, String dnsId, String dnsKey, boolean debug, int timeoutMs) {
    }

    public void WGSetDnsOpenId(String openId) {
    }

    /**
     * @return "ipv4;ipv6", the first address of each family, with "0" for a family not found
     */
    public String getAddrByName(String host) {
        String ipv4 = "0";
        String ipv6 = "0";
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    ipv4 = "0".equals(ipv4) ? address.getHostAddress() : ipv4;
                } else {
                    ipv6 = "0".equals(ipv6) ? address.getHostAddress() : ipv6;
                }
            }
        } catch (UnknownHostException e) {
            // Neither family resolves: "0;0".
        }
        return ipv4 + ";" + ipv6;
    }
}
