package zenvetia.provider.ec.ecparameters.interfaces;

import java.math.BigInteger;

import zenvetia.provider.ec.arithmetic.curves.EllipticCurve;
import zenvetia.provider.ec.arithmetic.curves.Point;
import zenvetia.provider.ec.arithmetic.gf.GFElement;

/**
 * Read-only view of elliptic curve domain parameters: the value q, the curve E with coefficients a
 * and b, the base point G, its order r, and the value k.
 */
public interface ECParamsInterface {
    /**
	 * Método que retorna o valor numérico de <b>q</b>
	 * @return <b>BigInteger</b> representando o valor de <b>q</b>
	 */
    public BigInteger getQ();
    /**
	 * Método que retorna a representação da curva Elíptica.
	 * @return <b>EllipticCurve</b>
	 */
    public EllipticCurve getE();
    /**
	 * Método que retorna o valor do campo <b>a</b>
	 * @return <b>GFElement</b>
	 */
    public GFElement getA();
    /**
	 * Método que retorna o valor do campo <b>b</b>
	 * @return <b>GFElement</b>
	 */
    public GFElement getB();
    /**
	 * Método que retorna o ponto base da curva Elíptica.
	 * @return <b>Point</b>
	 */
    public Point getG();
    /**
	 * Método que retorna a ordem do ponto base <b>g</b>.
	 * @return <b>BigInteger</b>
	 */
    public BigInteger getR();
    /**
	 * Método que retorna o valor k contra o valor de <b>r</b>.
	 * @return <b>BigInteger</b>
	 */
    public BigInteger getK();
}
