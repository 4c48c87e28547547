/*
 * Defines the resolver given to an HTTP client, which returns every address found for a host.
 */
package com.pridator.utils.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Resolves host names for an HTTP client.
 */
public interface HttpDns {

    List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
