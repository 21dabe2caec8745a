/*
 * Runs known-answer self tests against the ZenveTia provider and reports each one as a boolean,
 * which main prints in a fixed order. The ARIA and SEED tests chain 1000 block encryptions per key
 * over 100 keys, and take each next key, IV and first plaintext from the last two ciphertexts. The
 * HAS160 and SHA1 tests hash the three newest digests, joined, 1000 times per round over 100
 * rounds; the HMAC test computes one MAC; the random test iterates the local routine G 10000 times
 * on a 160-bit state. The static field algorithm is shared state: it must be set before Cipher
 * reads it to pick the cipher and key factory.
 */
package zenvetia.crypto.util;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import zenvetia.javax.crypto.BadPaddingException;
import zenvetia.javax.crypto.Cipher;
import zenvetia.javax.crypto.IllegalBlockSizeException;
import zenvetia.javax.crypto.Mac;
import zenvetia.javax.crypto.NoSuchPaddingException;
import zenvetia.javax.crypto.SecretKey;
import zenvetia.javax.crypto.SecretKeyFactory;
import zenvetia.javax.crypto.ShortBufferException;
import zenvetia.javax.crypto.spec.SecretKeySpec;
import zenvetia.provider.ZenveTia;

/**
 * Known-answer self tests for the ZenveTia provider: each test runs a fixed iterated computation
 * and returns true only when the last value equals the stored hex string, compared
 * case-sensitively.
 */
public class SelfTest {
    /**
     * Name passed to Cipher.getInstance by the Cipher helper; the text before the first slash also
     * names the key type for SecretKeyFactory. ariaTest, seedTest and has160Test assign it, so
     * whichever of them ran last decides what a later direct call to Cipher uses.
     */
    static String algorithm;

    /**
     * The printed lines follow the order of the calls; ariaTest and seedTest each assign algorithm
     * themselves, so reordering them does not change their results.
     */
    public static void main(String[] args) {
        System.out.println("aria : "+ariaTest());
        System.out.println("seed : "+seedTest());
        System.out.println("has160 : "+has160Test());
        System.out.println("sha1 : "+sha1Test());
        System.out.println("hmac : "+hmacTest());
        System.out.println("random : "+randomTest());
    }

