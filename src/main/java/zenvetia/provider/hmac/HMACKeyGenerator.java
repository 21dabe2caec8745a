package zenvetia.provider.hmac;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.javax.crypto.KeyGeneratorSpi;
import zenvetia.javax.crypto.SecretKey;

/**
 * HMAC Key Generator
 * HMAC 알고리즘을 사용하는 랜덤 비밀키를 생성한다.
 */
public class HMACKeyGenerator extends KeyGeneratorSpi
{
    private int keyLength = 128;   //default length is 128 bits
    private SecureRandom random = new SecureRandom();


    /**
     * initializer
     */
    protected void engineInit(SecureRandom rnd)
    {
        random = rnd;
    }

    /**
     * HMAC Key Generator does not support initialization with
     * an algorithm parameter specification
     * @param params algorithm parameter
     * @param rnd secure random instance
     * @throws InvalidAlgorithmParameterException always
     */
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom rnd)
    throws InvalidAlgorithmParameterException
    {
        throw new InvalidAlgorithmParameterException("No AlgorithmParameterSpec supported.");
    }


    /**
     * initializer using key length
     * @param keylength length of key in bits
     * @param rnd secure random
     */
    protected void engineInit(int keylength, SecureRandom rnd)
    {
        random = rnd;
        keyLength = keylength;
    }

    /**
     * 키를 생성하여 반환한다.
     * 
     * @return HMAC 키 (SecretKey 객체)
     *
     * @exception IllegalStateException Key Generator가 초기화되지 않았을 때
     */
    protected SecretKey engineGenerateKey()
    {
        if(random == null)
            throw new IllegalStateException("KeyGenerator not initialized.");

        byte keyBytes[] = new byte[keyLength/8];
        byte[] bytes = new byte[keyLength/8];
        random.nextBytes(bytes);
        return new HMACSecretKey(bytes);
    }
}
