/*
 * Carries one user's registration fields as mutable strings and serialises them through
 * getCAProtocal into a single record in which each field is followed by a $. Getters and setters
 * only read and store, with no checks. Every string field starts at a non-empty default, mostly
 * one space, so an unset field still fills its slot. The op code byte is stored beside the fields
 * but never enters the record.
 */
package zenvetia.pkix.opp;

public class RegUser {

	public byte getOpCode(){
		return bOpCode;
	}

	public String getAddr(){
		return sAddr;
	}

	public String getAltName(){
		return sAltName;
	}

	public String getAutoIssue(){
		return sAutoIssue;
	}

	public String getAutoPermissionFlag(){
		return sAutoPermissionFlag;
	}

	public String getBranchID(){
		return sBranchID;
	}

	public String getCategoryID(){
		return sCategoryID;
	}

	public String getCellPhone(){
		return sCellPhone;
	}

	public String getCertDN(){
		return sCertDN;
	}

	public String getChallenge(){
		return sChallenge;
	}

	public String getCompany(){
		return sCompany;
	}

	public String getCompanyAddr(){
		return sCompanyAddr;
	}

	public String getCorporationID(){
		return sCorporationID;
	}

	public String getDepartment(){
		return sDepartment;
	}

	public String getDupCheck(){
		return sDupCheck;
	}

	public String getEmail(){
		return sEmail;
	}

	public String getEname(){
		return sEname;
	}

	public String getFax(){
		return sFax;
	}

	public String getOperatorID(){
		return sOperatorID;
	}

	public String getPaycompany(){
		return sPaycompany;
	}

	public String getPayserial(){
		return sPayserial;
	}

	public String getPayway(){
		return sPayway;
	}

	public String getPhone(){
		return sPhone;
	}

	public String getPolicy(){
		return sPolicy;
	}

	public String getPolicy_id(){
		return sPolicy_id;
	}

	public String getPolicy_serial(){
		return sPolicy_serial;
	}

	public String getRejoinFlag(){
		return sRejoinFlag;
	}

	public String getResponse(){
		return sResponse;
	}

	public String getSignedValue(){
		return sSignedValue;
	}

	public String getSsn(){
		return sSsn;
	}

	public String getUserID(){
		return sUserID;
	}

	public String getUserName(){
		return sUserName;
	}

	public String getUserType(){
		return sUserType;
	}

	public String getValidity(){
		return sValidity;
	}

	public String getValidityEnd(){
		return sValidityEnd;
	}

	public String getValidityStart(){
		return sValidityStart;
	}

	public String getValidityUnit(){
		return sValidityUnit;
	}

	public String getZipcode(){
		return sZipcode;
	}


	public void setOpCode(byte opCode){
		bOpCode = opCode;
	}

	/**
	 * Setters keep the reference as given, null included. A null field reaches the record as the
	 * text null, because StringBuffer.append writes that for a null String, and the $ count check
	 * still passes.
	 */
	public void setAddr(String addr){
		sAddr = addr;
	}

	public void setAltName(String altName){
		sAltName = altName;
	}

	public void setAutoIssue(String autoIssue){
		sAutoIssue = autoIssue;
	}

	public void setAutoPermissionFlag(String autoPermissionFlag){
		sAutoPermissionFlag = autoPermissionFlag;
	}

	public void setBranchID(String branchID){
		sBranchID = branchID;
	}


	public void setCategoryID(String categoryID){
		sCategoryID = categoryID;
	}

	public void setCellPhone(String cellPhone){
		sCellPhone = cellPhone;
	}

	public void setCertDN(String certDN){
		sCertDN = certDN;
	}

	public void setChallenge(String challenge){
		sChallenge = challenge;
	}

	public void setCompany(String company){
		sCompany = company;
	}

	public void setCompanyAddr(String companyAddr){
		sCompanyAddr = companyAddr;
	}

	public void setCorporationID(String corporationID){
		sCorporationID = corporationID;
	}

	public void setDepartment(String department){
		sDepartment = department;
	}

	public void setDupCheck(String dupCheck){
		sDupCheck = dupCheck;
	}

	public void setEmail(String email){
		sEmail = email;
	}

	public void setEname(String ename){
		sEname = ename;
	}

	public void setFax(String fax){
		sFax = fax;
	}

	public void setOperatorID(String operatorID){
		sOperatorID = operatorID;
	}

	public void setPaycompany(String paycompany){
		sPaycompany = paycompany;
	}

	public void setPayserial(String payserial){
		sPayserial = payserial;
	}

	public void setPayway(String payway){
		sPayway = payway;
	}

	public void setPhone(String phone){
		sPhone = phone;
	}

	public void setPolicy(String policy){
		sPolicy = policy;
	}

	public void setPolicy_id(String policy_id){
		sPolicy_id = policy_id;
	}

	public void setPolicy_serial(String policy_serial){
		sPolicy_serial = policy_serial;
	}

	public void setRejoinFlag(String rejoinFlag){
		sRejoinFlag = rejoinFlag;
	}

	public void setResponse(String response){
		sResponse = response;
	}

	public void setSignedValue(String signedValue){
		sSignedValue = signedValue;
	}

	/**
	 * The SSN is stored unchecked, since RegNoValidator.checkSSN is not called here, so the record
	 * carries whatever the caller set.
	 */
	public void setSsn(String ssn){
		sSsn = ssn;
	}

	public void setUserID(String userID){
		sUserID = userID;
	}

