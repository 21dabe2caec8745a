/*
 * Validates registration numbers by checksum. Each check strips the input to its digits, so dashes
 * and spaces are ignored, demands a fixed digit count and compares a weighted digit sum with the
 * last digit. Null input returns false.
 */
package zenvetia.pkix.opp;

public class RegNoValidator {
	public static boolean checkSSN(String ssn) {
        if (ssn == null)
            return false;
		char[] ssnArray = reformToNumericData(ssn);
        if (ssnArray.length != 13)
            return false;
        int i=0, sum=0, R;
        // SSN Check
		for (int m = 2; i < 12; m++) {
			sum += (ssnArray[i++] - 0x30) * m;
			if (m == 9)
				m = 1;
		}
		R = sum%11;
		// Remainders 0 and 1 are remapped so that 11 - R stays one digit: a sum%11 of 4 expects 7,
		// 0 expects 1 and 1 expects 0.
		R = (R == 0 ? 10 : R == 1 ? 11 : R);
        return ((11 - R)==(ssnArray[12]-0x30));
    }


    public static boolean checkBizRegNo(String bizNo) {
        if (bizNo == null)
            return false;
		char[] bizNoArray = reformToNumericData(bizNo);
        if (bizNoArray.length != 10)
            return false;
		char checkValue[] = { '1', '3', '7', '1', '3', '7', '1', '3', '5' };
		int	sum=0, parity;
	    
		for (int m = 0; m < 9; m++)
			sum += (bizNoArray[m]-0x30)*(checkValue[m]-0x30);
		// The ninth digit also adds the tens of five times itself: a 7 adds 35/10 = 3 by integer
		// division.
		sum += (bizNoArray[8] - 0x30)*5/10;
		parity = (sum%10 == 0 ? 0 : 10-sum%10);
        return (parity == bizNoArray[9]-0x30);
    }


    public static boolean checkFgnRegNo(String fgnNo) {
		int	sum=0;
		int odd=0;
		char checkValue[] = { '2', '3', '4', '5', '6', '7', '8', '9', '2', '3', '4', '5' };
        if (fgnNo == null)
            return false;
		char[] fgnNoArray = reformToNumericData(fgnNo);
        if (fgnNoArray.length != 13)
            return false;
		// Digits 8 and 9, read as one two-digit number, must be even, and digit 12 must be 6 to 9,
		// before the checksum is tried.
		odd = (fgnNoArray[7]-0x30)*10 + (fgnNoArray[8]-0x30);
		if(odd%2 != 0)
			return false;
		if( fgnNoArray[11]!='6'  &&  fgnNoArray[11]!='7'  &&  fgnNoArray[11]!='8'  &&  fgnNoArray[11]!='9')
			return false;
		sum=0;
		for (int m = 0; m < 12; m++)
			sum += (fgnNoArray[m]-0x30)*(checkValue[m]-0x30);
		// 11 - sum%11 lies in 1..11 and is wrapped to 0..9, then shifted by 2 and wrapped again: a
		// remainder of 2 gives 9, then 11, so the last digit must be 1.
		sum	= 11-sum%11;
		if(sum>=10)
			sum=sum-10;
		sum += 2;
		if(sum>=10)
			sum=sum-10;
        if(sum != fgnNoArray[12]-0x30)
            return false;
		return true;
    }




    public static boolean isNumeric(char data) {
        return (data >= '0' && data <= '9');
    }

    /** 
     * 주어진 String를 파싱해 주어진 Data중 숫자 데이타만 구해 낸다.
     */
    public static char[] reformToNumericData (String data) {
        char [] dataChar = data.toCharArray();
        int pos = 0;
        for (int i = 0; i < dataChar.length; i++)
            if (isNumeric(dataChar[i]))
                dataChar[pos++] = dataChar[i];
        char[] reformedData  = new char[pos];
        System.arraycopy(dataChar, 0, reformedData, 0, pos);
        return reformedData;
    }
}
