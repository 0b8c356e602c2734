/*
 * Wraps the platform's default X509 trust manager, resolved once when the class loads, and
 * forwards each check to it. Certificate failures pass through as CertificateException even though
 * the overriding methods declare no checked exceptions.
 */
package app.ui.channel;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
    private static final X509TrustManager PLATFORM_TRUST_MANAGER = platformTrustManager();

    /**
     * A null KeyStore makes the factory use the platform's default trust store, and the first X509
     * manager it returns is used. If there is none, or the factory fails, class initialization
     * fails with IllegalStateException.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Generic erasure makes the cast to T unchecked, so the original Throwable is thrown
     * unchanged. Because callers fix T as RuntimeException, the compiler requires no throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            PLATFORM_TRUST_MANAGER.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            PlatformTrustManager.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            PLATFORM_TRUST_MANAGER.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            PlatformTrustManager.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return PLATFORM_TRUST_MANAGER.getAcceptedIssuers();
    }
}