    /**
     * Returns true only when the final ciphertext of a 100-key by 1000-block chained encryption
     * matches the stored value. Within one key, block i encrypts P[i] XOR C[i-1], and block 0
     * encrypts P[0] XOR IV. pTextList stays one entry ahead: it holds the IV at index 1 and C[i-2]
     * at index i for i of 2 or more, so from i = 2 on the input is C[i-2] XOR C[i-1].
     */
    public static boolean ariaTest(){
        algorithm = "ARIA";
        ArrayList keyList = new ArrayList();
        ArrayList pTextList = new ArrayList();
        ArrayList cTextList = new ArrayList();
        ArrayList ivList = new ArrayList();

        byte keyBytes[]  = null;
        byte ivBytes[]   = null;
        String keyData = null;
        String ivData = null;
        // 1000 blocks per key and 100 keys; keyList and ivList gain one entry per outer round, so
        // get(j) always finds the entry written by round j-1.
        final int mLoofStRegi  = 1000;
        final int mLoofEndRegi = 100;

        keyList.add("00000000000000000000000000000000");
        pTextList.add("00000000000000000000000000000000");
        ivList.add("00000000000000000000000000000000");

        keyData = (String)keyList.get(0);
        // Two hex digits per byte and four bits per digit: the 32-digit start key gives 128, so
        // only the 128-bit branch below runs for this data, and the key length never changes
        // between rounds.
        int keySize = (keyData.length())*4;

        for(int j=0; j<mLoofEndRegi; j++){
            keyData = (String)keyList.get(j);
            String ivStr = (String)ivList.get(j);
            keyBytes  = KicaUtil.fromHexString(keyData);
            ivBytes   = KicaUtil.fromHexString(ivStr);
            // A fresh list each round keeps index i of cTextList equal to the ciphertext of block
            // i of the current key.
            cTextList = new ArrayList();

            for(int i=0; i<mLoofStRegi; i++){
                String pStrData = (String)pTextList.get(i);
                byte planBytes[] = KicaUtil.fromHexString(pStrData);
                // The first block of each key is chained with that key's IV, and appending the IV
                // makes it the plaintext of block 1.
                if(i==0){
                    for(int k=0; k<planBytes.length; k++){
                        planBytes[k] = (byte)(planBytes[k]^ivBytes[k]);
                    }
                    //arraylist를 byte로 바꾸어줌.
                    cTextList.add(KicaUtil.toHexString(Cipher(keyBytes, planBytes)));
                    pTextList.add(ivList.get(j));

                }else{
                    String cStrData = (String)cTextList.get(i-1);
                    byte cipherBytes[] = KicaUtil.fromHexString(cStrData);
                    for(int k=0; k<planBytes.length; k++){
                        planBytes[k] = (byte)(planBytes[k]^cipherBytes[k]);
                    }
                    //이곳에 arraylist(String)을 byte로 형변환 후 Cipher에 입력해주고,
                    //Cipher에서 출력된 byte값(cipher)을 다시 arraylist(String)으로 변환하여 cTextList에 입력한다.
                    cTextList.add(KicaUtil.toHexString(Cipher(keyBytes, planBytes)));
                    // Appending C[i-1] supplies the plaintext of block i+1; worked case: block 2
                    // encrypts C[0] XOR C[1].
                    pTextList.add((String)cTextList.get(i-1));
                }
            }

            // C[998] and C[999], the last two ciphertexts of this key: C[999] feeds the key update
            // and becomes the next IV, and C[998] becomes the next first plaintext.
            byte[] prePforNextKey = KicaUtil.fromHexString((String)cTextList.get(mLoofStRegi-2));
            byte[] preCforNextKey = KicaUtil.fromHexString((String)cTextList.get(mLoofStRegi-1));


            // keyBytes is changed in place and then stored as hex for the next round. For 128 bits
            // the whole key is XORed with C[999]; for 192 bits bytes 0 to 7 take the last 8 bytes
            // of C[998] and bytes 8 to 23 take C[999]; for 256 bits bytes 0 to 15 take C[998] and
            // bytes 16 to 31 take C[999]. Any other size adds no key, and the next keyList.get(j)
            // throws IndexOutOfBoundsException.
            if(keySize==128){
                for(int i=0; i<preCforNextKey.length; i++){
                    keyBytes[i] = (byte)(keyBytes[i]^preCforNextKey[i]);
                }
                keyList.add(KicaUtil.toHexString(keyBytes));
            }else if(keySize==192){
                for(int i=8; i<16; i++){
                    keyBytes[i-8] = (byte)(keyBytes[i-8]^prePforNextKey[i]);
                }
                for(int i=0; i<preCforNextKey.length; i++){
                    keyBytes[i+8] = (byte)(keyBytes[i+8]^preCforNextKey[i]);
                }
                keyList.add(KicaUtil.toHexString(keyBytes));
            }else if (keySize==256){
                for(int i=0; i<prePforNextKey.length; i++){
                    keyBytes[i] = (byte)(keyBytes[i]^prePforNextKey[i]);
                }
                for(int i=0; i<preCforNextKey.length; i++){
                    keyBytes[i+16] = (byte)(keyBytes[i+16]^preCforNextKey[i]);
                }
                keyList.add(KicaUtil.toHexString(keyBytes));
            }

            // The next round starts with a one-entry plaintext list holding C[998], matching the
            // single start entry of round 0.
            pTextList = new ArrayList();
            pTextList.add(KicaUtil.toHexString(prePforNextKey));
            ivList.add(KicaUtil.toHexString(preCforNextKey));
        }
        //마지막 cipher text값 돌려줌.
        String ciphertext =   (String)cTextList.get(cTextList.size()-1);

        //마지막 암호화 값이 예제 데이터 값과 일치하는지 여부 확인
        if (ciphertext != null && ciphertext.equals("a08ed434b3da2307e711b5179e8e262e"))
        {
            return true;
        }
        else
            return false;
    }



