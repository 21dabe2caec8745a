/*
 * Builds and strips PKCS#1 type 1 blocks. encode fills a block of emLen bytes, and decode checks
 * the layout and returns the bytes after the zero separator.
 */
package zenvetia.provider.rsa.cipher;

import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.IllegalBlockSizeException;

/**
 * PKCS#1 v1.5 block type 1, for signatures: 0x01, at least eight 0xFF, 0x00, the message.
 */
public class PKCS1Type1Padding implements Padding {

	public byte[] encode(byte[] M, int emLen) throws IllegalBlockSizeException {
		// Ten bytes are overhead (the type byte, eight 0xFF and the zero), so an emLen of 127
		// allows at most 117 message bytes.
		if (M.length > emLen - 10) {
			throw new IllegalBlockSizeException("Message is too long.");
		}
		byte[] em = new byte[emLen];
		em[0] = 1;
		// The loop stops one byte before the message, leaving that byte zero as the separator;
		// with emLen 20 and a 5-byte message, indexes 1 to 13 hold 0xFF, 14 holds 0 and 15 to 19
		// hold the message.
		for (int i = 1; i < emLen - M.length - 1; i++)
			em[i] = (byte) 0xff;
		System.arraycopy(M, 0, em, emLen - M.length, M.length);
		return em;
	}

	public byte[] decode(byte[] message) throws BadPaddingException {
		// i ends at the first byte after the run of 0xFF that starts at index 1.
		int i = 1;
		while (i < message.length && message[i] == (byte) 0xff)
			i++;
		// i below 9 means fewer than eight 0xFF bytes, and i equal to the length means no zero
		// separator was found.
		if (message.length < 10 || message[0] != 1 || i < 9 || i == message.length || message[i] != 0) {
			throw new BadPaddingException("Bad padding.");
		}
		byte[] m = new byte[message.length - i - 1];
		System.arraycopy(message, i + 1, m, 0, m.length);
		return m;
	}
}
