package com.elbelio.sanproject.rmi.ssl;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLSocketFactory;

/**
 * Client side of {@link SanSSLServerSocketFactory}: opens TLS connections to the RMI registry and
 * remote objects of the RMI server. The server's certificate is checked against the trust store of
 * this JVM (javax.net.ssl.trustStore); protocol and cipher suite are agreed with the server, which
 * restricts them by its SSL configuration.
 *
 * The server hands this factory to its clients inside the stubs, so it is serializable.
 */
public class SanSSLClientSocketFactory implements RMIClientSocketFactory, Serializable
{
    private static final long serialVersionUID = 1L;

    @Override
    public Socket createSocket(String host, int port) throws IOException
    {
        // Uses the JVM's default SSL context, so trust store and protocols come from its
        // javax.net.ssl settings.
        return SSLSocketFactory.getDefault().createSocket(host, port);
    }

    /**
     * All instances make the same sockets, so RMI may share connections between them.
     */
    @Override
    public int hashCode()
    {
        // Every instance of this class gets the same hash, matching equals.
        return getClass().getName().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Only instances of exactly this class are equal; a subclass instance never is, so it gets
        // its own connections.
        return (obj != null) && (obj.getClass() == getClass());
    }
}
