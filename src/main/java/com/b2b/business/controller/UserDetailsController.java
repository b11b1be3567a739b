/*
 * Exposes the HTTP endpoints for signed-in users: credential checks, project-access queries,
 * password reset, password encryption, OTP generation for email checks, and fetching a user's
 * stored details. Each handler passes its request parameters straight to UserDetailsService and
 * wraps whatever it returns in a 200 response with empty headers. Every parameter except userId in
 * getLoggedInUserDetails is a required @RequestParam, so Spring answers 400 before the handler
 * runs when one is missing. No state is kept between calls.
 */
package com.b2b.business.controller;

import com.b2b.business.model.UserDetailsModel;
import com.b2b.business.service.UserDetailsService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin
@RestController
public class UserDetailsController {

	@Autowired
	private UserDetailsService userDetailsService;
	
	/**
	 * userId and password arrive as request parameters, not in a JSON body. The service's raw Map
	 * becomes the response body as is.
	 */
	@PostMapping(value = "/checkLoggedInUserDetails")
	public ResponseEntity<Map> checkLoggedInUserDetails(@RequestParam String userId, @RequestParam String password) {
		Map res = userDetailsService.checkLoggedInUserDetails(userId, password);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	

	
	  /**
	   * The Boolean from the service is the whole body, so callers read access as true or false,
	   * not from the status code.
	   */
	  @GetMapping(value = "/getProjectAccessDetailsByUserId") public
	  ResponseEntity<Boolean> getProjectAccessDetailsByUserId(@RequestParam String
	  userId, @RequestParam String projectName) {
	  Boolean res = userDetailsService.getProjectAccessDetailsByUserId(userId, projectName);
	  return
	  ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res); }
	 
	
	/**
	 * All three parameters are required. The service decides success from the old password and
	 * reports it only through the Boolean body.
	 */
	@PostMapping(value = "/resetPassword")
	public ResponseEntity<Boolean> resetPassword(@RequestParam String userId, @RequestParam String oldPassword, @RequestParam String password) {
		Boolean res = userDetailsService.resetPassword(userId, oldPassword, password);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	/**
	 * Returns the service's transformed form of the given password as plain text, with no other
	 * processing here.
	 */
	@GetMapping(value = "/encryptPassword")
	public ResponseEntity<String> encryptPassword(@RequestParam String password) {
		String res = userDetailsService.encryptPassword(password);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	/**
	 * The email is only forwarded. Whatever string the service builds for it goes back to the
	 * caller as the body.
	 */
	@GetMapping(value = "/otpGenerationForEmailVal")
	public ResponseEntity<String> otpGenerationForEmailVal(@RequestParam String email) {
		String res = userDetailsService.otpGenerationForEmailVal(email);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}
	
	/**
	 * required = false lets this handler run without userId, in which case null is passed to the
	 * service.
	 */
	@GetMapping(value ="/getLoggedInUserDetails")
	public ResponseEntity<UserDetailsModel> getLoggedInUserDetails(@RequestParam(required = false) String userId) {
		UserDetailsModel res = userDetailsService.getLoggedInUserDetails(userId);
		return ResponseEntity.status(HttpStatus.OK).headers(new HttpHeaders()).body(res);
	}

}
