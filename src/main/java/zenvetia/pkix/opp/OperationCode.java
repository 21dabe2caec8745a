package zenvetia.pkix.opp;

/**
 * One-byte operation codes for OPP messages. A Java byte is signed, so codes from 0x80 up are
 * written as (byte)(x & 0xff): 0x80 is stored as -128 and 0x9d as -99. A received byte must be
 * compared with the same cast, or as (b & 0xff) against the hex value. The values are not listed
 * in strict ascending order (0xb4 comes before 0xb2), so check the whole list before choosing a
 * new code.
 */
public interface OperationCode
{    // 메세지 정의 
  /*메세지 정의*/
 byte
 MSG_LOGINREQ=0x10 ,    //0x10           
                      /*기본관리*/
 OP_CERTPOL_ADD = 0x11  ,   //0x11  
 OP_CERTPOL_LIST = 0x12  ,//0x12       
 OP_CERTPOL_VIEW = 0x13   ,//0x13      
 OP_CERTPOL_MOD= 0x14    ,//0x14   
 OP_CERTPOL_DEL= 0x15    ,//0x15     
 OP_CRLPOL_VIEW=  0x16,      //0x16   
 OP_CRLPOL_MOD =  0x17,      //0x17    
 OP_DIRPOL_VIEW =  0x18, //0x18           
 OP_DIRPOL_MOD = 0x19,  //0x19        
 OP_PASSPOL_VIEW = 0x1a,  //0x1a        
 OP_PASSPOL_MOD  =  0x1b,   //0x1b                
 OP_OPER_NEW   =  0x1c, //0x1c              
 OP_OPER_LIST  =0x1d,   //0x1d     
 OP_OPER_VIEW  = 0x1e,   //0x1e                  
 OP_OPER_ISSUE  =   0x1f,   //0x1f                
 OP_OPER_MOD  =  0x20,   //0x20                 
 OP_OPER_DEL  = 0x21,   //0x21                  
 OP_OPER_CERT  =  0x22,   //0x22           
 OP_OPER_REV  = 0x23,   //0x23                  
 OP_USER_NEW  = 0x24,   //0x24                  
 CMP   =0x25,      //0x25                        
 OP_USER_LIST  = 0x26,   //0x26           
 OP_USER_VIEW  = 0x27,   //0x27                  
 OP_USER_ISSUE  = 0x28,   //0x28            
 OP_USER_MOD  = 0x29,   //0x29              
 OP_USER_DEL  =0x2a,   //0x2a       
 OP_USER_CERT  = 0x2b,   //0x2b       
 OP_USER_REV   = 0x2c,   //0x2c                   
 OP_USER_RECOV  = 0x2d,   //0x2d       
 OP_USER_MAIL  = 0x2e,   //0x2e               
 OP_CERT_VIEW  = 0x2f,   //0x2f       
 OP_CATEGORY_NEW     =   0x30,      //0x30         
 OP_CATEGORY_LIST    =   0x31,      //0x31          
 OP_CATEGORY_COMBO   =   0x32,       //0x32                     
 OP_CATEGORY_VIEW    =   0x33,      //0x33                 
 OP_CATEGORY_MOD     =   0x34,      //0x34          
 OP_CATEGORY_DEL     =   0x35,      //0x35              
 OP_CORP_NEW         =   0x36,      //0x36                      
 OP_CORP_LIST        =   0x37,      //0x37          
 OP_CORP_COMBO       =   0x38,      //0x38               
 OP_CORP_VIEW        =   0x39,      //0x39             
 OP_CORP_MOD         =   0x3a,      //0x3a         
 OP_CORP_DEL         =   0x3b,      //0x3b                    
 OP_BRANCH_NEW       =   0x3c,      //0x3c                         
 OP_BRANCH_LIST      =   0x3d,      //0x3d                
 OP_BRANCH_COMBO     =   0x3e,     // 0x3e             
 OP_BRANCH_VIEW      =   0x3f,      //0x3f               
 OP_BRANCH_MOD       =   0x40,      //0x40                   
 OP_BRANCH_DEL       =   0x41,      //0x41                   
 OP_BANK_NEW         =   0x42,      //0x42                   
 OP_BANK_LIST        =   0x43,      //0x43                     
 OP_BANK_COMBO       =   0x44,      //0x44                    
 OP_BANK_VIEW        =   0x45,      //0x45                 
 OP_BANK_MOD         =   0x46,      //0x46                   
 OP_BANK_DEL         =   0x47,      //0x47                  
 OP_CARD_NEW         =   0x48,      //0x48                           
 OP_CARD_LIST        =   0x49,      //0x49                      
 OP_CARD_COMBO       =   0x4a,      //0x4a  
 OP_CARD_VIEW        =   0x4b,      //0x4b                       
 OP_CARD_MOD         =  0x4c,      //0x4c                   
 OP_CARD_DEL         =  0x4d,      //0x4d                   
 OP_THIS_NEW		 =  0x4e,      //0x4e                   
 OP_THIS_VIEW        =  0x4f,      //0x4f 

