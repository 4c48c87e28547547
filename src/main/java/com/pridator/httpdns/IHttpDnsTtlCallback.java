/*
 * Lets a caller hear when a host's cached addresses have been refreshed.
 */
package com.pridator.httpdns;

public interface IHttpDnsTtlCallback {

    /**
     * Called on the main thread after each refresh of the cached IPs.
     */
    void onTtl();
}
