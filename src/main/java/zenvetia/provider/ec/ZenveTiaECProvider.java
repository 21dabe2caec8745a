/*
 * Declares a JCA security provider whose constructor fills the provider's property table with
 * "Type.Algorithm" keys that map to implementation class names. It also adds "Alg.Alias.Type.Name"
 * keys that redirect alternate names, including dotted OID strings, to those canonical algorithm
 * names. When a service is requested, the framework reads these entries, follows any alias, and
 * loads the named class by its string name. ECDSA, ECNR and ECDH share the same key pair
 * generator, key factory and parameter classes. The two key agreement names resolve to ECSVDPDH.
 */
package zenvetia.provider.ec;

public final class ZenveTiaECProvider extends java.security.Provider
{
	/**
	 * Passed to the superclass constructor as the provider's info text.
	 */
	private static String INFO = "ECDSA, ECNR, ECElGamal, all with SHA-I, ECDH";
	public ZenveTiaECProvider()
	{
		// Sets the provider name, version 2 (widened to the double 2.0) and info string.
		super("ZenveTiaECProvider", 2, INFO);
		
		// Class names are plain strings, so a misspelled one fails only when that service is
		// requested, not during construction.
		put("AlgorithmParameterGenerator.EC", 
		"zenvetia.provider.ec.ecparameters.ECParameterGenerator");
		
		put("AlgorithmParameterGenerator.ECGFP", 
		"zenvetia.provider.ec.ecparameters.ECGFPParameterGenerator");
		
		put("AlgorithmParameterGenerator.ECGF2n", 
		"zenvetia.provider.ec.ecparameters.ECGF2nParameterGenerator");
		
		//ECDSA Algorithm
		
		put("KeyPairGenerator.ECDSA", 
		"zenvetia.provider.ec.eckeys.ECKeyPairGenerator");
		
		put("KeyPairGenerator.ECDSAGFP", 
		"zenvetia.provider.ec.eckeys.ECGFPKeyPairGenerator");
		
		put("KeyPairGenerator.ECDSAGF2n", 
		"zenvetia.provider.ec.eckeys.ECGF2nKeyPairGenerator");
		
		put("Signature.SHA1withECDSA",
		"zenvetia.provider.ec.ECDSASignature");
 		
		// An alias value must match an existing "Signature.<name>" algorithm exactly, here
		// SHA1withECDSA, or the lookup finds no class.
		put("Alg.Alias.Signature.ECDSA", "SHA1withECDSA");
		
		put("Alg.Alias.Signature.SHA1/ECDSA", "SHA1withECDSA");
		
		// Each OID is registered both with and without the "OID." prefix so that either lookup
		// form resolves.
		put("Alg.Alias.Signature.1.2.840.10045.4.1", "SHA1withECDSA");
		
		put("Alg.Alias.Signature.OID.1.2.840.10045.4.1", "SHA1withECDSA");
		
		put("KeyFactory.ECDSA", 
		"zenvetia.provider.ec.eckeys.ECKeyFactory");
		
		put("Alg.Alias.KeyFactory.OID.1.2.840.10045.2.1", "ECDSA");
		
		put("Alg.Alias.KeyFactory.1.2.840.10045.2.1", "ECDSA");
		
		put("AlgorithmParameters.ECDSA", 
		"zenvetia.provider.ec.ecparameters.ECParameters");
		
		put("Alg.Alias.AlgorithmParameters.1.2.840.10045.4.1", "ECDSA");
		
		put("Alg.Alias.AlgorithmParameters.OID.1.2.840.10045.4.1", "ECDSA");
		
		put("AlgorithmParameterGenerator.ECDSA", 
		"zenvetia.provider.ec.ecparameters.ECParameterGenerator");
		
		put("Alg.Alias.AlgorithmParameterGenerator.1.2.840.10045.4.1", "ECDSA");
		
		put("Alg.Alias.AlgorithmParameterGenerator.OID.1.2.840.10045.4.1", 
		"ECDSA");
		
		//ECNR Algorithm
		
		put("KeyPairGenerator.ECNR", 
		"zenvetia.provider.ec.eckeys.ECKeyPairGenerator");
		
		put("KeyPairGenerator.ECNRGFP", 
		"zenvetia.provider.ec.eckeys.ECGFPKeyPairGenerator");
		
		put("KeyPairGenerator.ECNRGF2n", 
		"zenvetia.provider.ec.eckeys.ECGF2nKeyPairGenerator"); 
		
		put("Signature.SHA1withECNR",
		"zenvetia.provider.ec.ECNRSignature");
		
		put("Alg.Alias.Signature.ECNR", "SHA1withECNR");
		
		put("Alg.Alias.Signature.SHA1/ECNR", "SHA1withECNR");
		
		put("KeyFactory.ECNR", 
		"zenvetia.provider.ec.eckeys.ECKeyFactory");
		
		put("AlgorithmParameters.ECNR", 
		"zenvetia.provider.ec.ecparameters.ECParameters");
		
		put("AlgorithmParameterGenerator.ECNR",
		"zenvetia.provider.ec.ecparameters.ECParameterGenerator");
		
		//ECDH Algorithm
		
		put("KeyPairGenerator.ECDH",
		"zenvetia.provider.ec.eckeys.ECKeyPairGenerator");
		
		put("KeyPairGenerator.EC",
		"zenvetia.provider.ec.eckeys.ECKeyPairGenerator");
		
		put("KeyPairGenerator.ECGFP",
		"zenvetia.provider.ec.eckeys.ECGFPKeyPairGenerator");
		
		put("KeyPairGenerator.ECGF2n",
		"zenvetia.provider.ec.eckeys.ECGF2nKeyPairGenerator");
		
		// Both EC and ECDH key agreement requests load ECSVDPDH, the subclass, rather than
		// ECSVDPDHC.
		put("KeyAgreement.EC",
		"zenvetia.provider.ec.ECSVDPDH");
		
		// These keys use service types named by the provider itself rather than standard engine
		// types, so they resolve only for lookups that ask for that exact type.
		put("ECSVDPDH.EC",
		"zenvetia.provider.ec.ECSVDPDH");
		
		put("ECSVDPDHC.EC",
		"zenvetia.provider.ec.ECSVDPDHC");
		
		put("KeyFactory.EC",
		"zenvetia.provider.ec.eckeys.ECKeyFactory");
		
		put("KeyFactory.ECDH",
		"zenvetia.provider.ec.eckeys.ECKeyFactory");
		
		put("AlgorithmParameters.ECDH",
 		"zenvetia.provider.ec.ecparameters.ECParameters");
		
		put("AlgorithmParameters.EC",
 		"zenvetia.provider.ec.ecparameters.ECParameters");
 		
 		// For parameters this OID resolves to EC, while for key factories it resolves to ECDH;
 		// both names lead to ECKeyFactory and ECParameters.
 		put("Alg.Alias.AlgorithmParameters.1.2.840.10045.2.2", "EC");
 		
		put("Alg.Alias.AlgorithmParameters.OID.1.2.840.10045.2.2", "EC");
		
		put("KeyFactory.EC",
		"zenvetia.provider.ec.eckeys.ECKeyFactory");
		
		put("Alg.Alias.KeyFactory.OID.1.2.840.10045.2.2", "ECDH");
		
		put("Alg.Alias.KeyFactory.1.2.840.10045.2.2", "ECDH");
		
		put("ECSVDPDHC.ECDH",
		"zenvetia.provider.ec.ECSVDPDHC");
		
		put("ECSVDPDH.ECDH",
		"zenvetia.provider.ec.ECSVDPDH");
		
		put("KeyAgreement.ECDH",
		"zenvetia.provider.ec.ECSVDPDH");
		
		//Secure Random Object
		put("SecureRandom.ECPRNG",
		"zenvetia.provider.ec.ecprng.ECPRNG");
		
	}
	
}