 OP_2510_AUTH        =  0x50,      //0x50
 OP_2510_AUTH2        =  0x51,      //0x51
 OP_2510_ISSUE        =  0x52,      //0x52
 OP_2510_ISSUE2        =  0x53,      //0x53
 OP_PKCS_ISSUE        =  0x54,      //0x54
 OP_PKCS_ISSUE2        =  0x55,      //0x55
 OP_PKCS_IMPORT        =  0x56,      //0x56
 OP_PKCS_IMPORT2        =  0x57,      //0x57
 
 OP_CA_LIST        =   0x58,      //0x58
 OP_CA_VIEW        =   0x59,      //0x59
 OP_CA_ISSUE        =   0x5a,      //0x5a
 OP_CA_MOD        =   0x5b,      //0x5b
 OP_CA_DEL        =   0x5c,      //0x5c
 OP_CA_CERT        =   0x5d,      //0x5d
 OP_CA_REV        =   0x5e,      //0x5e
 OP_CRL_UPD        =   0x5f,      //0x5f
 OP_REVCA_LIST		=	0x60,		//0x60
 OP_ARL_LIST        =	0x61,		//0x61
 OP_ARL_VIEW       =     0x62,              //0x62
 OP_REVUSR_LIST    =     0x63,              //0x63
 OP_CRL_LIST       =     0x64,              //0x64
 OP_CRL_VIEW       =     0x65,              //0x65
 OP_AUDIT_LIST     =     0x66,              //0x66
 OP_AUDIT_VIEW     =     0x67,              //0x67
 OP_AUDIT_SEARCH   =     0x68,              //0x68
 OP_WAIT_LIST      =     0x69,              //0x69
 OP_WAIT_VIEW      =     0x6a,              //0x6a
 OP_WAIT_APPR      =     0x6b,              //0x6b
 OP_WAIT_AUTH      =     0x6c,              //0x6c
 OP_WAIT_DN        =     0x6d,              //0x6d
 OP_WAIT_REJ       =     0x6e,              //0x6e
 OP_APPR_LIST      =     0x6f,              //0x6f
 OP_APPR_VIEW     =     0x70,              //0x70
 OP_APPR_DEL       =     0x71,              //0x71
 
