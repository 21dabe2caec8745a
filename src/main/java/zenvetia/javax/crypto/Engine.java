/*
 * Looks up a registered service by type and algorithm and creates its class through a no-argument
 * constructor, loaded with the provider's class loader. The named-provider form fails with a
 * specific exception when the provider or the algorithm is missing. The other form tries the
 * installed providers in preference order and returns the first instance it gets.
 */
package zenvetia.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;

/**
 * Finds the class that a provider registered with java.security.Security names for
 * "Type.algorithm" (aliases resolved) and creates it.
 */
final class Engine {
    private Engine() {
    }

    static Object newSpi(Class spiClass, String type, String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException {
        // A null or empty provider name is rejected as an argument error rather than looked up.
        if (provider == null || provider.length() == 0)
            throw new IllegalArgumentException("Missing provider");
        Provider p = Security.getProvider(provider);
        if (p == null)
            throw new NoSuchProviderException("Provider " + provider + " not found");
        Object spi = newSpi(p, spiClass, type, algorithm);
        if (spi == null)
            throw new NoSuchAlgorithmException(type + " " + algorithm + " not available from " + provider);
        return spi;
    }

    static Object newSpi(Class spiClass, String type, String algorithm) throws NoSuchAlgorithmException {
        Provider[] providers = Security.getProviders();
        for (int i = 0; i < providers.length; i++) {
            Object spi = newSpi(providers[i], spiClass, type, algorithm);
            if (spi != null)
                return spi;
        }
        throw new NoSuchAlgorithmException(type + " " + algorithm + " not available");
    }

    /** Returns null when the provider has no such class of the SPI type. */
    private static Object newSpi(Provider p, Class spiClass, String type, String algorithm)
        throws NoSuchAlgorithmException {
        // Provider.getService also resolves registered aliases to the service.
        Provider.Service s = p.getService(type, algorithm);
        if (s == null)
            return null;
        try {
            Class c = Class.forName(s.getClassName(), true, p.getClass().getClassLoader());
            // A class that is not of the requested SPI type counts as not found, so the
            // all-providers search moves on to the next provider.
            if (!spiClass.isAssignableFrom(c))
                return null;
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // A load or construction failure ends the search at once, with the reflective error
            // kept as the cause.
            NoSuchAlgorithmException nsae = new NoSuchAlgorithmException("Cannot create " + s.getClassName());
            nsae.initCause(e);
            throw nsae;
        }
    }
}
