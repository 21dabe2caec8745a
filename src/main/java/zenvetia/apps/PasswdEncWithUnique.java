/*
 * Encrypts a password given on the command line with a SEED key derived from a server unique key,
 * and writes the Base64 text of the result to a file. main checks the arguments and hands them to
 * createEncPasswd, which digests the key, encrypts, encodes and writes.
 */
package zenvetia.apps;

import java.io.IOException;

import zenvetia.crypto.util.Base64Util;
import zenvetia.crypto.util.CipherUtil;
import zenvetia.crypto.util.FileUtil;
import zenvetia.crypto.util.MDUtil;

public class PasswdEncWithUnique {
	private String errorMsg = "";

	
	public static void main(String[] args) throws Exception{
		// Any other argument count prints the usage line and returns before any file is written.
		if(args.length != 3){
			System.out.println("Usage : Java PasswdEncWithUnique 'password' 'Encrypted password file name' 'Server Unique Key'");
			return;
		}

		String password = args[0];
		String fileName = args[1];
		String uniqueKey = args[2];

		PasswdEncWithUnique passwdEnc = new PasswdEncWithUnique();
		passwdEnc.createEncPasswd(password, fileName, uniqueKey);
	}


	public void createEncPasswd(String password, String fileName, String uniqueKey){
		byte[] b_uniqueKey = null;
		try{
			MDUtil md = new MDUtil();
			md.update(uniqueKey.getBytes());

			// the first 16 bytes of the unique key's digest serve as the SEED key
			b_uniqueKey = new byte[16];
			System.arraycopy(md.digest(), 0, b_uniqueKey, 0, b_uniqueKey.length);
		}catch(Exception e){
			// A digest failure is only printed, and encryption still goes ahead with whatever key
			// array was set.
			e.printStackTrace();
		}

		CipherUtil seedCry = new CipherUtil();
		seedCry.encryptInitBySeed(b_uniqueKey);
		byte[] outByte = seedCry.encryptUpdate(password.getBytes());

		String base64Result = Base64Util.encode(outByte);
		try{
			// Writing the Base64 text rather than raw ciphertext keeps the file printable.
			FileUtil.writeBytesToFile(base64Result.getBytes(), fileName);
		}catch(IOException e){
			e.printStackTrace();
		}

	}

	public String getErrorMsg(){
		return errorMsg;
	}

}
