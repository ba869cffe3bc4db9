/*
 * Wraps the socket factory of a TLS SSLContext that uses the system defaults, and configures every
 * SSLSocket it hands out. Below API level 24 it sets the SNI hostname to the API host by
 * reflection. On every level it enables the platform's supported protocols minus SSLv3, plus the
 * platform's default cipher suites. The protocol and cipher lists are static: each constructor
 * reloads them from the default factory, and all instances share the result. All create methods
 * follow the same path of delegate first, then configureSocket.
 */
package com.nordelia.app.socket;

import android.os.Build;
import android.text.TextUtils;

import com.nordelia.app.networkapi.NetworkAPIConstant;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLCustomServerFactory extends SSLSocketFactory {
    /**
     * Stays null if the constructor's try block fails, because that exception is swallowed; every
     * createSocket then dereferences it.
     */
    private SSLSocketFactory delegate;
    /**
     * Used as the SNI name whatever host is passed to createSocket. If it is empty, it is read
     * again from NetworkAPIConstant.getApiHost in configureSocket.
     */
    private String hostname;
    /**
     * Static, so a new factory's load overwrites the lists for every existing instance; if loading
     * fails, they keep their previous values.
     */
    private static String[] enabledProtocols;
    private static String[] enabledCipherSuites;

    public SSLCustomServerFactory() {
        try {
            hostname = NetworkAPIConstant.getApiHost();
            // 初始化支持的协议和加密套件
            loadProtocolsAndCiphers();

            SSLContext context = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            context.init(null, null, null);
            delegate = context.getSocketFactory();
        } catch (Exception e) {
        }
    }

    private void loadProtocolsAndCiphers() {
        try {
            // This unconnected socket from the default factory is used only to read the protocol
            // and cipher lists.
            SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();

            // 获取支持的协议并剔除 SSLv3
            String[] protocols = socket.getSupportedProtocols();
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
            // remove would throw UnsupportedOperationException. Removing a protocol that is not
            // present changes nothing.
            List<String> protocolList = new ArrayList<>(Arrays.asList(protocols));
            protocolList.remove("SSLv3"); // 禁用 SSLv3
            enabledProtocols = protocolList.toArray(new String[protocolList.size()]);

            // 获取默认启用的加密套件
            enabledCipherSuites = socket.getEnabledCipherSuites();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getMethod finds only public methods, so SNI is set only where the socket's runtime class
     * exposes a public setHostname(String); otherwise the failure goes to stderr and the socket
     * stays without SNI.
     */
    public void configureSocket(SSLSocket s) {
        // 只在Android 7.0以下版本设置SNI
        if (Build.VERSION.SDK_INT < 24) {
            try {
                // 使用反射设置SNI
                Method setHostnameMethod = s.getClass().getMethod("setHostname", String.class);
                if (TextUtils.isEmpty(hostname))
                    hostname = NetworkAPIConstant.getApiHost();
                setHostnameMethod.invoke(s, hostname);
            } catch (Exception e) {
                // 设置失败时忽略
                System.err.println("SNI configuration failed: " + e.getMessage());
            }
        }

        // 设置支持的协议
        if (enabledProtocols != null) {
            // If loading failed, the protocol list is null and the socket keeps its own defaults.
            s.setEnabledProtocols(enabledProtocols);
        }

        // 设置加密套件
        s.setEnabledCipherSuites(enabledCipherSuites);

    }

    @Override
    public Socket createSocket() throws IOException {
        // A socket that is not an SSLSocket is returned unchanged; every SSLSocket is configured
        // before it leaves the factory.
        Socket socket = delegate.createSocket();
        if (socket instanceof SSLSocket) {
            configureSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Default and supported suites both return the same loaded list, so callers see no
        // difference between them.
        return enabledCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return enabledCipherSuites;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over the existing socket s; with autoClose true, closing the returned socket
        // also closes s.
        Socket socket = delegate.createSocket(s, host, port, autoClose);
        if (socket instanceof SSLSocket) {
            configureSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            configureSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        if (socket instanceof SSLSocket) {
            configureSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        if (socket instanceof SSLSocket) {
            configureSocket((SSLSocket) socket);
        }
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress, localPort);
        if (socket instanceof SSLSocket) {
            configureSocket((SSLSocket) socket);
        }
        return socket;
    }
}
