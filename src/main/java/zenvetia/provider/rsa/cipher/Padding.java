/*
 * Contract for padding a message to a target length emLen and removing that padding again.
 */
package zenvetia.provider.rsa.cipher;

import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.IllegalBlockSizeException;

public interface Padding {
	
	public byte[] encode (  byte[] M , int emLen ) throws IllegalBlockSizeException;
	
	public byte[] decode ( byte[] message ) throws BadPaddingException;
}
