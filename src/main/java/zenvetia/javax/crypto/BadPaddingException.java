/*
 * Checked exception that finishing a cipher may throw when the padding is bad.
 */
package zenvetia.javax.crypto;

import java.security.GeneralSecurityException;

public class BadPaddingException extends GeneralSecurityException {
    public BadPaddingException() {
    }

    public BadPaddingException(String msg) {
        super(msg);
    }
}
