package zenvetia.pkix.opp;

/**
 * Sample driver for the RA admin calls. Each method logs in, performs one operation, prints the
 * result and logs out.
 */
public class CALoginTest
{
	// 인증기관의 접속 정보
	public static String caIP = "ca.example";
	public static int port = 4501;

	// LDAP 서버의 정보
	public static String ldap_host = "ldap.example";
	public static int ldap_port = 389;

	// 인증시의 인증서 정보
	public static String keyFilePath = "./keypair/BRAadmin/braadmin.key";
	public static String certFilePath = "./keypair/BRAadmin/braadmin.der";

	// 사용자 등록시에 사용될 정보
	public static String certPolicy = "1등급 인증서"; // 인증서정책
	public static String certPolicyOid = "1.2.410.200004.5.2.1.1"; // 인증서 OID

	public static void userRevoke()
	{
		RaAdmin braLogin = new RaAdmin();

		// Login reads the key and certificate from these paths, relative to the working directory;
		// any failure prints the reason and ends the process.
		if (!braLogin.login(caIP, port, keyFilePath, certFilePath))
		{
			// 로그인이 실패할 경우에 실패한 이유를 출력
			System.out.println(braLogin.getErrMsg());
			// The exit status is 0 even when the step fails.
			System.exit(0);
		}

		System.out.println("\n=====================================================================\n");

		String userDN = "cn=홍길동10,ou=인증센터,ou=예시정보,ou=테스트 RA,ou=licensedCA,o=EXAMPLE,c=KR";
		System.out.println(userDN);

		if (!braLogin.userRev(userDN, 5, ldap_host, ldap_port))
		{
			// 폐지가 실패할 경우에 실패한 이유를 출력
			System.out.println(braLogin.getErrMsg());
			System.exit(0);
		}
		System.out.println("success");
		// Logout runs only on success, because every failure path exits before reaching it.
		braLogin.logout();
		System.out.println("\n=====================================================================\n");

	}

	// /////////////////////////////////////////////////////////////////////////////
	//
	// 최종사용자의 신규인증서 발급시의 과정
	//
	// /////////////////////////////////////////////////////////////////////////////
	public static void regNewUser()
	{
		RaAdmin braLogin = new RaAdmin();

		if (!braLogin.login(caIP, port, keyFilePath, certFilePath))
		{
			// 로그인이 실패할 경우에 실패한 이유를 출력
			System.out.println(braLogin.getErrMsg());
			System.exit(0);
		}

		System.out.println("\n=====================================================================\n");

		// 사용자 등록
		if (!braLogin.regNewUser(certPolicy, // 인증서정책
										"홍길동", // CN
										"756920", // 인증번호
										"1234561234563", // 인증번호
										"user@mail.example", // 메일주소
										"1111111", // ZIP 코드
										"0100000000", // 전화번호
										"2222222", // 소속 ZIP 코드
										"333333", // 소속 Zip 코드
										"서울 예시구 예시동 예시아파트 101동 101호", // 구성원주소
										"예시정보(주)", // 소속기관
										"잘되라")) // 컴퍼넌트 아이디
		{
			// 등록이 실패할 경우에 실패한 이유를 출력
			System.out.println(braLogin.getErrMsg());
			System.exit(0);
		}

		String[] regInfo = braLogin.getNewUserResult();

		// Prints all fields on one line, each followed by " : ".
		for (int i = 0; i < regInfo.length; i++)
		{
			System.out.print(regInfo[i] + " : ");
		}

		braLogin.logout();
		System.out.println("\n=====================================================================\n");

	}

	public static void regUserKeyRec()
	{
		RaAdmin braLogin = new RaAdmin();

		if (!braLogin.login(caIP, port, keyFilePath, certFilePath))
		{
			// 로그인이 실패할 경우에 실패한 이유를 출력
			System.out.println(braLogin.getErrMsg());
			System.exit(0);
		}

		String certType = "1";
		String distName = "cn=홍길동12,ou=인증센터,ou=예시정보,ou=테스트 RA,ou=licensedCA,o=EXAMPLE,c=KR";
		String recoverCode = "1234561234563";

		if (!braLogin.regUserKeyRec(certType, distName, recoverCode))
		{
			System.out.println(braLogin.getErrMsg());
			System.exit(0);
		}

		String[] regInfo = braLogin.getUserKeyRecResult();

		// Logout comes before printing because the results are already held in regInfo.
		braLogin.logout();

		for (int i = 0; i < regInfo.length; i++)
		{
			System.out.println(regInfo[i]);
		}
	}

}
