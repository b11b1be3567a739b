/*
 * Exposes the HTTP endpoints for user registration: saving registration forms and user details,
 * checking whether an email is already taken, and sending approval, temporary-password, OTP and
 * fixed notification emails. Each handler takes the request body or parameters and passes them
 * unchanged to RegistrationService or EmailService. Each handler that returns normally answers
 * with HTTP 200, whatever text or object the service gives back. Outcomes travel in the body text,
 * not the status code. Exceptions thrown by the services are not caught here and leave the
 * handler.
 */
package com.b2b.business.controller;

import com.b2b.business.model.RegistrationModel;
import com.b2b.business.model.UserDetailsModel;
import com.b2b.business.service.EmailService;
import com.b2b.business.service.RegistrationService;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class RegistrationController {
	/**
	 * Field injection means Spring fills both services after construction, so an instance made
	 * with new has null services and every handler would fail.
	 */
	@Autowired
	private RegistrationService registrationService;
	@Autowired
	private EmailService emailService;

	// save UserRegistration Form
	@PostMapping(value = "/saveUserRegistrationForm")
	public ResponseEntity<RegistrationModel> saveUserRegistrationForm(
			@RequestBody RegistrationModel registrationModel) {
		// The saved model comes back as the body, so the client sees any values the service filled
		// in.
		RegistrationModel res = registrationService.saveUserRegistrationForm(registrationModel);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	

	// send registration approval Email
	@GetMapping(value = "/sendEmail")
	public ResponseEntity<String> sendEmail() {
		// The empty default is always replaced before the return, because a failed send throws out
		// of the method instead of reaching the return.
		String res = "";
			// The arguments are, in order, the subject, an HTML body containing a %s placeholder,
			// and a one-element recipient list. No request data is passed in, so every call sends
			// the same message.
			emailService.sendEmail("B2B user id registeration",
					"Dear User,<p>%s</p>  <p>The below user is registerd  in b2B and waiting for your approval </p>" + 
							"<p>User Id:</p> <p>Name:</p> <p>Email:</p> <p>Supplier Code:</p> <p>Supplier Name</p> ",
					Arrays.asList("approver@company.example"));
			// This line is reached only after sendEmail returns without throwing, so the success
			// text means the call completed, not that the mail was delivered.
			res = "Email Sent Successful";
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}

	// check Email is Duplicate Or Not
	@GetMapping(value = "/checkDuplicateEmail")
	public ResponseEntity<String> checkEmail(@RequestParam String emailId) {
		// Both branches answer 200 OK, so callers must read the body text to tell a duplicate from
		// a unique email.
		boolean isDuplicate = emailService.isEmailDuplicate(emailId);
        if (isDuplicate) {
            return ResponseEntity.ok("Email is duplicate");
        } else {
            return ResponseEntity.ok("Email is unique");
        }
	}

	// Save Registration Details
	@PostMapping(value = "/saveRegistrationDetails")
	public ResponseEntity<String> saveRegistrationDetails(
			@RequestBody UserDetailsModel userModel) {
		String res = registrationService.saveRegistrationDetails(userModel);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	

	// send Mail For Approval
	@PostMapping(value = "/sendMailForApproval2")
	public ResponseEntity<String> sendMailForApproval2(
			@RequestBody UserDetailsModel userModel,@RequestParam String approvalStatus, String approverId) {
		// approvalStatus carries @RequestParam and is required. approverId has no annotation, and
		// Spring binds an unannotated simple type as an optional request parameter, so it can
		// reach the service as null.
		String res = registrationService.sendMailForApproval2(userModel,approvalStatus,approverId);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}

	// send Temporary Password after the second approval
	@PostMapping(value = "/sendTempPassword")
	public ResponseEntity<String> sendTempPassword(
			@RequestBody UserDetailsModel userModel,@RequestParam String approvalStatus, String approverId) {
		// Binds the same way as sendMailForApproval2: required approvalStatus, optional
		// approverId, and the user model from the JSON body.
		String res = registrationService.sendTempPassword(userModel,approvalStatus,approverId);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	
	// Send OTP Email For Validation
	@GetMapping(value = "/sendOtpEmailForValidation")
	public ResponseEntity<String> sendOtpEmailForValidation(String mail) {
		// mail has no annotation, so Spring treats it as an optional query parameter, and a
		// request without it passes null to the service.
		String res = registrationService.sendOtpEmailForValidation(mail);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}


}
