/*
 * Encodes a distinguished name to DER and decodes it back, then checks the bytes with the JDK's
 * X500Principal and checks equality. It also feeds in truncated or wrongly tagged DER, which must
 * raise Asn1Exception.
 */
package zenvetia.crypto.x509;

import static org.junit.jupiter.api.Assertions.*;

import javax.security.auth.x500.X500Principal;

import org.junit.jupiter.api.Test;

import zenvetia.crypto.asn1.Asn1;
import zenvetia.crypto.asn1.Asn1Exception;

class X500NameTest {
    @Test
    void nameToDerAndBack() throws Exception {
        String name = "CN=Hong,OU=Dev,O=Example,C=KR";
        X500Name x = new X500Name(name);
        byte[] der = x.encode();
        // The JDK parses the bytes independently, so a match shows the encoding is standard and
        // keeps the RDN order.
        assertEquals(name, new X500Principal(der).getName());
        X500Name back = new X500Name(der);
        assertEquals(name, back.getName());
        assertEquals(name, x.getName());
        assertEquals(x, back);
        assertEquals(back, new X500Name(Asn1.decode(der)));
        assertNotEquals(x, new X500Name("CN=Kim,OU=Dev,O=Example,C=KR"));
        // a value with a comma stays one RDN
        assertEquals("CN=Hong, Gil-dong,C=KR", new X500Name(new X500Name("CN=Hong, Gil-dong,C=KR").encode()).getName());
        // Hangul values must survive the round trip, so value encoding is not limited to ASCII.
        assertEquals("CN=홍길동,C=KR", new X500Name(new X500Name("CN=홍길동,C=KR").encode()).getName());
    }

    @Test
    void malformedDerFails() {
        // The SEQUENCE claims five content bytes but only one follows.
        assertThrows(Asn1Exception.class, () -> new X500Name(new byte[] {0x30, 0x05, 0x31}));
        // Length byte 0x80 is the indefinite-length form, which must be refused here.
        assertThrows(Asn1Exception.class, () -> Asn1.decode(new byte[] {0x30, (byte)0x80, 0, 0}));
        // A complete one-byte OCTET STRING followed by a stray trailing byte must be refused.
        assertThrows(Asn1Exception.class, () -> Asn1.decode(new byte[] {0x04, 0x01, 0x00, 0x00}));
        // A well-formed OCTET STRING is still not a name, so the type mismatch throws.
        assertThrows(Asn1Exception.class, () -> new X500Name(new byte[] {0x04, 0x00}));
    }
}
