/*
 * Receives the answer to one host lookup made through the HTTPDNS provider.
 */
package com.pridator.httpdns;

public interface IHttpDnsCallback {

    /**
     * @param ip the resolved IP, or null when the host doesn't resolve
     */
    void onParsed(String ip);
}
