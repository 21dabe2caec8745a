/*
 * Reads the whole input file into memory, encrypts it with a CipherUtil set up for SEED in CBC
 * mode with PKCS5 padding, and writes the resulting bytes to an output file. Any exception is
 * printed to standard error and ends the run.
 */
package zenvetia.bin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import zenvetia.crypto.util.CipherUtil;

/**
 SEED CBC를 이용하여 Password 암호화 
 */
public class MakePasswd
{
	// MAIN 모듈
	public static void main(String[] args) {

	    byte[] key = "0123456789012345".getBytes();


	    File fd = null;
	    FileInputStream in = null;
	    FileOutputStream out = null;
	    byte[] data = null;

	    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	    byte[] chunk = new byte[1024];
	    int read = 0;

	    try {

	        try {
	            in = new FileInputStream("c://inputpasswd.txt");
	            // The loop ends when read returns -1 at end of file. Only the first read bytes of
	            // chunk are copied, because the same chunk array is reused on every pass.
	            while ((read = in.read(chunk)) > 0) {
	                buffer.write(chunk, 0, read);
	            }
	        } finally {
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (IOException ignore) { }
	            }
	        }

	        CipherUtil cu = new CipherUtil("SEED/CBC/PKCS5");

	        // the key also serves as the IV
	        cu.encryptInit(key, key);
	        data = cu.encryptUpdate(buffer.toByteArray());

	        try {
	            out = new FileOutputStream("c://passwd.key");
	            out.write(data);
	            out.flush();

	        } finally {
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (IOException ignore) {
	                }
	            }

	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
}
