/*
 * Wraps one certificate's encoding as the single element of a sequence, the data that a bind
 * request signs.
 */
package zenvetia.pkix.opp;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Sequence;

public final class BindRequestInput extends Sequence
{
    private Certificate cert;

    // /////////////////////////////////////////////////////////////////////////
    //
    // BindRequest시 입력 정보 (서명할 정보)
    //
    // /////////////////////////////////////////////////////////////////////////
    public BindRequestInput(Certificate certificate)
    {
        try
        {
            if (certificate != null)
            {
                // The field is set before decoding, so if the cast or decode fails getCertificate
                // still returns the certificate while the sequence stays empty; a null certificate
                // leaves both empty.
                this.cert = certificate;
                Asn1 der = Asn1.decode(((X509Certificate) this.cert).getEncoded());
                addComponent(der);
            }
        }
        catch (Exception _e)
        {
            _e.printStackTrace();
        }
    }

    public Certificate getCertificate()
    {
        return this.cert;
    }

}
