package zenvetia.provider.rsa.sig;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Random;

import zenvetia.javax.crypto.MessageDigest;
import zenvetia.javax.crypto.SignatureSpi;
import zenvetia.provider.random.ZenveTiaRandom;

public class RSAPKCS1V1_5Signature extends SignatureSpi
{
  /**
   * The recognized signature-scheme.
   */
  protected String schemeName;
  
  /**
   * EMSA-PKCS1-v1_5 object for padding and validating padded signatures. 
   */
  protected EMSA_PKCS1_V1_5 pkcs1;
  
  /**
   * The MD used in signing and verifying stages.
   */
  protected MessageDigest md;

  /**
   * Our signature verification key.
   */
  protected PublicKey publicKey;

  /**
   * Our signing key.
   */
  protected PrivateKey privateKey;

  /**
   * The random source for a Java (pseudo)random generator.
   * Only <b>one</b> of <code>irnd</code> and <code>rnd</code> may
   * be non-null.
   */
  private Random rnd;

  /**
   * The internal random source.
   * Only <b>one</b> of <code>irnd</code> and <code>rnd</code> may
   * be non-null.
   */
  private ZenveTiaRandom irnd;

  /**
   * The Object Identifier of the message digest algorithm to be used in
   * this signature scheme.
   */
  protected String mdOid;
    
  /**
   * Property name of the <i>optional</i> verification key
   * under <b>which</b> this signature scheme might look for its
   * verification key when
   * initializing instances of itself for signature verification.
   */
  public static final String VERIFIER_KEY = 
                  "zenvetia.crypto.sig.public.key";

  /**
   * Property name of the <i>optional</i> signing key 
   * under which this signature scheme might lookup its
   * signing (i.e., private) key.
   */
  public static final String SIGNER_KEY =
                  "zenvetia.crypto.sig.private.key";

  /**
   * Property name of the <i>optional</i> source of randomness (an instance
   * of the <b>java.util.Random</b> class, or one of its subclasses).
   */
  public static final String SOURCE_OF_RANDOMNESS =
                  "zenvetia.crypto.sig.prng";

  /**
   * Stores the verification key after first verifying its argument
   * to be a <code>java.security.interfaces.RSAPublicKey</code>.
   *
   * @param publicKey The public key to use for verifying signatures.
   */
  protected void setupForVerification(PublicKey publicKey)
  	throws IllegalArgumentException {
    if (publicKey instanceof RSAPublicKey)
      this.publicKey = publicKey;
    else
      throw new IllegalArgumentException();
  }	


  /**
   * Stores the signing key after first verifying its argument
   * to be a <code>java.security.interfaces.RSAPrivateKey</code>.
   *
   * @param privateKey The private key to use for signing.
   */
  protected void setupForSigning (PrivateKey privateKey)
  	throws IllegalArgumentException {
    if (privateKey instanceof RSAPrivateKey)
	this.privateKey = privateKey;
    else
	throw new IllegalArgumentException();
  }
	
  /**
   * Return the resulting signature on data already passed to the
   * <code>update()</code> methods.
   *
   * @return    Resulting RSA signature as a byte array of the modulus length
   */
  protected Object generateSignature () throws IllegalStateException {
    // The cast holds because setupForSigning only ever stores an RSAPrivateKey, and engineSign
    // rejects a null key first.
    int modBits=((java.security.interfaces.RSAPrivateKey)privateKey)
      .getModulus().bitLength();
    // Modulus length in whole bytes, rounded up: a 1024-bit modulus gives 128, a 1025-bit modulus
    // gives 129.
    int k=(modBits+7)/8;
    byte[] EM=pkcs1.encode(md.digest(),k);
	  // Signum 1 makes EM read as non-negative even when its first byte has the high bit set.
	  BigInteger m = new BigInteger(1,EM); 
	  BigInteger s = RSAPSSA.sign(privateKey,m);
    // The result is padded to exactly k bytes, which is the length verifySignature demands.
    return RSAPSSA.I2OSP(s,k);
  }
	

  /**
   * Verify the signature and return whether it checks out.
   *
   * @param  sig The signature -- must be an RSA signature
   *         represented as an array of bytes.
   * @return True iff it does.
   * @exception IllegalStateException If the object is not initialized
   *              properly for verifying signatures.
   */
  protected boolean verifySignature(Object sig)
    throws IllegalStateException {
    // verifySignature can be reached without engineVerify, so it repeats the key check itself.
    if (publicKey==null) throw new IllegalStateException();
    byte[] signature=(byte[])sig;
    int modBits=((java.security.interfaces.RSAPublicKey)publicKey)
      .getModulus().bitLength();
    int k=(modBits+7)/8;
    // The digest is taken first, so a rejected signature leaves no data for the next one.
    byte[] H=md.digest();
    
    // A signature of any length other than k is rejected before any arithmetic is done.
    if (signature.length!=k) return false;
	 
    BigInteger s;
	  BigInteger m;
    byte[] EM;
    byte[] EM_;
    
	  // Signum 1 keeps a signature whose first byte has the high bit set from turning negative.
	  s = new BigInteger(1,signature); 	
    
    try{
	  	// An IllegalArgumentException here counts as a failed verification rather than an error to
	  	// the caller.
	  	m = RSAPSSA.verify(publicKey,s);
    }catch(IllegalArgumentException iae){
      return false;
    }
    
    try{
      // Re-expands m to k bytes, which restores any leading zeros; a value too long for k bytes
      // counts as a failed verification.
      EM = RSAPSSA.I2OSP(m,k);
    }catch(IllegalArgumentException iae){
      return false;
    }
            
    // This step re-encodes the expected digest and compares the whole padded block, rather than
    // parsing the recovered block.
    EM_=pkcs1.encode(H,k);
        
    return java.util.Arrays.equals(EM,EM_);
  }