    /**
     * Same chained encryption as ariaTest, fixed to a 128-bit SEED key: every round XORs the whole
     * key with the last ciphertext C[999]. The result is the last ciphertext of round 100,
     * compared with the stored value.
     */
    public static boolean seedTest() {
        algorithm = "SEED";


        ArrayList keyList = new ArrayList();
        ArrayList pTextList = new ArrayList();
        ArrayList cTextList = new ArrayList();
        ArrayList ivList = new ArrayList();

        byte keyBytes[]  = null;
        byte ivBytes[]   = null;
        String keyData = null;
        String ivData = null;
        final int mLoofStRegi  = 1000;
        final int mLoofEndRegi = 100;

        // Start key, first plaintext and IV, each 32 hex digits, so the key and every block are 16
        // bytes and the byte-wise XOR loops stay within bounds.
        keyList.add("F3E123C6A54C9865021602EE3D0BA9BB");
        pTextList.add("995ECA7239E3CF1F6CE3E07238A88722");
        ivList.add("95CD0E8F457C002903DD5F1209FDAB01");


        for(int j=0; j<mLoofEndRegi; j++){

            keyData = (String)keyList.get(j);
            String ivStr = (String)ivList.get(j);

            keyBytes  = KicaUtil.fromHexString(keyData);
            ivBytes   = KicaUtil.fromHexString(ivStr);


            cTextList = new ArrayList();

            for(int i=0; i<mLoofStRegi; i++) {
                String pStrData = (String)pTextList.get(i);
                byte planBytes[] = KicaUtil.fromHexString(pStrData);


                // Same one-ahead plaintext list as in ariaTest: block 0 uses P XOR IV and appends
                // the IV, and later blocks use P[i] XOR C[i-1] and append C[i-1].
                if(i==0){
                    for(int k=0; k<planBytes.length; k++){
                        planBytes[k] = (byte)(planBytes[k]^ivBytes[k]);
                    }
                    //arraylist를 byte로 바꾸어줌.
                    cTextList.add(KicaUtil.toHexString(Cipher(keyBytes, planBytes)));
                    pTextList.add(ivList.get(j));

                }else{

                    String cStrData = (String)cTextList.get(i-1);
                    byte cipherBytes[] = KicaUtil.fromHexString(cStrData);
                    for(int k=0; k<planBytes.length; k++){
                        planBytes[k] = (byte)(planBytes[k]^cipherBytes[k]);
                    }

                    //이곳에 arraylist(String)을 byte로 형변환 후 Cipher에 입력해주고,
                    //Cipher에서 출력된 byte값(cipher)을 다시 arraylist(String)으로 변환하여 cTextList에 입력한다.
                    cTextList.add(KicaUtil.toHexString(Cipher(keyBytes, planBytes)));
                    pTextList.add(cTextList.get(i-1));

                }

            }
            // C[999] updates the key and becomes the next IV; C[998] becomes the next first
            // plaintext.
            byte[] prePforNextKey = KicaUtil.fromHexString((String)cTextList.get(mLoofStRegi-2));
            byte[] preCforNextKey = KicaUtil.fromHexString((String)cTextList.get(mLoofStRegi-1));


            // Byte-wise XOR over the ciphertext length, which relies on the key being as long as
            // one block, 16 bytes here.
            for(int i=0; i<preCforNextKey.length; i++){
                keyBytes[i] = (byte)(keyBytes[i]^preCforNextKey[i]);
            }
            keyList.add(KicaUtil.toHexString(keyBytes));

            pTextList = new ArrayList();
            pTextList.add(KicaUtil.toHexString(prePforNextKey));
            ivList.add(KicaUtil.toHexString(preCforNextKey));

        }
        //마지막 cipher text값 돌려줌.
        String ciphertext =   (String)cTextList.get(cTextList.size()-1);



        //마지막 암호화 값이 예제 데이터 값과 일치하는지 여부 확인
        if (ciphertext != null && ciphertext.equals("be5c1012fcca0f25fde07f0325137aa8"))
        {
            return true;
        }
        else
        {
            return false;
        }

    }


