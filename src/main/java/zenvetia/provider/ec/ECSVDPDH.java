/*
 * Subclass of ECSVDPDHC that adds only a private withCoFactor flag, initialised to false.
 */
package zenvetia.provider.ec;

public class ECSVDPDH extends ECSVDPDHC
{
    private boolean withCoFactor = false;
}
