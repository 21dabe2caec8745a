/*
 * Checks the bind messages. A BindRequest must encode to a three-part SEQUENCE that ends with its
 * signature as a BIT STRING. A BindResponse parsed from a hand-built SEQUENCE must return each
 * field. It also checks that RegUser's CA protocol string keeps its field count and refuses a
 * separator inside a value.
 */
package zenvetia.pkix.opp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.BitString;
import zenvetia.crypto.asn1.Explicit;
import zenvetia.crypto.asn1.Sequence;
import zenvetia.crypto.asn1.UTF8String;
import zenvetia.crypto.x509.AlgorithmId;

class BindMessageTest {
    @Test
    void requestEncodesAndResponseDecodes() throws Exception {
        BindRequest req = new BindRequest(new BindRequestInput(null), new AlgorithmId("1.2.840.113549.1.1.5"), new byte[] {1, 2});
        Sequence decoded = (Sequence)Asn1.decode(req.encode());
        assertEquals(3, decoded.getComponents().size());
        assertArrayEquals(new byte[] {1, 2}, ((BitString)decoded.getComponents().elementAt(2)).getBytes());

        Sequence rsp = new Sequence();
        rsp.addComponent(new zenvetia.crypto.asn1.Integer(7));
        rsp.addComponent(new UTF8String("operator1"));
        rsp.addComponent(new BitString(new byte[] {9, 8, 7}));
        // The response carries the symmetric algorithm under explicit tag 0 and the asymmetric one
        // under tag 1.
        Explicit symm = new Explicit((byte)0x80, 0);
        symm.addComponent(new AlgorithmId("1.2.410.200004.1.4"));
        rsp.addComponent(symm);
        Explicit asymm = new Explicit((byte)0x80, 1);
        asymm.addComponent(new AlgorithmId("1.2.840.113549.1.1.1"));
        rsp.addComponent(asymm);
        BindResponse br = new BindResponse(rsp.encode());
        assertEquals(7, br.getStatus());
        assertEquals("operator1", br.getOperator());
        assertArrayEquals(new byte[] {9, 8, 7}, br.getEncSymmKey());
        assertEquals("1.2.410.200004.1.4", br.getSymmAlgoOid());
        assertEquals("1.2.840.113549.1.1.1", br.getAsymmAlgoOid());
    }

    @Test
    void caProtocolKeepsEachFieldInItsPlace() {
        RegUser user = new RegUser();
        user.setAddr("Seoul");
        // Splitting with limit -1 keeps trailing empty strings, so unset fields still count toward
        // the 38.
        assertEquals(38, user.getCAProtocal().split("\\$", -1).length);
        user.setAddr("12 Main St $5");
        // A dollar inside a value would shift every later field, so building the string must
        // throw.
        assertThrows(IllegalArgumentException.class, user::getCAProtocal);
    }
}
