/*
 * Decodes a server's bind reply and reads its fields by position, then exposes them through
 * getters.
 */
package zenvetia.pkix.opp;

import zenvetia.crypto.asn1.Asn1Exception;
import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.asn1.Explicit;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.UTF8String;
import zenvetia.crypto.x509.AlgorithmId;

public final class BindResponse extends Sequence
{
    private int status;
    private String operator;
    private byte[] encSymmKey;
    private AlgorithmId symmAlgo;
    private AlgorithmId asymmAlgo;

    public BindResponse(byte[] brRsp) throws Asn1Exception
    {
        // 서버의 바인드 응답에 대한 정보를 파싱함
        doDecode(brRsp);

        // Elements 0 to 2 must be an integer status, a UTF8 string operator and a bit string key;
        // a wrong type or a short sequence throws out of the constructor.
        status = ((zenvetia.crypto.asn1.Integer) components.elementAt(0)).getInt();
        operator = ((UTF8String) components.elementAt(1)).getNameNonUTF8();
        encSymmKey = ((BitString) components.elementAt(2)).getBytes();
        try
        {
            Explicit exp = (Explicit) components.elementAt(3);
            // Element 3 must carry explicit tag 0 and element 4 tag 1; the inner element is
            // re-encoded and parsed into an AlgorithmId.
            if (exp.getTagNumber() != 0)
                throw new Asn1Exception("Bad Tag Num");

            symmAlgo = new AlgorithmId(exp.getComponent().encode());
        }
        catch (Exception _e)
        {
            // Failures in either block are only printed, leaving that algorithm null, so the
            // matching OID getter then throws NullPointerException.
            _e.printStackTrace();
        }
        try
        {
            Explicit exp = (Explicit) components.elementAt(4);
            if (exp.getTagNumber() != 1)
                throw new Asn1Exception("Bad Tag Num");

            asymmAlgo = new AlgorithmId(exp.getComponent().encode());
        }
        catch (Exception _e)
        {
            _e.printStackTrace();
        }

    }

    public int getStatus()
    {
        return status;
    }

    public String getOperator()
    {
        return operator;
    }

    public byte[] getEncSymmKey()
    {
        return encSymmKey;
    }

    public String getSymmAlgoOid()
    {
        return symmAlgo.getOid();
    }

    public String getAsymmAlgoOid()
    {
        return asymmAlgo.getOid();
    }

}
