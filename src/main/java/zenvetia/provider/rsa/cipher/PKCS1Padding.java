/*
 * Pads a message to emLen bytes as 0x02, eight or more random nonzero bytes, 0x00 and then the
 * message, and decode strips that layout again.
 */
package zenvetia.provider.rsa.cipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.IllegalBlockSizeException;

public class PKCS1Padding implements Padding {

	private SecureRandom mRandom;

	public PKCS1Padding() {
		this(new SecureRandom());
	}

	public PKCS1Padding(SecureRandom random) {

		mRandom = random;
	}

	/* (non-Javadoc)
	 * @see zenvetia.provider.rsa.cipher.Padding#decode(byte[])
	 */
	public byte[] decode(byte[] message) throws BadPaddingException {

		if (message.length < 10) {		
			
			throw new BadPaddingException("Bad padding.");
		}

		int bad = (message[0] ^ 0x02) & 0xff;
		int found = 0;
		int zeroIndex = 0;

		for (int i = 1; i < message.length; i++) {		
			
			int b = message[i] & 0xff;
			// With b in 0..255, b - 1 is negative only for zero, so isZero marks zero bytes.
			int isZero = ((b - 1) >>> 31) & 1;
			int take = isZero & (found ^ 1);
			// take is 1 only at the first zero, so zeroIndex keeps that position.
			zeroIndex |= (-take) & i;
			found |= isZero;
		}

		bad |= found ^ 1;
		// A first zero before index 9, or no zero at all, means fewer than eight padding bytes.
		bad |= ((zeroIndex - 9) >>> 31) & 1;

		if (bad != 0) {
			throw new BadPaddingException("Bad padding.");
		}

		int start = zeroIndex + 1;
		byte[] m = new byte[message.length - start];

		System.arraycopy(message, start, m, 0, m.length);

		return m;
	}

	/* (non-Javadoc)
	 * @see zenvetia.provider.rsa.cipher.Padding#encode(byte[], int)
	 */
	public byte[] encode(byte[] M, int emLen) throws IllegalBlockSizeException {

		// With emLen 128 the message can be at most 118 bytes, leaving 128 - 118 - 2 = 8 padding
		// bytes, the minimum.
		if (M.length > emLen - 10) {
			throw new IllegalBlockSizeException("Message is too long.");
		}		
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] ps = new byte[emLen - M.length - 2];

		for (int i = 0; i < ps.length; i++) {		
			
			// nextInt(0xff) gives 0 to 254, so each padding byte is 1 to 255 and never zero.
			ps[i] = (byte) (mRandom.nextInt(0xff) + 1);
		}

		try {
			baos.write((byte) 2);
			baos.write(ps);
			baos.write((byte) 0);
			baos.write(M);
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] em = baos.toByteArray();

		return em;
	}

}
