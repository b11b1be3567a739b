/*
 * Serves login checks, project access lookups, password reset and the registration mails.
 * checkLoggedInUserDetails verifies a password against the stored BCrypt hash and reports whether
 * the temporary-password flag is set; resetPassword reuses it to authorise a change. The trigger
 * methods build HTML subject and body text and hand them to EmailServiceImpl.
 * RegistrationServiceImpl calls them at each approval stage.
 */
package com.b2b.business.service.imp;

import com.b2b.business.model.UserDetailsModel;
import com.b2b.business.repo.UserDetailsRepository;
import com.b2b.business.service.LoginDetailsService;
import com.b2b.business.service.UserDetailsService;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;

@Service
public class UserDetailsServiceImpl implements UserDetailsService, LoginDetailsService{
	
	@Autowired
	private UserDetailsRepository repository;
	
	@Autowired
	private BCryptPasswordEncoder passwordEncoder;
	
	@Autowired
	private EmailServiceImpl emailServiceImpl;
	
	
	/**
	 * Returns a map in which "status" is true only when the user exists and the password matches
	 * its hash, and "flag" is true only when the stored tempPwdFlag is exactly "True". An unknown
	 * user yields false for both.
	 */
	@Override
	public Map checkLoggedInUserDetails(String userId,String password) {
		
		Boolean flag = false;
		UserDetailsModel userDetails = repository.findAllByUserId(userId);	
		
		if(Objects.nonNull(userDetails)) {
			
			boolean isPasswordMatches = passwordEncoder.matches(password, userDetails.getPassword());
			
			if(isPasswordMatches==true) {
				flag = true;
			}
		}else {
			
			flag=  false;
		}
		
		Boolean tempPwdFlag= false;
		
		if(Objects.nonNull(userDetails) && "True".equals(userDetails.getTempPwdFlag())) {
			tempPwdFlag=true;
		}
		
		Map<String,Boolean> obj = new HashMap<>();
		obj.put("status",flag);
		obj.put("flag",tempPwdFlag);
		
		return obj;
	}

	/**
	 * Each known project name uses its own repository query, and a non-null, non-empty result
	 * grants access. Names are matched case-sensitively, and any other name returns false.
	 */
	@Override
	public Boolean getProjectAccessDetailsByUserId(String userId, String projectName) {
		
		Boolean flag = false;
		if(projectName.equals("TMS")) {
			
			String user = repository.findTmsUserDetails(userId);
			if (user != null && !user.isEmpty()) {
				flag = true;
			}else {
				flag = false;
			}
			
		}else if(projectName.equals("PTTS")) {
			
			String user = repository.findPttsUserDetails(userId);
			if (user != null && !user.isEmpty()) {
				flag = true;
			}else {
				flag = false;
			}
		
		}else if(projectName.equals("NRS")) {
			
			String user = repository.findNrsUserDetails(userId);
			if (user != null && !user.isEmpty()) {
				flag = true;
			}else {
				flag = false;
			}
		}else if(projectName.equals("SDPR")) {
			
			String user = repository.findSdprUserDetails(userId);
			if (user != null && !user.isEmpty()) {
				flag = true;
			}else {
				flag = false;
			}
		}
		return flag;
		
	
	}
	
	@Override
	public Boolean resetPassword(String userId,String oldPassword,String password) {
		
		// The old password must pass the same check as login; on a mismatch or an unknown user
		// nothing is updated.
		if(!(Boolean) checkLoggedInUserDetails(userId, oldPassword).get("status")) {
			return false;
		}
		repository.updatePassword(userId,passwordEncoder.encode(password));

		return true;
		
	}

	@Override
	public String encryptPassword(String password) {
		
		return passwordEncoder.encode(password);
	}

