/*
 * Builds a request sequence of three parts in fixed order: the signed input, the signature
 * algorithm, and the signature wrapped as a bit string.
 */
package zenvetia.pkix.opp;

import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.x509.AlgorithmId;

public final class BindRequest extends Sequence
{
    private BindRequestInput bindRequestInput;
    private AlgorithmId signatureAlgo;
    private byte[] signature;

    // ///////////////////////////////////////////////////////////////////////
    //
    // BindKey 신청 정보를 구성
    //
    // ///////////////////////////////////////////////////////////////////////
    public BindRequest(BindRequestInput bindRequestInput, AlgorithmId signAlgo, byte[] signature)
    {
        // The addComponent calls set the encoding order, so moving them changes the message the
        // peer receives.
        addComponent(bindRequestInput);
        this.bindRequestInput = bindRequestInput;

        addComponent(signAlgo);
        this.signatureAlgo = signAlgo;

        addComponent(new BitString(signature));
        this.signature = signature;

    }

}
