/*
 * User account operations: the login check, project access, password reset and hashing, OTP
 * generation for email, and loading a user by id.
 */
package com.b2b.business.service;

import com.b2b.business.model.UserDetailsModel;

import java.util.Map;

public interface UserDetailsService {

	Map checkLoggedInUserDetails(String userId, String password);

	Boolean getProjectAccessDetailsByUserId(String userId, String projectName);

	Boolean resetPassword(String userId, String oldPassword, String password);

	String encryptPassword(String password);

	String otpGenerationForEmailVal(String email);

	UserDetailsModel getLoggedInUserDetails(String userId);
}
