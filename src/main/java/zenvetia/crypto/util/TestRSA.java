/*
 * Decrypts a fixed Base64 ciphertext with an RSA private key read from a key file and prints the
 * string, byte and result lengths; a null key prints a failure message and stops.
 */
package zenvetia.crypto.util;

import java.security.PrivateKey;

public class TestRSA
{
    public static void main(String[] args) {

        String data = "ITEEUWZxl2lsxPM/pzhFRoWgrhKVtd8JqMjqNd2tNwjTQkvML1eqN2U3XNTe/rEFS3HT0hugdYgQB6ytayICi5gwhNRFWKSMvvFoAzT6+tl6vdKunykZMaWgmH02yRmx0r00Ufq6xWwNBkh72QCKSvlCB0Zg6R81g2QoMrGN3TQ=";


	    try{

		  	KeyUtil ku = null;
		  	ku = new KeyUtil(FileUtil.readBytesFromFileName("c://certs/signPri.key"));
		  	
		  	PrivateKey key = ku.getPrivateKey("PRIVATE_KEY_PASSWORD");
		  	if (key == null) {
		  		System.out.println("개인키 읽기 실패");
		  		return;
		  	}

		  	CipherUtil cu = new CipherUtil("RSA");
		  	cu.decryptInit(key);
		  	
		  	byte[] cipherBytes = Base64Util.decode(data);
		  	
 			// Base64 gives three bytes for every four characters, less any padding, so the second
 			// count is smaller.
 			System.out.println("CipherString = " + data.length());
			System.out.println("CipherBytes = " + cipherBytes.length);
						
			byte[] result = cu.decryptUpdate(cipherBytes);
			
	        if( result != null )
	        	System.out.println("result bytes = " + result.length);
	        
	        } catch (Exception e) {
		        e.printStackTrace();
		    }
    }
}
