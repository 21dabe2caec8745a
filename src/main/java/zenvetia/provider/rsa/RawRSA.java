package zenvetia.provider.rsa;

/**
 * RawRSA의 경우는 해쉬를 선택이 아니라, 옵션이 아닌 고정입력값으로
 * 받기 위해서 RSAwithAnyMD 클래스를 상속받는 별도의 클래스로 
 * 구현한다.
 *   
 */
public class RawRSA extends RSAwithAnyMD {
	
	/**
	 * 생성자
	 */
	public RawRSA() {
		super();
		mdOid = "";
	}
}
