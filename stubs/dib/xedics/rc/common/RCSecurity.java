/*
 * Stand-in for the host program's interface (dib.xedics.rc.common.RCSecurity), which can't be
 * had: only the methods that zenvetia.apps.entob.SecurityHandler implements.
 */
package dib.xedics.rc.common;

import java.util.Properties;

public interface RCSecurity {
	void init(Properties props) throws Exception;

	byte[] encryption(byte[] data) throws Exception;

	byte[] encryption(String endPoint, byte[] data) throws Exception;

	byte[] decryption(byte[] eData) throws Exception;

	byte[] decryption(String id, byte[] eData) throws Exception;
}