    /**
     * Returns true only when the last digest of a 100-round HAS160 chain matches the stored value.
     * Each round seeds a list with the current value three times and then, 1000 times, hashes the
     * bytes of the three newest hex entries joined together and appends the digest; the round's
     * last digest seeds the next round.
     */
    public static boolean has160Test() {
        algorithm = "HAS160";

        // Runs before any getInstance call that names the "ZenveTia" provider.
        ZenveTia.addProvider();

        // 40 hex digits, a 20-byte start value, so each hashed input is three such values, 60
        // bytes.
        String keyData = "e6bbc501fc369d60e5e8c3dc6ad1eb1dee3387b2";

        ArrayList list = null;
        MessageDigest md = null;
        byte[] input = null;

        ArrayList rstList = new ArrayList();

        final int mLoofStRegi  = 1000;

        final int mLoofEndRegi = 100;

        for(int j=0; j <mLoofEndRegi; j++) {
            list = new ArrayList();
            list.add(keyData);
            list.add(keyData);
            list.add(keyData);

            for (int i = 3; i < mLoofStRegi+3; i++) {
                // Joining hex strings before decoding concatenates the bytes; at i = 3 the input
                // is the seed three times, and at i = 4 it is seed, seed, first digest.
                input = KicaUtil.fromHexString((String) list.get(i-3)+ (String)list.get(i-2) + (String)list.get(i-1));

                try {
                    // A new digest object per input; the exceptions are only printed, so md keeps
                    // its earlier value if a later lookup fails.
                    md = MessageDigest.getInstance(algorithm, "ZenveTia");
                } catch (NoSuchAlgorithmException e) {
                    System.out.println("지정한 알고리즘을 지원하지 않습니다.");
                }
                catch (NoSuchProviderException e) {
                    System.out.println("지정한 서비스 Provider를 찾을 수 없습니다.");
                }
                md.update(input, 0, input.length);

                // digest() finishes the hash over the bytes given to update and returns it.
                byte[] digest = md.digest();

                list.add(KicaUtil.toHexString(digest));
            }
            // After the inner loop the list holds 3 + 1000 = 1003 entries, so index-1 is the
            // 1000th digest of this round.
            int index = list.size();
            rstList.add(list.get(index-1));
            keyData = (String) list.get(index-1);
        }

        //마지막 데이터 값 돌려줌.
        String digest =   (String)list.get(list.size()-1);

        //마지막 digest 값이 예제 데이터 값과 일치하는지 여부 확인
        if (digest != null && digest.equals("0d7715e8799cbc738bce076d0d992631935601e2"))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Same three-value chain as has160Test, with SHA1 and its own start value; the algorithm name
     * is a local here, so the static algorithm field is left as it was.
     */
    public static boolean sha1Test() {
        ZenveTia.addProvider();

        String mdAlgorithm = "SHA1";

        String keyData = "6ae5dc4c004bad36f92079efbb884af3e1e29efe";

        ArrayList list = null;
        MessageDigest md = null;
        byte[] input = null;

        ArrayList rstList = new ArrayList();
        final int mLoofStRegi  = 1000;

        final int mLoofEndRegi = 100;

        for(int j=0; j <mLoofEndRegi; j++) {
            list = new ArrayList();
            list.add(keyData);
            list.add(keyData);
            list.add(keyData);

            for (int i = 3; i < mLoofStRegi+3; i++) {
                // Input is the bytes of the three newest entries in order, 60 bytes when each
                // entry is a 20-byte digest.
                input = KicaUtil.fromHexString((String) list.get(i-3)+ (String)list.get(i-2) + (String)list.get(i-1));

                try {
                    // Create MessageDigest object for SHA-1 digests
                    md = MessageDigest.getInstance(mdAlgorithm, "ZenveTia");
                } catch (NoSuchAlgorithmException e) {
                    System.out.println("지정한 알고리즘을 지원하지 않습니다.");
                }
                catch (NoSuchProviderException e) {
                    System.out.println("지정한 서비스 Provider를 찾을 수 없습니다.");
                }
                md.update(input, 0, input.length);

                byte[] digest = md.digest();

                list.add(KicaUtil.toHexString(digest));
            }
            int index = list.size();
            rstList.add(list.get(index-1));
            // The round's last digest replaces the seed; list is rebuilt at the start of each
            // round, so after the loop it holds only round 100.
            keyData = (String) list.get(index-1);
        }

        //마지막 데이터 값 돌려줌.
        String digest =   (String)list.get(list.size()-1);

        //마지막 digest 값이 예제 데이터 값과 일치하는지 여부 확인
        if (digest != null && digest.equals("2487ade21122c56af8858bd54b9e6e710033d5a4"))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Computes one MAC per entry of the parallel key, message and output-length lists, keeps the
     * hex results in order, and returns true only when the last result matches the stored value.
     * The lists must be the same length, because the loop count comes from mKEYList alone.
     */
    public static boolean hmacTest() {
        ZenveTia.addProvider();

        String macAlgorithm = "HMACwithSHA1";

        ArrayList mRstList = new ArrayList();
        ArrayList mKEYList = new ArrayList();
        ArrayList mINList  = new ArrayList();
        ArrayList mOUTLenList  = new ArrayList();

        // Output length in bytes, kept as text and parsed per entry; 20 bytes give the 40 hex
        // digits of the expected value.
        mOUTLenList.add("20");
        // An 80-byte key and, below it, a 128-byte message, both written as hex.
        mKEYList.add("650c17a3e6949522bd5aa513cbc9d25faa202e6493c852e77ee5a0508a2bcb16a0f29a78538de86e0bd8f0df6311c714cfe92a6d82da7a528fba056d4e91871601a8f10fb7e26872714f91e784ff0c1a");
        mINList.add("8fb978750339a43153ff72a59597cf5e3984c2979984a0a2d0167f89d03aecf4af78e14d4223f123eddfc6ccb961cd4fa77630814547056d7edbc5f9b6ddffc717a04d5a2560887a99cb38d96cbf4ef632561642a920678292af1d74bf59c8b56e39a6e2d577cffdfec9b013d53aba1c802b5b23ee972ea7b39b6f401335b186");

        byte[]  keyBytes     = null;
        byte[]  msgBytes     = null;
        byte[]  eccBytes     = null;
        SecretKeySpec   skeyspec    = null;
        int		oplen       =    0;
        Mac	mac   = null;


        int mLoofStRegi = mKEYList.size();

        for(int i=0; i<mLoofStRegi; i++){
            String keyData = (String)mKEYList.get(i);
            String inData  = (String)mINList.get(i);

            keyBytes  = KicaUtil.fromHexString(keyData);
            msgBytes  = KicaUtil.fromHexString(inData);

            try {
                mac = Mac.getInstance(macAlgorithm, "ZenveTia");
            }
            catch (NoSuchAlgorithmException e) {
                System.out.println("지정한 알고리즘을 지원하지 않습니다.");
            }
            catch (NoSuchProviderException e) {
                System.out.println("지정한 서비스 Provider를 찾을 수 없습니다.");
            }

            // The raw key bytes are wrapped under the name HMAC; the Mac engine itself was already
            // chosen by macAlgorithm.
            skeyspec = new SecretKeySpec(keyBytes, "HMAC");

            try {
                mac.init(skeyspec);
            } catch (InvalidKeyException e) {
                System.out.println("암호화를 위한 키가 올바르지 않습니다.");
            }

            // update feeds the whole message; doFinal then writes oplen bytes into eccBytes
            // starting at offset 0.
            mac.update(msgBytes);
            oplen = Integer.parseInt((String)mOUTLenList.get(i));
            eccBytes = new byte[oplen];
            try {
                mac.doFinal(eccBytes, 0, oplen);
            } catch (ShortBufferException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mRstList.add(KicaUtil.toHexString(eccBytes));
        }

        String ciphertext =   (String)mRstList.get(mRstList.size()-1);

        //마지막 암호화 값이 예제 데이터 값과 일치하는지 여부 확인
        if (ciphertext != null && ciphertext.equals("9315c5b84ad71eb6294f1c0acf3673a9559cf791"))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns true only when the last of 10000 outputs matches the stored value. The state XKey is
     * a 160-bit number; each step compresses it with G, takes the 160-bit result xval as the
     * output, and sets XKey to (XKey + xval + 1) mod 2^160.
     */
    public static boolean randomTest(){
        String seed = "";
        int[] temp = null;
        ArrayList list = null;
        ArrayList XKeyList = new ArrayList();

        // 40 hex digits, 160 bits; this seed is the only entry of XKeyList, so the outer loop runs
        // once.
        seed = "8000000000000000000000000000000000000000";
        XKeyList.add(seed);

        BigInteger XKey = null;
        BigInteger XKeyValue = null;
        BigInteger modulus = null;
        String XKeySet  = null;
        BigInteger BI2 = new BigInteger("2");
        BigInteger[] arrXKey = null;
        BigInteger xval = null;

        int mCount = 10000;
        // Output width in bits; mLoofSt/160 = 1, so each step makes one 160-bit block and arrXKey
        // has one element.
        int mLoofSt = 160;
        byte[] XKeyBytes = null;

        try {

            for(int k=0; k<XKeyList.size(); k++){
                String tmp = (String)XKeyList.get(k);

                XKey = new BigInteger(tmp, 16);
                // XKeyValue is zero, so the value hashed each step is XKey itself, which is
                // already below 2^160.
                XKeyValue = new BigInteger("0000000000000000000000000000000000000000", 16);
                modulus = BI2.pow(160);

                list = new ArrayList();

                for (int i = 0; i < mCount; i++) {
                    arrXKey = new BigInteger[mLoofSt/160];

                    for(int j=0; j<mLoofSt/160; j++){
                        // The state goes to G as a binary string without leading zeros;
                        // bitsToBytes works from its numeric value, so a short string still lands
                        // as the 160-bit value in the first 20 bytes of the block.
                        temp = G(0x67452301 ,0xEFCDAB89,0x98BADCFE, 0x10325476 ,0xC3D2E1F0, XKey.add(XKeyValue).mod(modulus).toString(2), 0);
                        XKeyBytes = new byte[20];
                        int index = 0;
                        // Each of the five 32-bit words is split big-endian into four bytes; the
                        // cast keeps the low 8 bits after each unsigned shift, giving 20 bytes.
                        for (int i1 = 0; i1 < 5; ++i1) {
                            XKeyBytes[index++] = (byte)(temp[i1] >>> 24);
                            XKeyBytes[index++] = (byte)(temp[i1] >>> 16);
                            XKeyBytes[index++] = (byte)(temp[i1] >>> 8);
                            XKeyBytes[index++] = (byte) temp[i1];
                        }

                        // Signum 1 reads the bytes as an unsigned number, so a leading byte of
                        // 0x80 or more still gives a value from 0 to 2^160 - 1.
                        xval = new BigInteger(1,XKeyBytes);

                        // Worked case: XKey = 2^160 - 2 with xval = 0 gives 2^160 - 1; with xval =
                        // 1 the sum reaches 2^160 and wraps to 0.
                        XKey = XKey.add(xval).add(BigInteger.ONE).mod(modulus);
                        arrXKey[j] = xval;
                    }

                    XKeySet ="";
                    for(int j=0; j<arrXKey.length; j++){
                        XKeySet = XKeySet+arrXKey[j].toString(16);
                    }

                    // xval is already below 2^160, so the mod leaves it unchanged; toString(16)
                    // drops leading zeros, so an output can be shorter than 40 digits.
                    list.add((new BigInteger(XKeySet, 16).mod((BI2.pow(mLoofSt))).toString(16)));
                }

            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        String keyStream =   (String)list.get(list.size()-1);



        //마지막 암호화 값이 예제 데이터 값과 일치하는지 여부 확인
        if (keyStream != null && keyStream.equals("2c562e115745d4164a880624b908e799f64d2e54"))
        {
            return true;
        }
        else
        {
            return false;
        }

    }



    /**
     * Shared 80-word message schedule for G; each call rewrites all 80 words before reading any of
     * them.
     */
    private static int schedule[] = new int[80];

    /**
     * Applies one block of the SHA-1 style compression: the message words come from the 64 bytes
     * built by bitsToBytes(str) starting at offset, a to e are the chaining words, and the result
     * is each chaining word plus the matching working word after 80 rounds. No length padding is
     * added; the block is used exactly as bitsToBytes returns it.
     */
    private static int[] G(int a, int b, int c, int d, int e, String str, int offset){
        int aa = a;
        int bb = b;
        int cc = c;
        int dd = d;
        int ee = e;

        int i   = 0;
        int T   = 0;

        byte[] input = bitsToBytes(str);                //비트단위 조작

        final int k1 = 0x5a827999;
        final int k2 = 0x6ed9eba1;
        final int k3 = 0x8f1bbcdc;
        final int k4 = 0xca62c1d6;

        // Builds 16 big-endian words from bytes offset to offset+63; the first byte needs no mask
        // because shifting it left by 24 pushes its sign-extended bits out of the int.
        for(i = 0; i < 16; i++, offset += 4)
            schedule[i] = (input[offset] << 24) | ((input[offset + 1] & 0xff) << 16) |
                    ((input[offset + 2] & 0xff) << 8) | (input[offset + 3] & 0xff);

        // Expands to 80 words: each new word is the XOR of the words 3, 8, 14 and 16 places back,
        // rotated left by one.
        for(i = 16; i < 80; i++){
            T = schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16];
            schedule[i] = (T << 1) | (T >>> 31);
        }

        // Rounds 0 to 19 use the choose function, where bb selects bits of cc or dd, with k1;
        // every round rotates aa left by 5, rotates bb left by 30 into cc and shifts the other
        // words down.
        for(i = 0; i < 20; i++){
            T = ((aa << 5) | (aa >>> 27)) + ((bb & cc) | (~bb & dd)) + ee +
                    schedule[i] + k1;
            ee = dd;
            dd = cc;
            cc = (bb << 30) | (bb >>> 2);
            bb = aa;
            aa = T;
        }

        // Rounds 20 to 39 use the parity of bb, cc and dd with k2.
        for(i = 20; i < 40; i++){
            T = ((aa << 5) | (aa >>> 27)) + (bb ^ cc ^ dd) + ee +
                    schedule[i] + k2;
            ee = dd;
            dd = cc;
            cc = (bb << 30) | (bb >>> 2);
            bb = aa;
            aa = T;
        }

        // Rounds 40 to 59 use the majority of bb, cc and dd with k3.
        for(i = 40; i < 60; i++){
            T = ((aa << 5) | (aa >>> 27)) + ((bb & cc) | (bb & dd) | (cc & dd))
                    + ee + schedule[i] + k3;
            ee = dd;
            dd = cc;
            cc = (bb << 30) | (bb >>> 2);
            bb = aa;
            aa = T;
        }

        // Rounds 60 to 79 use parity again, with k4.
        for(i = 60; i < 80; i++){
            T = ((aa << 5) | (aa >>> 27)) + (bb ^ cc ^ dd) + ee +
                    schedule[i] + k4;
            ee = dd;
            dd = cc;
            cc = (bb << 30) | (bb >>> 2);
            bb = aa;
            aa = T;
        }

        // int addition wraps mod 2^32, which gives the 32-bit sums the chaining step needs.
        int[] w = {a+aa, b+bb, c+cc, d+dd, e+ee};
        return w;
    }

    //비트 단위로 끊어서 생성한 String 값(ex."10xxx10......")을 입력으로 받아
    //byte형 배열을 출력한다.
    private static byte[] bitsToBytes(String str){
        // Lays the bit string out as a 64-byte block: appending 352 zeros multiplies the value by
        // 2^352, and left-padding the hex to 128 digits gives the 512-bit big-endian form, so a
        // value under 2^160 sits in bytes 0 to 19 with 44 zero bytes after it. A value of 160 bits
        // or more does not fit one block; the result is null if conversion throws.
        byte[] ret = null;
        try{
            //비트 문자열 뒤에 0을 352개 붙여준다.
            for(int i=0; i<512-160; i++){
                str = str+"0";
            }
            //16진수로 변환시키기 위해 BigInteger로 만들어준다.(어치피 String으로 변환해야하므로 BIgInteger이용)
            BigInteger hex32 = new BigInteger(str, 2);
            //String(16진수)로 변환.
            String tempStr = hex32.toString(16);
            //byte로 변환했을떄 128글자(64byte)가 되도록 만들어줌.
            int leng = 128-tempStr.length();
            // Restores the leading zero digits that toString(16) dropped; worked case: the value 1
            // gives hex "1" followed by 88 zeros, 89 digits, so 39 zeros are prefixed.
            for(int i=0; i<leng; i++){
                tempStr = "0"+tempStr;
            }
            //byte로 변환.
            ret = KicaUtil.fromHexString(tempStr);

        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }



    /**
     * Builds one padded 64-byte block from a bit string of length L: appends a 1 bit, zeros up to
     * 448 bits, then L as a 64-bit binary number. Worked case: 160 bits become 161 with the 1, get
     * 287 zeros, and end with 10100000 left-padded to 64 bits. Only L up to 447 yields a single
     * 64-byte block; the result is null if conversion throws.
     */
    private static byte[] padBlock(String str){
        byte[] ret = null;
        try{
            //str의 길이를 취득
            int leng = str.length();
            //스트링 값(메시지)에 0x80을 붙여줌.
            str = str+"1";
            //512비트 되도록 (64byte)
            int padLeng = 448-str.length();
            for(int i=0; i<padLeng; i++){
                str = str+"0";
            }
            //스트링 비트(64) 길이를 나타내기 위해
            String key = String.valueOf(leng);
            //지시된 String을 나타내는 십진수의 BigInteger를 취득하고 문자열을 반환(이진수 64)
            String sbinary = new BigInteger(key).toString(2);
            //총 64비트 되도록 빈값 채워줌.
            int binLeng = 64-sbinary.length();
            for(int i=0; i<binLeng; i++){
                sbinary = "0"+sbinary;
            }
            //메시지(string)+0x80+DataBit count(string) -> byte)를 byte로 변환.
            str = str+sbinary;

            //byte로 변환.
            BigInteger hex32 = new BigInteger(str, 2);
            String tmpStr = hex32.toString(16);
            int hexleng = 128-tmpStr.length();
            for(int i=0; i<hexleng; i++){
                tmpStr = "0"+tmpStr;
            }
            ret = KicaUtil.fromHexString(tmpStr);

        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }




    /**
     * Encrypts pinTxt with the cipher named by algorithm and a key built from skey through the
     * provider's SecretKeyFactory, returning the output of doFinal. A new engine and key are made
     * on every call, so each block test makes 100000 lookups. Failures are printed and leave the
     * result null: if the engine lookup fails, cipher stays null and init throws
     * NullPointerException, which the last catch reports.
     */
    public static byte[] Cipher(byte[] skey, byte[] pinTxt) {
        SecretKey	key			=	null;
        Cipher			cipher		=	null;
        // Registers the provider before getInstance names "ZenveTia".
        ZenveTia.addProvider();
        byte[] cipher_Text = null;

        try{
            //알고리즘에서 모드 분리
            StringTokenizer algTokenizer = new StringTokenizer(algorithm, "/");
            // First slash-separated token of algorithm; for the bare names set here, "ARIA" and
            // "SEED", it is the whole string.
            String algName = algTokenizer.nextToken();

            //Cipher Engine 생성
            cipher =Cipher.getInstance(algorithm, "ZenveTia");

            SecretKeySpec kSpec = new SecretKeySpec(skey, algName);
            key = SecretKeyFactory.getInstance(algName, "ZenveTia").generateSecret(kSpec);

        }catch (NoSuchAlgorithmException e){
            System.out.println("지정한 알고리즘을 지원하지 않습니다.");
        }catch (NoSuchProviderException e){
            System.out.println("지정한 서비스 Provider를 찾을 수 없습니다.");
        }catch (InvalidKeySpecException e){
            System.out.println("지정한 알고리즘의 Key Spec을 지원하지 않습니다.");
        }catch (NoSuchPaddingException e){
            System.out.println("지정한 Padding 형식을 지원하지 않습니다.");
        }
        if(cipher == null){
            System.out.println("암호화 모듈 초기화가 수행되지 않았습니다.");
        }

        try
        {
            // No IV or other parameters are passed; the tests do their own chaining by XOR, so
            // each call encrypts the single 16-byte block it is given.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            cipher_Text = cipher.doFinal(pinTxt);
        }catch (IllegalBlockSizeException e)
        {
            System.out.println("암호화를 위한 블럭 사이즈가 올바르지 않습니다.");
        }catch (BadPaddingException e)
        {
            System.out.println("암호화를 위한 패딩이 올바르지 않습니다.");
        }catch (InvalidKeyException |ArrayIndexOutOfBoundsException e) {
            System.out.println("암호화를 위한 키가 올바르지 않습니다.");
        }catch (Exception e)
        {
            System.out.println(e.toString() + " : 데이터 암호화에 실패 했습니다.");
        }

        return cipher_Text;
    }// Cipher()


}
