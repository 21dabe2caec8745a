/*
 * Checks the three registration number validators against a valid number and the same number with
 * only its last digit changed.
 */
package zenvetia.pkix.opp;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RegNoValidatorTest {
    @Test
    void checkDigits() {
        assertTrue(RegNoValidator.checkSSN("800101-1234560"));
        assertFalse(RegNoValidator.checkSSN("800101-1234561"));
        // Twelve digits after the dash instead of thirteen must give false, not an exception.
        assertFalse(RegNoValidator.checkSSN("800101-123456"));
        assertTrue(RegNoValidator.checkBizRegNo("124-81-00998"));
        assertFalse(RegNoValidator.checkBizRegNo("124-81-00997"));
        assertTrue(RegNoValidator.checkFgnRegNo("800101-5680075"));
        assertFalse(RegNoValidator.checkFgnRegNo("800101-5680076"));
        // odd registration office and a wrong registrant type digit are refused
        assertFalse(RegNoValidator.checkFgnRegNo("800101-5670075"));
        assertFalse(RegNoValidator.checkFgnRegNo("800101-5680005"));
        // Null likewise returns false rather than throwing.
        assertFalse(RegNoValidator.checkSSN(null));
    }
}