	public void setUserName(String userName){
		sUserName = userName;
	}

	public void setUserType(String userType){
		sUserType = userType;
	}

	public void setValidity(String validity){
		sValidity = validity;
	}

	public void setValidityEnd(String validityEnd){
		sValidityEnd = validityEnd;
	}

	public void setValidityStart(String validityStart){
		sValidityStart = validityStart;
	}

	public void setValidityUnit(String validityUnit){
		sValidityUnit = validityUnit;
	}

	public void setZipcode(String zipcode){
		sZipcode = zipcode;
	}

	/**
	 * Fields are identified by position only, so the order of these appends is the record layout:
	 * the user name is slot 1, the SSN slot 7 and the duplicate check slot 37, and the record ends
	 * with a $. Inserting, removing or reordering an append shifts every later slot, and the
	 * expected count below must change with it.
	 */
	public String getCAProtocal(){
		StringBuffer sb = new StringBuffer();

		sb.append(getUserName()).append("$");
		sb.append(getOperatorID()).append("$");
		sb.append(getCategoryID()).append("$");
		sb.append(getCorporationID()).append("$");
		sb.append(getBranchID()).append("$");
		sb.append(getCertDN()).append("$");
		sb.append(getSsn()).append("$");
		sb.append(getEmail()).append("$");
		sb.append(getPhone()).append("$");
		sb.append(getCellPhone()).append("$");
		sb.append(getFax()).append("$");
		sb.append(getZipcode()).append("$");
		sb.append(getAddr()).append("$");
		sb.append(getCompany()).append("$");
		sb.append(getDepartment()).append("$");
		sb.append(getCompanyAddr()).append("$");
		sb.append(getUserID()).append("$");
		sb.append(getAltName()).append("$");
		sb.append(getPayway()).append("$");
		sb.append(getPaycompany()).append("$");
		sb.append(getPayserial()).append("$");
		sb.append(getPolicy()).append("$");
		sb.append(getPolicy_id()).append("$");
		sb.append(getPolicy_serial()).append("$");
		sb.append(getAutoIssue()).append("$");
		sb.append(getValidityUnit()).append("$");
		sb.append(getValidity()).append("$");
		sb.append(getValidityStart()).append("$");
		sb.append(getValidityEnd()).append("$");
		sb.append(getSignedValue()).append("$");
		sb.append(getAutoPermissionFlag()).append("$");
		sb.append(getUserType()).append("$");
		sb.append(getRejoinFlag()).append("$");
		sb.append(getEname()).append("$");
		sb.append(getChallenge()).append("$");
		sb.append(getResponse()).append("$");
		sb.append(getDupCheck()).append("$");

		// 37 fields, each ended by $: a field that holds $ would shift the fields after it
		if (sb.toString().chars().filter(c -> c == '$').count() != 37)
			throw new IllegalArgumentException("A field holds the delimiter $");
		// Reached only with exactly 37 delimiters, so each $ ends exactly one field. A field set
		// to an empty string still counts and leaves two adjacent $.
		return sb.toString();
	}

	/**
	 * Returned by getOpCode until setOpCode replaces it. getCAProtocal does not write it, so it
	 * has no slot in the record.
	 */
	private byte	bOpCode				= 0x20;

	/**
	 * A single space rather than an empty string keeps each slot non-empty, so two $ sit next to
	 * each other only when a caller stores an empty string.
	 */
	private String	sUserName				= " ";
	private String	sOperatorID				= " ";
	private String	sCategoryID				= " ";
	private String	sCorporationID			= " ";
	private String	sBranchID				= " ";
	private String	sCertDN					= " ";
	private String	sSsn					= " ";
	private String	sEmail					= " ";
	private String	sPhone				= " ";

	private String	sCellPhone				= " ";
	private String	sFax					= " ";
	private String	sZipcode				= " ";
	private String	sAddr					= " ";
	private String	sCompany				= " ";

	private String	sDepartment				= " ";
	private String	sCompanyAddr			= " ";
	private String	sUserID					= " ";
	private String	sAltName				= " ";
	/**
	 * Unlike the space defaults, this starts as etcetera, so slot 19 of a record holds that text
	 * when setPayway was never called.
	 */
	private String	sPayway					= "etcetera";

	private String	sPaycompany				= " ";
	private String	sPayserial				= " ";
	private String	sPolicy					= " ";
	private String	sPolicy_id				= " ";
	private String	sPolicy_serial		= " ";
	/**
	 * This is slot 25. Together with sValidityUnit and sValidity below, slots 25 to 27 default to
	 * f, month and 12 rather than a space.
	 */
	private String	sAutoIssue				= "f";
	private String	sValidityUnit			= "month";
	private String	sValidity				= "12";
	/**
	 * Unset start and end dates go out as a space in slots 28 and 29, while sValidity still
	 * carries 12 in slot 27.
	 */
	private String	sValidityStart		= " ";

	private String	sValidityEnd			= " ";
	/**
	 * This is slot 30. Like every field it is copied into the record as set, so a value containing
	 * $ makes getCAProtocal throw.
	 */
	private String	sSignedValue			= " ";
	private String	sAutoPermissionFlag		= " ";
	private String	sUserType				= " ";
	private String	sRejoinFlag				= " ";
	private String	sEname					= " ";
	private String	sChallenge				= " ";
	private String	sResponse				= " ";
	/**
	 * The last field, slot 37, written just before the closing $.
	 */
	private String	sDupCheck				= " ";
}
