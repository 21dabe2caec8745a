/*
 * Stand-in for the host program: an example host that loads the security handler as the real
 * host does, through RCSecurity, and encrypts or decrypts one file.
 */
package dib.xedics.rc.common;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

public class ExampleHost {
	public static void main(String[] args) throws Exception {
		boolean encrypt = args.length == 5 && args[1].equals("encrypt");
		if (!encrypt && !(args.length == 4 && args[1].equals("decrypt"))) {
			System.out.println("Usage: ExampleHost <properties> encrypt <endPoint> <in> <out>");
			System.out.println("       ExampleHost <properties> decrypt <in> <out>");
			return;
		}
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(args[0])) {
			props.load(in);
		}
		RCSecurity security = (RCSecurity) Class.forName("zenvetia.apps.entob.SecurityHandler")
			.getDeclaredConstructor().newInstance();
		security.init(props);
		byte[] in = Files.readAllBytes(Paths.get(args[args.length - 2]));
		byte[] out = encrypt ? security.encryption(args[2], in) : security.decryption(in);
		Files.write(Paths.get(args[args.length - 1]), out);
	}
}
