package zenvetia.provider.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.javax.crypto.MessageDigest;

/**
 * PBE 에서 사용할 키 유도를 위한 인터페이스 입니다.
 */
public interface PBEKeyDerivation {
    /** KEY키 생성 모드 */
    int GENERATE_KEY_MODE = 1;
    /** IV 생성 모드 */
    int GENERATE_IV_MODE = 2;
    /** 무결성 검증용 KEY키 생성 모드 */
    int GENERATE_INTEGRITY_KEY_MODE = 3;

    /**
     * 인자에 따라 필요한 키를 생성하여 반환합니다.
     * @param mode key, iv, integrity key 생성 플래그.
     * @param md message digest engine
     * @param key main key
     * @param params pbe parameter spec.
     * @param indent 구현에 전달되는 정수 값.
     * @return 생성된 키
     * @exception InvalidKeyException 유효하지 않은 키.
     * @exception InvalidAlgorithmParameterException 유효하지 않은 파라미터.
     */
    byte[] generateKey(int mode, MessageDigest md, Key key, AlgorithmParameterSpec params, int indent)
        throws InvalidKeyException, InvalidAlgorithmParameterException;
}
