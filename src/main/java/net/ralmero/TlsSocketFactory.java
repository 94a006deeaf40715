/*
 * Provides a process-wide SSLSocketFactory whose sockets use an SSLContext backed by one shared
 * CompositeTrustManager and a filtered cipher-suite list. getInstance builds the single instance
 * under a lock. The constructor picks the TLS protocol by SDK level, loads the trust store once
 * into CipherConfig.trustManager and initialises the context with it. Every createSocket variant
 * ends in one of two methods that open the socket, call CipherConfig.configure and then narrow the
 * enabled suites to the preferred list or, failing that, drop suites matching fallback keywords.
 * The suites finally enabled are stored and reported by getSupportedCipherSuites.
 */
package net.ralmero;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.StrictHostnameVerifier;

import app.inject.AppContextHolder;
import certs.CertPrefetchTask;
import certs.CertificateLoader;

public final class TlsSocketFactory extends SSLSocketFactory {

    /**
     * volatile so that a thread seeing a non-null INSTANCE outside the lock also sees the fields
     * the constructor set, which the double-checked locking in getInstance relies on.
     */
    public static volatile TlsSocketFactory INSTANCE = null;
    public SSLContext sslContext = null;
    /**
     * Overwritten by every SSLSocket created on either path, so it holds the last socket's suites;
     * null until the first one is made.
     */
    public String[] enabledCipherSuites;
    public Context appContext;

    static {
        new BrowserCompatHostnameVerifier();
        new StrictHostnameVerifier();
    }

    public TlsSocketFactory(Context context) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        if (context == null) return;
        appContext = context.getApplicationContext();
        // SDK_INT 29 (Q) or above requests "TLSv1.3"; 28 or below requests "TLSv1.2".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            sslContext = SSLContext.getInstance("TLSv1.3");
        else
            sslContext = SSLContext.getInstance("TLSv1.2");

