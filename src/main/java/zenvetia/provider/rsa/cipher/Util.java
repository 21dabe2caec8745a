package zenvetia.provider.rsa.cipher;

import java.math.BigInteger;

import zenvetia.javax.crypto.IllegalBlockSizeException;

public class Util {
  protected static byte[] I2OSP(BigInteger m, int t) throws IllegalBlockSizeException {
    byte[] full = m.toByteArray();
    //toByteArray() may prepend a zero sign byte (e.g. 0xffff -> 00,ff,ff);
    //strip it so that only the magnitude bytes remain
    if(full[0]==0){
      byte[] temp=new byte[full.length-1];
      System.arraycopy(full,1,temp,0,temp.length);
      full=temp;
    }
    if (full.length > t)
    	throw new IllegalBlockSizeException("BigInteger too large.");
    if (full.length == t)
	    return full;
    // Left-pads the magnitude with zeros to exactly t bytes; for example, ff,ff with t=4 gives
    // 00,00,ff,ff.
    byte[] result = new byte[t];
    System.arraycopy(full, 0, result, t-full.length, full.length);
    return result;
  }
}