 OP_REJ_LIST       =     0x72,              //0x72
 OP_REJ_VIEW       =     0x73,              //0x73
 OP_REJ_DEL        =     0x74,              //0x74
 OP_ATTR_POST      =     0x75,               //0x75
 OP_ATTR_DEL       =     0x76,              //0x76
 OP_ATTR_VIEW      =     0x77,              //0x77
 OP_ENTRY_NEW      =     0x78,              //0x78
 OP_ENTRY_DEL      =     0x79,              //0x79
 OP_USER_ATTR_POST     =     0x7a,              //0x7a
 OP_USER_ATTR_DEL      =     0x7b,              //0x7b
 OP_USER_ATTR_VIEW     =     0x7c,              //0x7c
 OP_CA_ATTR_POST       =     0x7d,              //0x7d
 OP_CA_ATTR_DEL        =     0x7e,              //0x7e
 OP_CA_ATTR_VIEW       =     0x7f,              //0x7f
 OP_ARL_ATTR_POST      =     ((byte)(0x80 & 0xff)),   //0x80
 OP_ARL_ATTR_DEL       =     ((byte)(0x81 & 0xff)),   //0x81
 OP_CRL_ATTR_POST      =     ((byte)(0x82 & 0xff)),   //0x82
 OP_CRL_ATTR_DEL       =     ((byte)(0x83 & 0xff)),   //0x83
 OP_STATISTIC           =     ((byte)(0x84 & 0xff)),   //0x84
 OP_GENPOL_VIEW         =     ((byte)(0x85 & 0xff)),   //0x85
 OP_GENPOL_MOD           =   ((byte)(0x86 & 0xff)),   //0x86
 OP_USER_SEARCH
                                 = ((byte)(0x87 & 0xff)),   //0x87
 OP_USER_CERT_LIST             // 0x88
			     = ((byte)(0x88 & 0xff)),		      
 OP_USER_CERT2         // 0x89
			 			 = ((byte)(0x89 & 0xff)),
 OP_STATISTIC2         // 0x8a
			 			 = ((byte)(0x8a & 0xff)),
 OP_STATISTIC3         // 0x8b
			 			 = ((byte)(0x8b & 0xff)),
 OP_MONITOR             // 0x8c
			                    = ((byte)(0x8c & 0xff)),
 OP_WAIT_REV            // 0x8e					
 = ((byte)(0x8e & 0xff)),
 OP_WAIT_REV_ISSUE      // 0x8f
			                    = ((byte)(0x8f & 0xff)),
 OP_PASSWD_CHANGE       //0x8a
			                = ((byte)(0x8a & 0xff)),
 OP_AUDIT_LIST2        //0x8c
			 				= ((byte)(0x8c & 0xff)),
 OP_AUDIT_LIST3        //0x8d
			 				= ((byte)(0x8d & 0xff)),
 OP_DPPOL_LIST         //0x98
 				= ((byte)(0x98 & 0xff)),
 OP_CRL_DEL            //0x99
 				= ((byte)(0x99 & 0xff)),

 OP_USER_KEYREC       //0x9a
 				= ((byte)(0x9a & 0xff)),                       
 OP_REVUSR_SEARCH     //0x9b
 					= ((byte)(0x9b & 0xff)),
 OP_DAEM_MON        //0x9c
 					= ((byte)(0x9c & 0xff)),

 OP_INQUIRY_USER_ONLINE     //0x9d
 					= ((byte)(0x9d & 0xff)),

/*CP 메세지 */
 COP_FILE_WAIT  = 0x01,              		 
 COP_FILE_LIST   =  0x02,             		 
 COP_FILE_APPROVED_LIST   =  0x03,    	
 /*WAS 메세지 정의*/
 WOP_X509_ISSUE  =	((byte)(0x9e & 0xff)),     // 0x9e
 WOP_WTLS_ISSUE   =  ((byte)(0x9f & 0xff)),   // 0x9f

 WOP_X509_REVOKE   =((byte) (0xa0 & 0xff)),   // 0xa0
 WOP_WTLS_REVOKE    =((byte)(0xa1 & 0xff)),

 WOP_WTLS_USERVIEW  =((byte)(0xa2 & 0xff)),   //0xa2
 WOP_WTLS_USER_DEL  =((byte)(0xa3 & 0xff)),

 WOP_CA_CERT_INFO   =((byte)(0xa4 & 0xff)),   //0xa4
 WOP_CA_UPD_INFO    =((byte)(0xa5 & 0xff)),

 WOP_WTLS_KEY_UPD   =((byte)(0xa6 & 0xff)),   //0xa6
 WOP_X509_KEY_UPD   =((byte)(0xa7 & 0xff)),

 WOP_X509_USERCANCEL    =((byte)(0xa8 & 0xff)), // 0xa8
 WOP_GET_CAINFO     =((byte)(0xa9 & 0xff)),


 OP_CERTSTATUS     = ((byte)(0xaa & 0xff)),


 OP_USER_REACT    = ((byte)(0xb4 & 0xff)),

 OP_KUP_FLAG_UPDATE  = ((byte)(0xb2 & 0xff)),

 OP_REPAY_RESET    = ((byte)(0xb5 & 0xff)),

 OP_CERTSTATUS_VIEW    = ((byte)(0xb6 & 0xff));

}