        System.currentTimeMillis();
        if (AppContextHolder.appContext == null) {
            AppContextHolder.appContext = context.getApplicationContext();
        }
        // Checked again under the CipherConfig.class lock, so the trust store is read and
        // CertPrefetchTask started only once while CipherConfig.trustManager stays set, even if
        // constructors run concurrently.
        if (CipherConfig.trustManager == null) {
            InputStream in = null;
            synchronized (CipherConfig.class) {
                if (CipherConfig.trustManager == null) {
                    in = CertificateLoader.openCustomCertificates(context);
                    // The stream from openCustomCertificates takes precedence; the bundled asset
                    // is opened only when it returns null, and a missing asset throws IOException
                    // out of the constructor. CompositeTrustManager closes whichever stream it
                    // receives.
                    if (in == null) in = context.getAssets().open("hmsrootcas.bks");
                    CipherConfig.trustManager = new CompositeTrustManager(in);
                    new CertPrefetchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                }
            }
        }
        System.currentTimeMillis();
        // Null key managers give the context no client key material, and a null SecureRandom
        // selects the default source; the shared trust manager is the only trust source.
        sslContext.init(null, new X509TrustManager[]{CipherConfig.trustManager}, null);
    }

    /**
     * Constructor exceptions propagate and leave INSTANCE null, so a later call tries again. A
     * context given after the instance exists only fills a missing appContext and never rebuilds
     * the instance.
     */
    public static TlsSocketFactory getInstance(Context context) throws IOException, KeyManagementException, NoSuchAlgorithmException {
        System.currentTimeMillis();
        if (context != null && AppContextHolder.appContext == null) {
            AppContextHolder.appContext = context.getApplicationContext();
        }
        if (INSTANCE == null) {
            synchronized (TlsSocketFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TlsSocketFactory(context);
                }
            }
        }
        if (INSTANCE.appContext == null && context != null) {
            INSTANCE.appContext = context.getApplicationContext();
        }
        System.currentTimeMillis();
        return INSTANCE;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // The platform factory layers TLS over the connected socket s for host and port; autoClose
        // decides whether closing the new socket also closes s.
        SSLSocketFactory factory = sslContext.getSocketFactory();
        Socket ss = factory.createSocket(s, host, port, autoClose);
        if (ss instanceof SSLSocket) {
            final SSLSocket sslSocket = (SSLSocket) ss;
            CipherConfig.configure((SSLSocket) ss);
            String[] suites = sslSocket.getEnabledCipherSuites();
            List<String> availableSuites = new ArrayList<>();
            List<String> sreconfigSuites = Arrays.asList(CipherConfig.preferredCipherSuites);
            for (String cipher : suites) {
                // The suite is upper-cased but the preferred entries are compared as stored, so
                // only upper-case entries can match. Example: enabled {"TLS_AES_128_GCM_SHA256",
                // "TLS_CHACHA20_POLY1305_SHA256"} with a preferred list holding only the first
                // leaves just that one, in the socket's order rather than the preferred list's.
                if (sreconfigSuites.contains(cipher.toUpperCase(Locale.ENGLISH))) {
                    availableSuites.add(cipher);
                }
            }
            if (!availableSuites.isEmpty()) {
                sslSocket.setEnabledCipherSuites(availableSuites.toArray(new String[availableSuites.size()]));
            } else {
                // Fallback runs only when no enabled suite is preferred. A suite is dropped if it
                // contains any keyword, case-insensitively; for example, keyword "rc4" removes
                // "SSL_RSA_WITH_RC4_128_SHA".
                String[] defaultSuites = sslSocket.getEnabledCipherSuites();
                List<String> defaultSuiteList = new ArrayList<>();
                // keep only suites that contain none of the excluded keywords
                for (String cipher : defaultSuites) {
                    String upperCipher = cipher.toUpperCase(Locale.ENGLISH);
                    boolean excluded = false;
                    for (String blackkey : CipherConfig.fallbackCipherSuites) {
                        if (upperCipher.contains(blackkey.toUpperCase(Locale.ENGLISH))) {
                            excluded = true;
                            break;
                        }
                    }
                    if (!excluded) {
                        defaultSuiteList.add(cipher);
                    }
                }
                // When every suite matches a keyword, the socket keeps its current suites instead
                // of receiving an empty set.
                if (!defaultSuiteList.isEmpty()) {
                    sslSocket.setEnabledCipherSuites(defaultSuiteList.toArray(new String[defaultSuiteList.size()]));
                }
            }
            enabledCipherSuites = sslSocket.getEnabledCipherSuites().clone();
        }
        // A socket that is not an SSLSocket is returned without any suite filtering.
        return ss;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        // An empty array until the first SSLSocket has been created.
        if (enabledCipherSuites != null) return enabledCipherSuites;
        return new String[0];
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        // Connects by the address's literal IP string through the two-argument method, so the same
        // cipher filtering applies.
        return createSocket(address.getHostAddress(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress,
                               int localPort)
            throws IOException {
        // Delegates to the two-argument method, which opens and filters the socket.
        return createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort)
            throws IOException {
        return createSocket(address.getHostAddress(), port);
    }


    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // Same steps as the layered createSocket above, but here the platform factory opens the
        // connection to host and port itself; keep the two methods' filtering identical.
        SSLSocketFactory factory = sslContext.getSocketFactory();
        Socket ss = factory.createSocket(host, port);
        if (ss instanceof SSLSocket) {
            final SSLSocket sslSocket = (SSLSocket) ss;
            CipherConfig.configure((SSLSocket) ss);
            String[] suites = sslSocket.getEnabledCipherSuites();
            List<String> availableSuites = new ArrayList<>();
            List<String> sreconfigSuites = Arrays.asList(CipherConfig.preferredCipherSuites);
            for (String cipher : suites) {
                if (sreconfigSuites.contains(cipher.toUpperCase(Locale.ENGLISH))) {
                    availableSuites.add(cipher);
                }
            }
            if (!availableSuites.isEmpty()) {
                sslSocket.setEnabledCipherSuites(availableSuites.toArray(new String[availableSuites.size()]));
            } else {
                String[] defaultSuites = sslSocket.getEnabledCipherSuites();
                List<String> defaultSuiteList = new ArrayList<>();
                // keep only suites that contain none of the excluded keywords
                for (String cipher : defaultSuites) {
                    String upperCipher = cipher.toUpperCase(Locale.ENGLISH);
                    boolean excluded = false;
                    for (String blackkey : CipherConfig.fallbackCipherSuites) {
                        if (upperCipher.contains(blackkey.toUpperCase(Locale.ENGLISH))) {
                            excluded = true;
                            break;
                        }
                    }
                    if (!excluded) {
                        defaultSuiteList.add(cipher);
                    }
                }
                if (!defaultSuiteList.isEmpty()) {
                    sslSocket.setEnabledCipherSuites(defaultSuiteList.toArray(new String[defaultSuiteList.size()]));
                }
            }
            enabledCipherSuites = sslSocket.getEnabledCipherSuites().clone();
        }
        return ss;
    }

}
