package zenvetia.crypto.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.javax.crypto.MessageDigest;
import zenvetia.provider.ZenveTia;

/*****************************************************************
 *                                                               *
 * Generic Message Digest Algorithm Util
 *
 * *****************************************************************/

public class MDUtil {
  static {
    // Registers the provider before any getInstance call asks for "ZenveTia".
    ZenveTia.addProvider();
  }

  protected MessageDigest md;
  protected boolean b64Encode = false;
  protected String errorMsg;
  protected String errorCode = "Error";
  protected String destFileName;
  protected String stackTraceMsg;
  protected Debug debug;
	
	public String getStackTraceMsg() {
  	return this.stackTraceMsg;
  }

  public MDUtil() throws Exception {
    this("SHA1");
    debug = new Debug();
  }
  public MDUtil(boolean b64Encode) throws Exception {
    this("SHA1", b64Encode);
    debug = new Debug();
  }

  public MDUtil(String alg) throws NoSuchAlgorithmException, NoSuchProviderException {

    // Only the exact lowercase "sha1" is rewritten; other spellings go to the provider unchanged.
    if (alg.equals("sha1")) {
      alg = "SHA1";
    }

    debug = new Debug();

    try {
      md = MessageDigest.getInstance(alg, "ZenveTia");
    } catch (NoSuchAlgorithmException nsae) {
      errorMsg = "해당 알고리즘을 찾을 수 없습니다.";
      errorCode = "Error_00131";
      stackTraceMsg = Debug.logException(nsae);
      throw new NoSuchAlgorithmException();
    } catch (NoSuchProviderException nspe) {
      errorMsg = "해당 프로바이더를 찾을 수 없습니다.";
      errorCode = "Error_00132";
      stackTraceMsg = Debug.logException(nspe);
      throw new NoSuchProviderException();
    }
  }

  public MDUtil(String alg, boolean b64Encode)
  throws NoSuchAlgorithmException, NoSuchProviderException {
    this(alg);
    this.b64Encode = b64Encode;
    debug = new Debug();
  }

  /**
   * Input data to be digested.
   * @param sourceData source bytes to be digested
   */
  public void update(byte[] sourceData) {
    // A null array throws NullPointerException here.
    update(sourceData, 0, sourceData.length);
  }

  /**
   * Input partial data to be digested.
   * @param data source bytes to be digested
   * @param offset offset point
   * @param len source bytes length to be digested
   */
  public void update(byte[] data, int offset, int len) {
    md.update(data, offset, len);
  }

	public void update(String filepath, String outFilePath)
  	throws FileNotFoundException, IOException {
    // The file is read in 8192-byte chunks, and the stream is closed even if a read fails.
    byte[] buf = new byte[8192];
    int len;
    try {		 
    	FileInputStream fis = new FileInputStream(filepath);	
			
    	try {
			while ((len = fis.read(buf)) != -1) {
	      md.update(buf, 0, len);
	    }
    	} finally {
    	  fis.close();
    	}
	  } catch (FileNotFoundException fnfe){
			errorMsg = "메시지 다이제스트를 생성할 파일을 찾을 수 없습니다.";
			errorCode = "Error_00133";
			stackTraceMsg = Debug.logException(fnfe);
	  	throw new FileNotFoundException();
	  } catch (IOException ioe){
	  	errorMsg = "파일을 읽는 도중 에러가 발생했습니다.";
	    errorCode = "Error_00107";
	    stackTraceMsg = Debug.logException(ioe);
	    throw new IOException();
	  }		  
	  // This is set only after the whole file has been read. The field is never cleared, so every
	  // later digest() call also writes to this path.
	  destFileName = outFilePath;		
	}

