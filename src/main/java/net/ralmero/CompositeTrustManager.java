/*
 * Combines the X509 trust managers built from a BKS keystore stream into one X509TrustManager. The
 * constructor loads the stream, keeps each X509TrustManager the factory yields and closes the
 * stream; load errors are caught and leave the list empty. Checks try the managers in list order
 * and stop at the first that accepts the chain, while getAcceptedIssuers concatenates their
 * issuers.
 */
package net.ralmero;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import streams.StreamUtils;

public final class CompositeTrustManager implements X509TrustManager {
    /**
     * Filled only by the constructor. Its order is the order in which checks try managers, and an
     * empty list makes both checks throw.
     */
    public final ArrayList<X509TrustManager> trustManagers = new ArrayList<>();


    /**
     * Takes ownership of inputstream: the finally block closes it whether loading succeeds or not,
     * so callers must not reuse it. A null stream is rejected before anything is loaded.
     */
    public CompositeTrustManager(InputStream inputstream) {
        if (inputstream == null)
            throw new IllegalArgumentException("inputstream or trustPwd is null");
        System.currentTimeMillis();

        try {
            String algorithmName = "bks";
            // An unknown algorithm here raises NoSuchAlgorithmException, and an unknown "bks"
            // keystore type below raises KeyStoreException; both are caught below.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
            KeyStore keystore = KeyStore.getInstance(algorithmName);
            keystore.load(inputstream, "".toCharArray());
            trustManagerFactory.init(keystore);
            TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
            for (int i = 0; i < trustManagers.length; i++) {
                TrustManager trustManager = trustManagers[i];
                // The factory may return other kinds of TrustManager; only X509 ones are kept.
                if (trustManager instanceof X509TrustManager) {
                    this.trustManagers.add((X509TrustManager) trustManager);
                }
            }

        } catch (NegativeArraySizeException | KeyStoreException
                | CertificateException | IOException
                | NoSuchAlgorithmException e) {
            e.getMessage();
        } finally {
            StreamUtils.closeQuietly(inputstream);
        }

        System.currentTimeMillis();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Returns on the first manager that accepts the chain. A rejection is dropped and the next
        // manager is tried, so the exception below is thrown only when none accept or the list is
        // empty.
        for (X509TrustManager tm : trustManagers) {
            try {
                tm.checkServerTrusted(chain, authType);
                return;
            } catch (CertificateException e) {
                e.getMessage();
            }
        }
        throw new CertificateException("checkServerTrusted CertificateException");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        int length = chain.length;
        System.currentTimeMillis();
        for (X509Certificate certificate : chain) {
            Objects.toString(certificate.getSubjectDN());
            Objects.toString(certificate.getIssuerDN());
            Objects.toString(certificate.getSerialNumber());
        }

        // The size is read once before the loop, and the last index is where a rejection is
        // rethrown instead of moving on. Example: with two managers, if the first rejects, the
        // second is tried; if it also rejects, its own CertificateException reaches the caller.
        for (int i = 0, trustManagersSize = trustManagers.size(), trustManagersSizeTmp = trustManagersSize; i < trustManagersSizeTmp; ++i) {
            X509TrustManager trustManager = trustManagers.get(i);
            try {
                X509Certificate[] issuers = trustManager.getAcceptedIssuers();
                if (issuers != null) {
                    for (int k = 0; k < issuers.length; k++) {
                        Objects.toString(issuers[k].getIssuerDN());
                    }
                }
                trustManager.checkServerTrusted(chain, authType);
                Objects.toString(chain[chain.length - 1].getIssuerDN());
                return;
            } catch (CertificateException e) {
                e.getMessage();
                if (i == trustManagersSize - 1) {
                    if (chain.length > 0) {
                        Objects.toString(chain[chain.length - 1].getIssuerDN());
                    }

                    throw e;
                }
            }
        }
        System.currentTimeMillis();
        // no trust manager was loaded, so nothing can be trusted
        throw new CertificateException("checkServerTrusted CertificateException");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            ArrayList<X509Certificate> certificates = new ArrayList<>();
            for (X509TrustManager x509TrustManager : trustManagers) {
                certificates.addAll(Arrays.asList(x509TrustManager.getAcceptedIssuers()));
            }
            return certificates.toArray(new X509Certificate[certificates.size()]);
        } catch (Exception e) {
            e.getMessage();
        }

        X509Certificate[] certificates = new X509Certificate[0];
        return certificates;
    }
}
