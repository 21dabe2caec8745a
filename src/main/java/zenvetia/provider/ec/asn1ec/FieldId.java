/*
 * Builds and reads the two-element ASN.1 sequence that names an elliptic-curve field: an object
 * identifier for the field type followed by that field's parameters. The no-argument constructor
 * prepares an empty identifier and an open type for decoding. After decoding, the open type's
 * resolved content is swapped into the second slot as either a prime integer or a
 * characteristic-two field. The other two constructors build a sequence from a known prime or
 * characteristic-two field, putting the matching shared static identifier first.
 */
package zenvetia.provider.ec.asn1ec;

import java.io.IOException;

import zenvetia.provider.ec.codec.asn1.ASN1Exception;
import zenvetia.provider.ec.codec.asn1.ASN1Integer;
import zenvetia.provider.ec.codec.asn1.ASN1ObjectIdentifier;
import zenvetia.provider.ec.codec.asn1.ASN1OpenType;
import zenvetia.provider.ec.codec.asn1.ASN1Sequence;
import zenvetia.provider.ec.codec.asn1.Decoder;
import zenvetia.provider.ec.codec.asn1.ResolverException;

// retorna el id del campo de la curva: Fp o F2^m


public final class FieldId extends ASN1Sequence
{
//*****************************************************************************/
//*************** VARIABLES
//*****************************************************************************/
	protected ASN1ObjectIdentifier fieldType_	;
	
	// FieldId represents the choice CHOICE {primeField, characteristic2TwoField, ...}
	// so, the choice should be resolved from the content (enclosed in the wrapper) of
	// the parameters field
	protected ASN1OpenType parameters_;	
	
	/**
	 * Set by the prime constructor, or by decode when the parameters resolve to an integer;
	 * otherwise null.
	 */
	protected ASN1Integer prime_ ;
	
	/**
	 * Set by the characteristic-two constructor, or by decode when the parameters resolve to that
	 * type; otherwise null.
	 */
	protected CharacteristicTwoField ctf_ ;

	/**
	 * One registry shared by every instance; each decoding open type is built with it.
	 */
	protected static ECurvesOIDRegistry reg_ = new ECurvesOIDRegistry(null);

	private static final int[] pid = {1,2,840,10045,1,1};
	
	private static final int[] cid = {1,2,840,10045,1,2};

	/**
	 * Shared objects added by every prime or characteristic-two FieldId, so a change to one would
	 * show in all such sequences.
	 */
	protected static ASN1ObjectIdentifier primeId	= new ASN1ObjectIdentifier(pid);
	protected static ASN1ObjectIdentifier charId	= new ASN1ObjectIdentifier(cid);

//*****************************************************************************/
//*************** CONSTRUCTORES
//*****************************************************************************/	
	public FieldId() 
	{
		super(2);
		fieldType_  = new ASN1ObjectIdentifier();
		add(fieldType_);
		// Built with reg_ and fieldType_, which sits ahead of it in the sequence and so is decoded
		// first.
		parameters_ = new ASN1OpenType(reg_, fieldType_);
		add(parameters_);
	}
	
	public FieldId(ASN1Integer prime)
	{
		super(2);
		// parameters_ stays null here, so getParameters returns null and decode on this instance
		// would fail at parameters_.
		add(primeId);
		prime_ = prime;
		add(prime_);
	}
	
	public FieldId(CharacteristicTwoField ctf)
	{
		super(2);
		add(charId);
		ctf_ = ctf;
		add(ctf_);
	}

//*****************************************************************************/
//*************** GETTERS
//*****************************************************************************/
	public ASN1OpenType getParameters()
	{
		// Null unless the no-argument constructor was used.
		return parameters_;
	}
//*****************************************************************************/
//*************** CODEC
//*****************************************************************************/
	public void decode(Decoder dec)
	throws ASN1Exception, ResolverException, IOException
	{
		super.decode(dec);
		// Element 1 still holds the open type after the generic decode; set(1, ...) puts the
		// resolved object there so the sequence and the typed field share it. If the inner type is
		// neither case, the open type stays and prime_ and ctf_ remain null.
		if (parameters_.getInnerType() instanceof ASN1Integer)
		{
			prime_ = (ASN1Integer)parameters_.getInnerType() ;
			set(1, prime_);
		}
		else if (parameters_.getInnerType() instanceof CharacteristicTwoField)
		{
			ctf_ = (CharacteristicTwoField)parameters_.getInnerType() ;
			set(1, ctf_);
		}
	}	
}