  /**
   * Completes and returns a digest of the input.
   * @return final digested bytes
   */
  public byte[] digest() {
    byte[] b = md.digest();
    if(this.destFileName != null){
    	if (b64Encode) {
	      try {
	        // In Base64 mode the file gets the same encoded text that is returned. If the write
	        // fails, null is returned after the digest has already been completed.
	        FileUtil.writeBytesToFile(Base64Util.encode(b).getBytes(), this.destFileName);
	      } catch (IOException ioe) {
					errorMsg = "다이제스트를 저장할 파일을 생성할 수 없습니다.";
	    		errorCode = "Error_00135";
	    		stackTraceMsg = Debug.logException(ioe);
	      	return null;
	      }
			} else {
	      try {
	        FileUtil.writeBytesToFile(b, this.destFileName);
	      } catch (IOException ioe) {
					errorMsg = "다이제스트를 저장할 파일을 생성할 수 없습니다.";
	    		errorCode = "Error_00135";
	    		stackTraceMsg = Debug.logException(ioe);
	    		return null;
	      }
	    }
    }
    
    if (b64Encode) {
      return Base64Util.encode(b).getBytes();
    } else {
      return b;
    }
  }

  /**
   * Performs a final update on the digest using the specified array of bytes,
   * then completes the digest computation.
   * @param source source bytes to be digested
   * @return final digested bytes
   */
  public byte[] digest( byte[] source ) {
    // This overload never writes to destFileName, even when it is set.
    if (b64Encode) {
      byte[] bSource = md.digest(source);
      return Base64Util.encode(bSource).getBytes();
    }
    else
      return md.digest(source);
  }

  /**
   * Completes the digest computation by performing final operations such as padding.
   * @param source output buffer for the computed digest
   * @param offset offset point
   * @param len  number of bytes within the buffer allotted for the digest
   * @return  return length
   * @throws DigestException if this message digest is
   *        in an invalid state.
   */
  public int digest( byte[] source, int offset, int len ) throws DigestException {
    // The result is raw and ignores b64Encode.
    return md.digest(source, offset, len );
  }


  /**
   * Reset object
   */
  public void reset() {
    md.reset();
  }


  public static String digest(String alg, byte[] msg)
    throws NoSuchAlgorithmException, NoSuchProviderException {
    MessageDigest md;
    try {
    md = MessageDigest.getInstance(alg, "ZenveTia");
    } catch (NoSuchAlgorithmException nsae) {
      throw new NoSuchAlgorithmException();
    } catch (NoSuchProviderException nspe) {
      throw new NoSuchProviderException();
    }
    // The static form always returns Base64 text.
    byte[] b = md.digest(msg);
    return Base64Util.encode(b);
  }

   public static String getDBHash(String nowTime) {
    byte[] DB_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    try {
      // The default instance is SHA1 without Base64, so digest() returns raw bytes that are
      // encoded here. The key bytes are fed first, then the time.
      MDUtil mu = new MDUtil();
      mu.update(DB_KEY);
      // getBytes() uses the platform default charset.
      mu.update(nowTime.getBytes());
      return Base64Util.encode(mu.digest());
    } catch (Exception e) {
      return null;
    }
  }
  public static String getDBHash() {
    byte[] DB_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                     0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    try {
      String nowTime = TimeUtil.getTime();
      // Only the first 12 characters count. A shorter string throws, which ends in null.
      nowTime = nowTime.substring(0,12);
      MDUtil mu = new MDUtil();
      mu.update(DB_KEY);
      mu.update(nowTime.getBytes());
      return Base64Util.encode(mu.digest());
    } catch (Exception e) {
      return null;
    }
  }

  //에러 메시지 반환 한국어(1), 영어(2)
  public String getErrorMsg(String langMode) {
		CommonLog commonLog = new CommonLog();
		
		// A null mode throws NullPointerException.
		if(langMode.equals("1")){
			return this.errorMsg;
		}else if(langMode.equals("2")){
			return commonLog.convertLogLang(this.errorCode, langMode);
		}else {
			return "1: Korean, 2: English Error Message return. language mode check.";
		}
	}
	//마지막 에러 메시지 반환
  public String getErrorMsg() {
		return errorMsg;
  }
}
