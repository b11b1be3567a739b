/*
 * Registration steps: saving the form, registering a user and mailing an admin, handling each
 * approval answer, and mailing an OTP; most of these return a response text.
 */
package com.b2b.business.service;

import com.b2b.business.model.RegistrationModel;
import com.b2b.business.model.UserDetailsModel;

public interface RegistrationService {

	RegistrationModel saveUserRegistrationForm(RegistrationModel registrationModel);

	String saveRegistrationDetails(UserDetailsModel userModel);

	String sendMailForApproval2(UserDetailsModel userModel, String approvalStatus, String approverId);

	String sendTempPassword(UserDetailsModel userModel, String approvalStatus, String approverId);

	String sendOtpEmailForValidation(String mail);
}