  /**
   * Get a description or "human-readable form" or name for this
   * signature scheme.
   * For example, "DSA" or "RSA" or "RSA over MD5".
   *
   * @return A string containing the name of this signature scheme
   */
  public String name() {
    return schemeName;	
  }


  /**
   * Prepare the API and cryptographic primitive of this
   *  signature scheme for message signing and verification again.
   */
  protected void init() {
    // Reset message digest
    md.reset();
    // init drops both keys, so engineSign and engineVerify throw IllegalStateException until a new
    // key is set.
    rnd = null;
    irnd = null;

    publicKey=null;
    privateKey=null;
  }


  /**
   * Get a new random byte string.
   * @param bitString The byte[] object whose contents are to be overwritten
   */
  protected void nextRandomBytes(byte[] bitString)
    {
      // rnd takes precedence over irnd; with neither set, each call creates a new ZenveTiaRandom.
      if(rnd != null)
      {
        rnd.nextBytes(bitString);
      }
      else if(irnd != null)
      {
	try{
	  // An IllegalStateException from the source is rethrown as a RuntimeException whose message
	  // names this method.
	  irnd.engineNextBytes(bitString);
	}catch(IllegalStateException ise)
	{throw new RuntimeException("nextRandomBytes(): " + 
				     String.valueOf(ise));}
      } else{
        // No random source was set: fall back to a fresh ZenveTiaRandom
        ZenveTiaRandom temprandom = new ZenveTiaRandom();
	temprandom.engineNextBytes(bitString);
      } 
    }

  /**
   * Finishes this signature operation and returns the resulting signature bytes.
   * The signature must be initialized with a private key.
   * @exception IllegalStateException If no message digest or private key is set.
   */
  protected byte[] engineSign() throws SignatureException {
    // A digest and a private key are both required, so an instance set up only for verification
    // cannot sign.
    if ((md==null) || (privateKey == null))
      throw new IllegalStateException();
    return (byte[])generateSignature();
  }
  

  /**
   * Updates the data to be signed or verified, using the byte.
   * @param b The byte
   * @exception IllegalStateException If no message digest is set.
   */
  protected void engineUpdate(byte b) throws SignatureException {
    if (md==null) throw new IllegalStateException();
    md.update(b);
  }
  

  /**
   * Verifies the passed-in signature. The signature must be initialized with a public key.
   * @param sigBytes The signature bytes to be verified
   * @return true if the signature was verified, false if not
   * @exception IllegalStateException If no message digest or public key is set.
   */
  protected boolean engineVerify(byte[] sigBytes) 
    throws SignatureException {
    if ((md==null) || (publicKey == null))
      throw new IllegalStateException();
    return verifySignature(sigBytes);
  }


  /**
   * Updates the data to be signed or verified, using the specified array of bytes, starting at the specified offset.
   * @param b The array of bytes
   * @exception IllegalStateException If no message digest is set.
   */
  protected void engineUpdate(byte[] b, int off, int len) 
    throws SignatureException {
    if (md==null) throw new IllegalStateException();
    md.update(b, off, len);
  }


  /**
   * Initializes this signature object with the specified private key for signing operations.
   * @param privateKey The private key of the signer.
   * @exception IllegalArgumentException If the private key is not an RSA private key.
   */
  protected void engineInitSign(PrivateKey privateKey)
    throws InvalidKeyException {
      // Only the private key is replaced; a previously set public key stays in place.
      setupForSigning(privateKey);
  }
  

  /**
   * Initializes this signature object with the specified public key for verification operations.
   * @param publicKey The public key of the signer.
   * @exception IllegalArgumentException If the public key is not an RSA public key.
   */
  protected void engineInitVerify(PublicKey publicKey)
    throws InvalidKeyException {
      // Only the public key is replaced; a previously set private key stays in place.
      setupForVerification(publicKey);
    }


  /**
   * Allows algorithm-dependent parameters to be retrieved.
   * @param param The parameter
   * @return Always null
   */
  protected Object engineGetParameter(String param)
    throws InvalidParameterException {
      // No parameters are supported, and engineSetParameter ignores whatever it is given.
      return null;
    }

 
  /**
   * Allows algorithm-dependent parameters to be set; does nothing.
   * @param param The parameter name.
   * @param value The parameter value.
   */
  protected void engineSetParameter(String param, Object value)
    throws InvalidParameterException {}

 

}
