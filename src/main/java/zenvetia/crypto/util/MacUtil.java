/*
 * Computes keyed MACs through the ZenveTia provider: the constructor picks the algorithm, init
 * supplies the key, update feeds data and doFinal returns the tag. Call init before update or
 * doFinal, since it is the only step that keys the Mac instance.
 */
package zenvetia.crypto.util;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.KeySpec;
import java.util.StringTokenizer;

import zenvetia.javax.crypto.Mac;
import zenvetia.javax.crypto.spec.SecretKeySpec;
import zenvetia.provider.ZenveTia;

public class MacUtil {
  static {
		// ZenveTia Provider 등록
		ZenveTia.addProvider();
	}
  
  protected Mac mac;
  byte[] mackey;
  KeySpec keySpec;
  String algName;
  String hashalgName;

  public MacUtil(String alg) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException {
  	try{
			// The spec is split on "/", so "HMAC/SHA256" requests "HMACwithSHA256". A spec without
			// "/" makes the second nextToken throw NoSuchElementException, and any tokens after
			// the second are ignored.
			StringTokenizer st = new StringTokenizer(alg, "/");
			algName = st.nextToken();
			hashalgName = st.nextToken();
			mac = Mac.getInstance(algName+"with"+hashalgName, "ZenveTia");
		}catch(NoSuchAlgorithmException nsae){
			throw new NoSuchAlgorithmException();
		}catch(NoSuchProviderException nspe){
			throw new NoSuchProviderException();
		}
  }

  public void init(byte[] keybyte) throws InvalidKeyException {
  	this.mackey = keybyte;
  	// The caller's key array is kept by reference in mackey and wrapped with the algorithm name
  	// "HMAC".
  	this.keySpec = new SecretKeySpec(this.mackey, "HMAC");
  	this.mac.init((Key)this.keySpec);
  }

  public int getMacLength() {
  	return this.mac.getMacLength();
  }

  public void update(byte[] inputbyte) {
  	this.mac.update(inputbyte);
  }

  public byte[] doFinal() {
  	return this.mac.doFinal();
  }
}
