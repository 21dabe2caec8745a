/*
 * Maps each JCA service key of the form Type.Name to the class that implements it, and each
 * Alg.Alias.Type.Alias key to an already registered name, all in the Provider property map that
 * the JCA reads when code asks this provider for an algorithm. addProvider installs a single
 * instance in java.security.Security, and getuniqueinfo reports the local host name.
 */
package zenvetia.provider;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Provider;
import java.security.Security;

/**
 * The ZenveTia security provider: SEED, ARIA, HAS-160, MD5, the SHA family, HMAC, RSA and PBE.
 */
public final class ZenveTia extends Provider
{
	/**
	 * Passed to the Provider constructor as the provider's description string.
	 */
	private static final String INFO = "ZenveTia provider (SEED, ARIA, HAS160, MD5, SHA, HMAC, RSA, PBE)";

	public ZenveTia()
	{
		// addProvider looks the provider up by this exact name, so the two strings must stay equal
		// or every call would register another instance.
		super("ZenveTia", "1.0", INFO);

		put("MessageDigest.HAS160", "zenvetia.provider.md.HAS160");
		put("MessageDigest.MD5", "zenvetia.provider.md.MD5");
		// Nested classes are given by their binary name with a dollar sign, the form Class.forName
		// needs, so SHA$SHA1 loads the nested class SHA.SHA1.
		put("MessageDigest.SHA1", "zenvetia.provider.md.SHA$SHA1");
		// Both aliases resolve to the SHA1 entry, so requests for "SHA-1", "SHA" and "SHA1" all
		// create the same class.
		put("Alg.Alias.MessageDigest.SHA-1", "SHA1");
		put("Alg.Alias.MessageDigest.SHA", "SHA1");
		put("MessageDigest.SHA-224", "zenvetia.provider.md.SHA$SHA224");
		put("MessageDigest.SHA-256", "zenvetia.provider.md.SHA$SHA256");
		put("MessageDigest.SHA-384", "zenvetia.provider.md.SHA$SHA384");
		put("MessageDigest.SHA-512", "zenvetia.provider.md.SHA$SHA512");

		put("Mac.HMACwithSHA1", "zenvetia.provider.hmac.HMACwithSHA1");
		put("Mac.HMACwithMD5", "zenvetia.provider.hmac.HMACwithMD5");
		put("Mac.HMACwithHAS160", "zenvetia.provider.hmac.HMACwithHAS160");
		put("Mac.HMACwithSHA224", "zenvetia.provider.hmac.HMACwithSHA224");
		put("Mac.HMACwithSHA256", "zenvetia.provider.hmac.HMACwithSHA256");
		put("Mac.HMACwithSHA384", "zenvetia.provider.hmac.HMACwithSHA384");
		put("Mac.HMACwithSHA512", "zenvetia.provider.hmac.HMACwithSHA512");
		put("KeyGenerator.HMAC", "zenvetia.provider.hmac.HMACKeyGenerator");

		put("Cipher.SEED", "zenvetia.provider.cipher.SEED");
		put("Cipher.ARIA", "zenvetia.provider.cipher.ARIA");
		put("SecretKeyFactory.SEED", "zenvetia.provider.cipher.SEEDSecretKeyFactory");
		put("SecretKeyFactory.ARIA", "zenvetia.provider.cipher.ARIASecretKeyFactory");
		put("SecretKeyFactory.DES", "zenvetia.provider.cipher.DESSecretKeyFactory");
		put("SecretKeyFactory.DESede", "zenvetia.provider.cipher.DESedeSecretKeyFactory");
		put("AlgorithmParameters.SEED", "zenvetia.provider.cipher.IvParameters");
		put("AlgorithmParameters.ARIA", "zenvetia.provider.cipher.IvParameters");

		put("Cipher.RSA", "zenvetia.provider.rsa.cipher.RSA");
		// Both names create the same RSA class, which does not see the requested name, so OAEP is
		// selected only through the padding string given to the cipher.
		put("Cipher.RSA-OAEPv2_1", "zenvetia.provider.rsa.cipher.RSA");
		put("Signature.SHA1withRSA", "zenvetia.provider.rsa.RSAwithSHA1");
		put("Alg.Alias.Signature.SHA1/RSA", "SHA1withRSA");
		// These aliases let a lookup by the signature's OID string reach the same implementation
		// as the algorithm name.
		put("Alg.Alias.Signature.1.2.840.113549.1.1.5", "SHA1withRSA");
		put("Signature.MD5withRSA", "zenvetia.provider.rsa.RSAwithMD5");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.4", "MD5withRSA");
		put("Signature.SHA256withRSA", "zenvetia.provider.rsa.RSAwithSHA2");
		put("Alg.Alias.Signature.1.2.840.113549.1.1.11", "SHA256withRSA");
		put("Signature.HAS160withRSA", "zenvetia.provider.rsa.RSAwithHAS160");
		put("Signature.RawRSA", "zenvetia.provider.rsa.RawRSA");

		put("Cipher.PBEwithSHA1AndSEED_CBC", "zenvetia.provider.pbe.PBEwithSHA1AndSEED_CBC");
		put("Cipher.PBEwithHAS160AndSEED_CBC", "zenvetia.provider.pbe.PBEwithHAS160AndSEED_CBC");
		put("Cipher.PBEwithSHA1AndSEED_CBC2", "zenvetia.provider.pbe.PBEwithSHA1AndSEED_CBC2");
	}

	/**
	 * Registers the provider with java.security.Security, once.
	 */
	public static synchronized void addProvider()
	{
		// The check and the add run inside one synchronized method, so concurrent callers cannot
		// both find the name missing and add two instances.
		if (Security.getProvider("ZenveTia") == null)
			Security.addProvider(new ZenveTia());
	}

	/**
	 * This machine's unique information: its host name.
	 */
	public static String getuniqueinfo()
	{
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// UnknownHostException is wrapped in an unchecked exception, so callers need not
			// declare it.
			throw new IllegalStateException("No host name", e);
		}
	}
}
