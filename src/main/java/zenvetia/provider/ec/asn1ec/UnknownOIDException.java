/*
 * Invalid-parameter exception reporting an object identifier this provider does not know.
 */
package zenvetia.provider.ec.asn1ec;

import java.security.InvalidParameterException;

public class UnknownOIDException extends InvalidParameterException
{
	
	public UnknownOIDException()
	{
		super("This oid is unknown to this provider");
	}
    public UnknownOIDException(String oid)
    {
        // Example: "1.2.3" gives "Oid 1.2.3 is unknown to this provider".
        super(new StringBuffer("Oid ").append(oid).append(" is unknown to this provider").toString());
    }
}
