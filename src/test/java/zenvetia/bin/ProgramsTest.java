/*
 * Runs three command-line programs in separate JVMs, each with a temporary working directory, and
 * checks what they write or print against the JDK, BouncyCastle and CipherUtil. Each test creates
 * its input files first, and the programs' c:/ paths are expected to resolve under that directory.
 */
package zenvetia.bin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.security.KeyPair;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import zenvetia.TestFiles;
import zenvetia.apps.PasswdEncWithUnique;
import zenvetia.crypto.util.CipherUtil;
import zenvetia.crypto.util.TestRSA;

class ProgramsTest {
    @Test
    void makePasswdEncryptsTheInputFile(@TempDir File dir) throws Exception {
        TestFiles.runMain(MakePasswd.class, dir);
        // Without c:/inputpasswd.txt the program writes no key file.
        assertFalse(new File(dir, "c:/passwd.key").exists());

        TestFiles.write(new File(dir, "c:/inputpasswd.txt"), "my password".getBytes());
        TestFiles.runMain(MakePasswd.class, dir);
        byte[] enc = Files.readAllBytes(new File(dir, "c:/passwd.key").toPath());
        javax.crypto.Cipher bc = javax.crypto.Cipher.getInstance("SEED/CBC/PKCS5Padding", new org.bouncycastle.jce.provider.BouncyCastleProvider());
        byte[] k = "0123456789012345".getBytes();
        // The output must decrypt as SEED-CBC with the same 16 bytes used as both key and IV.
        bc.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "SEED"), new javax.crypto.spec.IvParameterSpec(k));
        assertEquals("my password", new String(bc.doFinal(enc)));
    }

    @Test
    void passwdEncWithUniqueWritesWhatEnvDecryptReads(@TempDir File dir) throws Exception {
        assertTrue(TestFiles.runMain(PasswdEncWithUnique.class, dir, "a", "b").startsWith("Usage : Java PasswdEncWithUnique"));
        String host = InetAddress.getLocalHost().getHostName();
        // With this machine's host name, the file must equal envEncrypt computed here. Any other
        // name gives a different text, so the host name enters the encryption.
        TestFiles.runMain(PasswdEncWithUnique.class, dir, "secret", "out.txt", host);
        String written = new String(Files.readAllBytes(new File(dir, "out.txt").toPath()));
        assertEquals(CipherUtil.envEncrypt("secret"), written);
        assertEquals("secret", CipherUtil.envDecrypt(written));
        TestFiles.runMain(PasswdEncWithUnique.class, dir, "secret", "other.txt", host + "x");
        assertNotEquals(written, new String(Files.readAllBytes(new File(dir, "other.txt").toPath())));
    }

    @Test
    void testRsaReadsTheKeyFile(@TempDir File dir) throws Exception {
        KeyPair kp = TestFiles.rsaKeyPair();
        File key = new File(dir, "c:/certs/signPri.key");
        TestFiles.write(key, TestFiles.npkiKey(kp.getPrivate().getEncoded(), "PRIVATE_KEY_PASSWORD"));
        String out = TestFiles.runMain(TestRSA.class, dir);
        // A 1024-bit key gives 128 cipher bytes, and their Base64 text is 172 characters: 43
        // groups of up to three bytes, four characters each.
        assertTrue(out.startsWith("CipherString = 172\nCipherBytes = 128\n"), out);

        TestFiles.write(key, TestFiles.npkiKey(kp.getPrivate().getEncoded(), "another password"));
        // Under another password the key file cannot be read, and the program prints its fixed
        // failure line instead.
        assertTrue(TestFiles.runMain(TestRSA.class, dir).startsWith("개인키 읽기 실패\n"));
    }
}
