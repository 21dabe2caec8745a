/*
 * Checked exception that finishing a cipher may throw when the input length does not suit the
 * block size.
 */
package zenvetia.javax.crypto;

import java.security.GeneralSecurityException;

public class IllegalBlockSizeException extends GeneralSecurityException {
    public IllegalBlockSizeException() {
    }

    public IllegalBlockSizeException(String msg) {
        super(msg);
    }
}