	@Override
	public String otpGenerationForEmailVal(String email) {
		
		// nextInt(999999) gives a value from 0 to 999998, which the pattern pads to six digits;
		// for example, 4217 becomes "004217".
		String otp= new DecimalFormat("000000").format(new SecureRandom().nextInt(999999));
		String sub= "B2B user id registeration - Email Validation";
		String emailBody = "Dear User,<p>%s</p> \n<p> Please use below OTP to validation your email </p>\n<p> OTP: "+otp+"</p>";
		List<String> emails = Arrays.asList(email);
		emailServiceImpl.sendEmail(sub, emailBody, emails);
		
		return otp;
	}
	
	   
	   /**
	    * Sends one approval request to all the given addresses. The supplier code and name lines
	    * are added only when userType equals "supplier" exactly, lower case included; any other
	    * value, such as "SUPPLIER", gets the shorter body.
	    */
	   public void triggerApproval1Email(Map<String,String> obj, List<String> emails,String userType) {

			  
			   String sub= "B2B user id registeration - Approval Request";
			   String emailBody ="";
			   
			   if(userType.equals("supplier")) {
				    emailBody = "Dear User,<p>%s</p> \n<p> The below user is registerd in b2B and waiting for your approval </p>\n\n"
					   +"\n<p> USER ID : "+obj.get("userId")+" </p>\n<p> NAME : "+obj.get("name")+" </p>\n<p> EMAIL : "+obj.get("email")+" </p>"
					   +"\n<p> SUPPLIER CODE : "+obj.get("supplierCode")+"</p>\n<p> SUPPLIER NAME :  "+obj.get("supplierName")+"</p>";

			   }else {
				   
				    emailBody = "Dear User,<p>%s</p> \n<p> The below user is registerd in b2B and waiting for your approval </p>\n\n"
							+"\n<p> USER ID : "+obj.get("userId")+" </p>\n<p> NAME : "+obj.get("name")+" </p>\n<p> EMAIL : "+obj.get("email")+" </p>";
				   
			   }
		      
			   
			   emailServiceImpl.sendEmail(sub, emailBody, emails);
		return;
		   
	   }
	   
		   
	   /**
	    * The body adds the first approver id and approval time, read from the map keys
	    * approval1Name and approvalDate.
	    */
	   public void triggerApproval2Email(Map<String,String> obj, List<String>  emails) {

			   String sub= "B2B User Registration- Approval Request";
			   String emailBody = "Dear User,<p>%s</p> \n<p> Registration request  is Received for next level approval with the below details. </p>\n\n"
						   +"\n<p> USER ID : "+obj.get("userId")+" </p>\n<p> NAME : "+obj.get("name")+" </p>\n<p> EMAIL : "+obj.get("email")+" </p>"
						   +"\n<p> SUPPLIER CODE : "+obj.get("supplierCode")+"</p>\n<p> SUPPLIER NAME :  "+obj.get("supplierName")+"</p>"
						   + "\n<p> FIRST APPROVED BY : "+obj.get("approval1Name")+"</p>\n<p> APPROVAL DATE :  "+obj.get("approvalDate")+"</p>";

			   
			   emailServiceImpl.sendEmail(sub, emailBody, emails);
		return;
		   
	   }
	   
	   
	   
	   /**
	    * RegistrationServiceImpl passes the registrant's own address in emails and the approver id
	    * as cc.
	    */
	   public void declineMail(String userId,List<String>  emails,String cc) {

			
		   String sub= "B2B User Registration";
		   String emailBody = "Dear User,<p>%s</p> \n<p> Your User Id registration is declined</p>";

		   emailServiceImpl.sendDeclineEmail( sub,emailBody, emails,cc);
		return;
		   
	   }
	   
	   
	   /**
	    * Mailed only to the map's "email" entry. The user id and plain password are written into
	    * the HTML table, and the caller stores the hash separately.
	    */
	   public void triggerTempPwdMail(Map<String,String> obj, String userId,String password) {

		   String sub= "B2B User Registration - Completed";
		   
		    String emailBody = "<html>" +
		            "<body style='font-family: Arial, sans-serif;'>" +
		            "<p>Your Registration request is completed, Please login with below user id and password.</p>" +
		            "<table>" +
		            "<tr>" +
		            "<td><b>Username:</b></td>" +
		            "<td>" + userId + "</td>" +
		            "</tr>" +
		            "<tr>" +
		            "<td><b>Password:</b></td>" +
		            "<td>" + password + "</td>" +
		            "</tr>" +
		            "</table>" +
		            "<p style='color: red;'><b>Note:</b> After first login, please reset the password</p>" +
		            "<a href='https://b2b-portal.example/b2b/#/login' style='color: blue; text-decoration: underline;'>b2b login link</a>" +
		            "</body>" +
		            "</html>";

		   emailServiceImpl.sendTempPwdmail(sub, emailBody,obj.get("email") );
			   
		
		return;
		   
	   }

	@Override
	public UserDetailsModel getLoggedInUserDetails(String userId) {
		
		return repository.getLoggedInUserDetails(userId);
	}
	
	/**
	 * Uses the single-recipient sendTempPwdmail path, unlike otpGenerationForEmailVal, which
	 * builds a list for sendEmail; the caller generates the OTP.
	 */
	public void triggerMailForOTPGeneration(String mail, String otp) {

		   String sub= "B2B User Registration - EMail Validation";
		   String emailBody = "Dear User,<p>%s</p> "
		        		+ "\n<p>Please find the OTP below For Email Validation</p>" 
		                + "<p> OTP :  "+otp+"</p>"; 

		   emailServiceImpl.sendTempPwdmail(sub, emailBody,mail);
			   
		return;
		   
	   }
	   
}
