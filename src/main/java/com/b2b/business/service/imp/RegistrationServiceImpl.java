/*
 * Registers B2B users and drives their two-stage approval by email. saveRegistrationDetails
 * assigns a user id, where plant users keep their own and other types get a supplier-code
 * sequence, then stores the user with a random hashed password, saves an approval row and mails
 * the first-level approvers. sendMailForApproval2 records the first decision and forwards approved
 * requests to plant admins. sendTempPassword records the second decision and, on approval, mails
 * the user a new temporary password and stores its BCrypt hash. Admin recipients come from native
 * queries on USER_DETAILS through the shared EntityManager, and UserDetailsServiceImpl builds the
 * mail text.
 */
package com.b2b.business.service.imp;

import com.b2b.business.model.ApprovalDetailsModel;
import com.b2b.business.model.RegistrationModel;
import com.b2b.business.model.UserDetailsModel;
import com.b2b.business.repo.ApprovalDetailsRepository;
import com.b2b.business.repo.RegistrationRepository;
import com.b2b.business.repo.UserDetailsRepository;
import com.b2b.business.service.RegistrationService;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class RegistrationServiceImpl implements RegistrationService{
	
	@Autowired
	private RegistrationRepository repository;
	@Autowired
	private UserDetailsRepository userDetailsRepository;
	@Autowired
	private ApprovalDetailsRepository approvalDetailsRepository;
	@Autowired
	private BCryptPasswordEncoder passwordEncoder;
	
	@Autowired
	private UserDetailsServiceImpl userDetailsServiceImpl;
	
	@Autowired
	private EmailServiceImpl emailServiceImpl;
	
	 /**
	  * Used only for native SQL: the supplier user-id sequence and the admin email lookups.
	  */
	 @PersistenceContext
	    private EntityManager entityManager;

	 
	 
	 /**
	  * Alphabet for temporary passwords: 26 upper-case letters, 26 lower-case letters, 10 digits
	  * and 8 symbols, 70 characters in all.
	  */
	 private static final String CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*";
	 private static final int PASSWORD_LENGTH = 8;

	
//============================== SAVING USER REGISTRATION FORM DATA ================================//
	@Override
	public RegistrationModel saveUserRegistrationForm(RegistrationModel registrationModel) {
		
		// Both audit timestamps are the same instant on creation, and the submitting user id is
		// recorded as both creator and updater; both approval flags start as "No".
		registrationModel.setCreatedOn(new Timestamp(new Date().getTime()));
		registrationModel.setUpdatedOn(new Timestamp(new Date().getTime()));
		registrationModel.setCreatedBy(registrationModel.getUserId());
		registrationModel.setUpdatedBy(registrationModel.getUserId());
		registrationModel.setApprStatus1("No");
		registrationModel.setApprStatus2("No");
		
		RegistrationModel res = repository.save(registrationModel);
	
		// Mirrors the saved registration into a USER_DETAILS row marked as a non-approver with the
		// temporary-password flag, with last login seeded to the creation time.
		UserDetailsModel userDetailsModel = new UserDetailsModel();
		userDetailsModel.setUserType(registrationModel.getUserType());
		userDetailsModel.setApprover("No");
		userDetailsModel.setUserId(registrationModel.getUserId());
		userDetailsModel.setEmailId(registrationModel.getEmailId());
		userDetailsModel.setSecurityQus(registrationModel.getSecurityQus());
		userDetailsModel.setSecurityAns(registrationModel.getSecurityAns());
		userDetailsModel.setTempPwdFlag("True");
		userDetailsModel.setLastLogin(registrationModel.getCreatedOn());
		userDetailsModel.setCreatedOn(registrationModel.getCreatedOn());
		// Only the BCrypt hash of a fresh random password is kept; the plain value is not returned
		// or stored here.
		userDetailsModel.setPassword(passwordEncoder.encode(generateTempPassword()));
		userDetailsRepository.save(userDetailsModel);
		
		
		return res;
	}
	
	
	
	/**
	 * Returns a status text rather than throwing: "Mail Sent For Approval" when at least one admin
	 * address was found, otherwise the contact-administrator message. The user and approval rows
	 * are saved in both cases. userType must be non-null because it is lowercased.
	 */
	@Override
	public String saveRegistrationDetails(UserDetailsModel userModel) {

		String userType = userModel.getUserType();
	    String result = "";
	    String userId = "";
	    String supplierCode = userModel.getSupplierCode();
	    
	    System.out.println("userType:" +userType);
	    // Plant users keep the id they supplied; every other type gets a generated id.
	    if(userType.toLowerCase().equals("plant")) {
	    	userId = userModel.getUserId();
	    }else {
	    	
	        // Builds the next supplier user id as the code, a dash, and the count of existing
	        // SUPPLIER rows for that code plus one, left-padded to three digits by RIGHT('000' +
	        // n, 3). For code S100 with two such rows this yields S100-003. The '+' string
	        // concatenation is SQL Server style.
	        String userIdQry = "SELECT SUPPLIER_CD + '-' + RIGHT('000' + CAST(COUNT(*) + 1 AS VARCHAR), 3) AS USER_ID "
	                             + "FROM USER_DETAILS "
	                             + "WHERE SUPPLIER_CD=?1 "
	                             + "AND USER_TYPE='SUPPLIER' "
	                             + "GROUP BY SUPPLIER_CD";

	        List<String> res = entityManager.createNativeQuery(userIdQry).setParameter(1, supplierCode).getResultList();
	        System.out.println("userId1:" +userId);
	        // With no SUPPLIER row for the code, GROUP BY returns no row at all, so the first id
	        // is formatted locally, e.g. S100-001.
	        if (res.size() > 0) {
	            // Handle the case when there are results
	        	userId = res.get(0);
	        } else {
	            // Handle the case when there are no results
	        	userId = String.format("%s-%03d", supplierCode, 1);
	            
	        }
	        
	        System.out.println("userId:" +userId);
	    }
	  
	        
	        
	        
	        
	    // Field values for the approval mail body. The supplier entries are put in even for plant
	    // users, where they may be null.
	    Map<String,String> details = new HashMap<>();
	    details.put("userId", userId);
	    details.put("name", userModel.getUserName());
	    details.put("email", userModel.getEmailId());
	    details.put("supplierCode",userModel.getSupplierCode());
	    details.put("supplierName", userModel.getSupplierName());

	    
	    userModel.setUserId(userId);
	    // New users start at status 0 on both levels and carry the temporary-password flag, so
	    // checkLoggedInUserDetails reports "flag" true for them.
	    userModel.setApprovalStatus1(0);
	    userModel.setApprovalStatus2(0);
	    userModel.setApprover("No");
	    userModel.setTempPwdFlag("True");
	    userModel.setCreatedOn(new Timestamp(new Date().getTime()));
	    
	    // The hash is of a random value that is not returned or mailed here; the user receives
	    // login credentials later from sendTempPassword.
	    userModel.setPassword(passwordEncoder.encode(generateTempPassword()));

   
		userDetailsRepository.save(userModel);

	    ApprovalDetailsModel approvalModel = new ApprovalDetailsModel();
	    approvalModel.setUserId(userId);
	    // Registration and first-approval timestamps are both set to the current time when the row
	    // is created.
	    approvalModel.setRegistration(new Timestamp(new Date().getTime()));
	    approvalModel.setApproval1(new Timestamp(new Date().getTime()));
	                
		approvalDetailsRepository.save(approvalModel);

	    // Plant registrations go straight to plant admins. Other types try admins of their own
	    // type first.
	    if(userType.toLowerCase().equals("plant")) {
	    	
            String qry = "SELECT EMAIL_ID FROM USER_DETAILS WHERE USER_TYPE='PLANT' AND ADMIN='YES'";
	    	
            List<String> emails = entityManager.createNativeQuery(qry).getResultList();
            
            if (emails.size() > 0) {
                // Handle the case when there are results
                userDetailsServiceImpl.triggerApproval1Email(details, emails,userType);
                result = "Mail Sent For Approval";
    	    }
            
            else {
            	result = "Admin Email Id Not Found, Please Contact Administrator";
            }
	    	
	    }else {
	    	
            // Admins of the registrant's own type are tried first; plant admins are the fallback
            // when that query returns no address.
            String qry = "SELECT EMAIL_ID FROM USER_DETAILS WHERE USER_TYPE=?1  AND ADMIN='YES'";
	    	
            List<String> adminMails = entityManager.createNativeQuery(qry).setParameter(1, userType).getResultList();
            
            List<String> emails = new ArrayList<>();
            
            if (adminMails.size() > 0) {
                // Handle the case when there are results
                userDetailsServiceImpl.triggerApproval1Email(details, adminMails,userType);
                result =  "Mail Sent For Approval" ;

            } else if(adminMails.size()==0) {
	    	
            	 // No admin of this user type, fall back to the plant admins
            	 String qryMail = "SELECT EMAIL_ID FROM USER_DETAILS WHERE USER_TYPE='PLANT' AND ADMIN='YES'";
            	 emails = entityManager.createNativeQuery(qryMail).getResultList();
     	    	 if(emails.size()>0) {
                userDetailsServiceImpl.triggerApproval1Email(details, emails,userType);
                result =  "Mail Sent For Approval" ;
     	    	 }else {
	    		 result = "Admin Email Id Not Found, Please Contact Administrator";
     	    	 }
	    	}

	    }
	   System.out.println(result); 
	    return result;
	}
	/**
	 * Handles the first-level decision. Any status other than APPROVED, compared
	 * case-insensitively, counts as a decline. On approval, the user and approval rows get the
	 * same formatted time and plant admins receive the second-level request. The returned text
	 * reports which branch ran.
	 */
	@Override
	public String sendMailForApproval2(UserDetailsModel userModel,String approvalStatus,String approverId) {
		    String result = "";
		    
		    LocalDateTime currentDateTime = LocalDateTime.now();
		    // Timestamp text with millisecond precision. It is passed as a string to the
		    // repository update queries and shown as the approval date in the mail.
		    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
		    String formattedDateTime = currentDateTime.format(formatter);
		    
		    List<String> emails = new ArrayList<>();
		    
		    if(approvalStatus.toUpperCase().equals("APPROVED")) {
		    	
			    Map<String,String> details = new HashMap<>();
			    details.put("userId", userModel.getUserId());
			    details.put("name", userModel.getUserName());
			    details.put("email", userModel.getEmailId());
			    details.put("supplierCode",userModel.getSupplierCode());
			    details.put("supplierName", userModel.getSupplierName());
			    details.put("approval1Name",approverId);
			    details.put("approvalDate", formattedDateTime);
		    	
			    userDetailsRepository.updateUserDetails(userModel.getUserId(),formattedDateTime);
	            approvalDetailsRepository.updateApproval1Status(userModel.getUserId(),formattedDateTime,approverId);
	            
	            String qry = "SELECT EMAIL_ID FROM USER_DETAILS WHERE USER_TYPE='PLANT' AND ADMIN='YES'";
	            	    	
	        	    	 emails = entityManager.createNativeQuery(qry).getResultList();
	        	    	 		        	    	 
	        	    	 if(emails.size()>0) {
		                userDetailsServiceImpl.triggerApproval2Email(details, emails);
		                result =  "Mail Sent For Approval 2" ;
	        	    	 }else {
	    	    		 result = "Admin Email Id Not Found, Please Contact Administrator";
	        	    	 }
		        	    System.out.println(result); 

	            
		    }else {
	    		// A decline marks both tables and then mails only the registrant, passing the
	    		// approver id as the third argument of declineMail.
	    		userDetailsRepository.updateDeclineStatusinUserDetails(userModel.getUserId(),formattedDateTime);
	            approvalDetailsRepository.updateDeclineStatus(userModel.getUserId(),formattedDateTime);
	            emails.add(userModel.getEmailId());
		    	userDetailsServiceImpl.declineMail(userModel.getUserId(), emails,approverId);
		    	result = "Admin has declined the registration";
		    }

		    return result ;
	}
	
	/**
	 * Handles the second-level decision. On approval, the approval-2 row is updated first, even if
	 * no admin address is found afterwards. The admin lookup (own type, then plant) only decides
	 * whether the password step runs, because the temporary password is mailed to the user's own
	 * address.
	 */
	@Override
	public String sendTempPassword(UserDetailsModel userModel,String approvalStatus,String approverId) {
		
		String result = "";
	    String userType =userModel.getUserType();
	    List<String> emails = new ArrayList<>();
	    
		LocalDateTime currentDateTime = LocalDateTime.now();
	    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
	    String formattedDateTime = currentDateTime.format(formatter);
		
	    if(approvalStatus.toUpperCase().equals("APPROVED")) {
	        approvalDetailsRepository.updateApproval2Status(userModel.getUserId(), formattedDateTime,approverId);

            String qry = "SELECT EMAIL_ID FROM USER_DETAILS WHERE USER_TYPE=?1 AND ADMIN='YES'";
    	    	
	        emails = entityManager.createNativeQuery(qry).setParameter(1, userType).getResultList();
	        if(emails.size()==0) {
	        	// No admin of this user type, fall back to the plant admins
	        	emails = entityManager.createNativeQuery("SELECT EMAIL_ID FROM USER_DETAILS WHERE USER_TYPE='PLANT' AND ADMIN='YES'").getResultList();
	        }
    	    	 		        	    	 
	        if(emails.size()>0) {
                Map<String,String> details = new HashMap<>();
    		    details.put("userId", userModel.getUserId());
    		    details.put("name", userModel.getUserName());
    		    details.put("email", userModel.getEmailId());
    		    details.put("supplierCode",userModel.getSupplierCode());
    		    details.put("supplierName", userModel.getSupplierName());
    		    details.put("approval1Name",approverId);
    		    details.put("approvalDate", formattedDateTime);
    		    
    		    // The plain password is mailed to the user before its hash is written; the
    		    // user-details update receives the same formatted time and the hash.
    		    String tempPassword = generateTempPassword();
    		    
    		    userDetailsServiceImpl.triggerTempPwdMail(details, userModel.getUserId(),tempPassword);
                userDetailsRepository.updateUserDetailsForApproval2(userModel.getUserId(), formattedDateTime,passwordEncoder.encode(tempPassword));
                result = "Temporary Password mail sent";
	        }else {
	    		 result = "Admin Email Id Not Found, Please Contact Administrator";
    	    	 }
    	    	 	
	        
           
    }else {
    	userDetailsRepository.updateDeclineStatusinUserDetails(userModel.getUserId(),formattedDateTime);
        approvalDetailsRepository.updateDeclineStatus(userModel.getUserId(),formattedDateTime);
        emails.add(userModel.getEmailId());
    	userDetailsServiceImpl.declineMail(userModel.getUserId(), emails,approverId);

    	result = "Admin has declined the registration";
    }
	    
	    return result ;
	}
	
	 /**
	  * Draws PASSWORD_LENGTH characters independently from CHARACTERS with SecureRandom. Each of
	  * the 8 positions has 70 equally likely values, and characters may repeat.
	  */
	 public static String generateTempPassword() {
		    SecureRandom random = new SecureRandom();
		    StringBuilder password = new StringBuilder();

		    for (int i = 0; i < PASSWORD_LENGTH; i++) {
		        int index = random.nextInt(CHARACTERS.length());
		        password.append(CHARACTERS.charAt(index));
		    }

		    return password.toString();
	    }
	 
	/**
	 * Mails a fresh OTP to the given address and returns it to the caller, which must compare it
	 * with what the user enters; nothing is stored here.
	 */
	@Override
	public String sendOtpEmailForValidation(String mail) {
		String otp = "";

		otp= generateOTP();
		userDetailsServiceImpl.triggerMailForOTPGeneration(mail, otp);
	
	    return otp;
	}
	
    /**
     * Each of the 6 digits is drawn separately and appended as text, so leading zeros survive: the
     * draws 0, 4, 2, 9, 1, 3 give "042913".
     */
    public static String generateOTP() {
        int length = 6;
        SecureRandom random = new SecureRandom();
        StringBuilder otp = new StringBuilder();

        for (int i = 0; i < length; i++) {
            otp.append(random.nextInt(10)); // Generate digits from 0 to 9
        }

        return otp.toString();
    }
	/**
	 * Hashes with the injected BCrypt encoder. Each call uses a new salt, so equal inputs give
	 * different outputs and must be checked with matches, not string equality.
	 */
	public String encryptPassword(String password) {
		
		return passwordEncoder.encode(password);
	}
	
	
	
}
