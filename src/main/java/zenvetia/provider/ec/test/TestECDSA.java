/*
 * Checks the provider's ECDSA signature on the curve OIDs listed by Char2Curves and PrimeCurves,
 * and optionally times key generation, signer setup, signing and verification. For correctness,
 * each OID becomes a parameter spec, and a fresh key pair signs three fixed bytes. The same
 * Signature object then verifies them, and the first failure stops the run and prints that OID.
 * The performance path reads its settings from standard input, warms up each step for a given
 * number of rounds, then reports the average milliseconds per iteration.
 */
package zenvetia.provider.ec.test;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;

import zenvetia.javax.crypto.Signature;
import zenvetia.provider.ec.ZenveTiaECProvider;
import zenvetia.provider.ec.asn1ec.Char2Curves;
import zenvetia.provider.ec.asn1ec.PrimeCurves;
import zenvetia.provider.ec.ecparameters.spec.ECParameterSpec;

final class TestECDSA extends Test
	{

		/**
		 * Curve OIDs as arrays of arcs, filled at the start of testCorrectness: characteristic-two
		 * curves here, prime curves in pOIDs.
		 */
		int cOIDs[][];
		int pOIDs[][];

		/**
		 * Key generator algorithm chosen from the curve type read in testPerformance.
		 */
		String keyAlgorithm;


		private static final String NAME = "ECDSA";
		/**
		 * Character.getNumericValue maps 'a', 'b' and 'c' to 10, 11 and 12, so these are the data
		 * bytes, not ASCII codes.
		 */
		final static byte[] in = {(byte)Character.getNumericValue('a'), (byte)Character.getNumericValue('b'), (byte)Character.getNumericValue('c')};

		private Provider p;

		protected TestECDSA()
		{
				super(NAME);
		}

	    protected boolean testCorrectness(boolean verbose)
				throws Exception
		{
    			Char2Curves c2 = new Char2Curves();
    			PrimeCurves cp = new PrimeCurves();

    			cOIDs = c2.getOids();
    			pOIDs = cp.getOids();

					if(verbose) System.out.println("\n**adding  current provider ...**");
					Security.addProvider(new ZenveTiaECProvider());

					boolean wahr = true;
					int i = 0;
					System.out.println("\n**gf2n**");
					// The loop stops right after the first failing OID, leaving i one past it; if
					// the third OID fails, i is 3 and cOIDs[2] is printed below.
					for(i=0;i<cOIDs.length && wahr; i++){
						wahr = wahr && testIt(cOIDs[i],verbose);
					}
					if(!wahr) {
						System.out.println("Test "+NAME+" fails at:");
						for(int j=0;j<cOIDs[i-1].length-1;j++)
							System.out.print(cOIDs[i-1][j]+".");
						System.out.println(cOIDs[i-1][cOIDs[i-1].length-1]);

						return wahr;
					}
					System.out.println("\n**gfp**");
					for(i=0;i<pOIDs.length && wahr; i++){
						wahr = wahr && testIt(pOIDs[i],verbose);
					}
					if(!wahr) {
						System.out.println("Test "+NAME+" fails at:");
						for(int j=0;j<pOIDs[i-1].length-1;j++)
							System.out.print(pOIDs[i-1][j]+".");
						System.out.println(pOIDs[i-1][pOIDs[i-1].length-1]);

						return wahr;
					}
					return wahr;
		}


		private boolean testIt(int[] oid, boolean verbose)
			throws Exception
		{
				System.out.println();
				for(int i=0;i<oid.length-1;i++)
					System.out.print(oid[i]+".");
				System.out.println(oid[oid.length-1]);

				ECParameterSpec ecps = new ECParameterSpec(oid);
				if(verbose) System.out.println("\n**ECParameterSpec done ...**");

				// Looked up by algorithm name alone, so the first installed provider offering
				// ECDSA generates the keys, and it need not be the one added above.
				KeyPairGenerator kpg = KeyPairGenerator.getInstance(NAME);
				kpg.initialize(ecps,new SecureRandom());
				KeyPair kp = kpg.generateKeyPair();
				PublicKey pub = kp.getPublic();
				PrivateKey prv = kp.getPrivate();
				if(verbose) System.out.println("\n**generateKeyPair done ...**");


				if(verbose) System.out. println("Private Key = " + prv.toString());
				if(verbose) System.out. println("Public Key  = " + pub.toString());


				if(verbose) System.out.println("\n**get signature object, initialize it and sign data ...**");

				Signature ecsig = Signature.getInstance(NAME,"ZenveTiaECProvider");

				ecsig.initSign(prv);
				ecsig.update(in, 0, 3);
				byte[] out = ecsig.sign();

				if(verbose) System.out.println("\n**to verify: initializing signature object and verifing the signature ...**");

				// Entering verify mode starts a fresh data stream, so the same three bytes are fed
				// again before the signature is checked.
				ecsig.initVerify(pub);
				ecsig.update(in,0,3);
				boolean wahr = ecsig.verify(out);
				if(verbose) System.out.println("sig = " + wahr);
				return wahr;
		}

		/**
		 * @see Test#testPerformance(boolean)
		 */
		protected void testPerformance(boolean verbose)
				throws Exception
		{
				int type;
				int size;
				int numberOfIterations;
				int hotspot;

				System.out.println("test correctness of " +NAME);

				System.out.println("1: gfp -- 2: gf2n:");
				// Four integers are read from standard input in this order: curve type, key size,
				// warm-up rounds, timed rounds.
				type = readInt();

				System.out.println("size:");
				size = readInt();

				System.out.println("hotspot:");
				hotspot = readInt();

				System.out.println("numberOfIterations:");
				numberOfIterations = readInt();

				System.out.println("\n**adding  current provider ...**");
				Security.addProvider(new ZenveTiaECProvider());

				int keysize=0;
				// Only 1 selects the prime-field generator; any other value falls through to the
				// characteristic-two one.
				if(type==1) keyAlgorithm = "ECDSAGFP";
				else
					keyAlgorithm = "ECDSAGF2n";

				System.out.println("\nKeyPair generation :");
				KeyPairGenerator kpg = KeyPairGenerator.getInstance(keyAlgorithm);
				kpg.initialize(size,new SecureRandom());
				// This key pair is made before the warm-up rounds and supplies the keys for all
				// the signing and verification timings below.
				KeyPair kp = kpg.generateKeyPair();

				if(verbose) {
						System.out.println("Speeding up HotSpot...");
				}
				for (int i = 0; i < hotspot; i++) {
					kpg.generateKeyPair();
				}
				if (verbose) {
						System.out.println("Testing performance ...");
				}
				kpg.initialize(size,new SecureRandom());
				double ts = System.currentTimeMillis();
				for (int i = 0; i < numberOfIterations; i++) {
					kpg.generateKeyPair();
				}
				ts = System.currentTimeMillis() - ts;

				// Elapsed milliseconds are divided as doubles, so zero timed rounds prints NaN or
				// Infinity instead of throwing.
				System.out.println("Speed: " + ts/(numberOfIterations) + " msec/Iteration");



				PublicKey pub = kp.getPublic();
				PrivateKey prv = kp.getPrivate();



				Signature ecsig = Signature.getInstance("ECDSA","ZenveTiaECProvider");

				System.out.println("\nInitializing :");
				if(verbose) {
						System.out.println("Speeding up HotSpot...");
				}
				for (int i = 0; i < hotspot; i++) {
					ecsig.initSign(prv);
				}
				if (verbose) {
						System.out.println("Testing performance ...");
				}
				ts = System.currentTimeMillis();
				for (int i = 0; i < numberOfIterations; i++) {
					ecsig.initSign(prv);
				}
				ts = System.currentTimeMillis() - ts;

				System.out.println("Speed: " + ts/(numberOfIterations) + " msec/Iteration");




				System.out.println("\nSigning :");

				if(verbose) {
						System.out.println("Speeding up HotSpot...");
				}
				// No update precedes or separates these sign calls, so this times signing without
				// any data fed after initSign.
				for (int i = 0; i < hotspot; i++) {
					ecsig.sign();
				}
				if (verbose) {
						System.out.println("Testing performance ...");
				}
				ts = System.currentTimeMillis();
				for (int i = 0; i < numberOfIterations; i++) {
					ecsig.sign();
				}
				ts = System.currentTimeMillis() - ts;

				System.out.println("Speed: " + ts/(numberOfIterations) + " msec/Iteration");

				// A fresh initSign comes before producing the signature that the verification
				// rounds below check.
				ecsig.initSign(prv);
				byte[] out = ecsig.sign();



				System.out.println("\nVerification :");

				ecsig.initVerify(pub);

				if(verbose) {
						System.out.println("Speeding up HotSpot...");
				}
				for (int i = 0; i < hotspot; i++) {
					ecsig.verify(out);
				}
				if (verbose) {
						System.out.println("Testing performance ...");
				}
				// Verify mode is entered again after the warm-up so the timed rounds start from
				// the same state.
				ecsig.initVerify(pub);
				ts = System.currentTimeMillis();
				for (int i = 0; i < numberOfIterations; i++) {
					ecsig.verify(out);
				}
				ts = System.currentTimeMillis() - ts;

				System.out.println("Speed: " + ts/(numberOfIterations) + " msec/Iteration");
		}

		/**
		 * A single read call of up to 80 bytes is taken as the line. At end of input read returns
		 * -1, the length becomes negative and building the String throws; non-numeric text makes
		 * parseInt throw.
		 */
		private static int readInt()
		throws Exception
		{
			byte[] buffer=new byte[80];
			String input="123";
			int x=0;

				 int read = System.in.read(buffer,0,80);

	       // drop the trailing line feed; trim drops a carriage return before it
	       input = new String(buffer, 0, read-1);

				 x = Integer.parseInt(input.trim());
				 return x;
		}
	}
