/*
 * Exercises the user account endpoints through MockMvc, inserting users directly with the
 * repository and a bcrypt hash of a known password. The login reply's status tells whether the
 * password matched. Its flag follows TEMP_PWD_FLAG: true for users saved with "True", false after
 * a reset and false for unknown ids. A GreenMail server catches the OTP mail.
 */
package com.b2b.business.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.b2b.business.model.UserDetailsModel;
import com.b2b.business.repo.UserDetailsRepository;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class UserDetailsControllerTest {

	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	private MockMvc mvc;
	@Autowired
	private UserDetailsRepository repository;
	@Autowired
	private BCryptPasswordEncoder passwordEncoder;

	/**
	 * Stores a plant user with a bcrypt-hashed password, the temporary flag "True" and the given
	 * applications string, which may be null.
	 */
	private void saveUser(String userId, String password, String applications) {
		UserDetailsModel user = new UserDetailsModel();
		user.setUserId(userId);
		user.setUserType("plant");
		user.setEmailId(userId + "@company.example");
		user.setPassword(passwordEncoder.encode(password));
		user.setTempPwdFlag("True");
		user.setApplications(applications);
		repository.save(user);
	}

	/**
	 * Posts the credentials and asserts both the status and the flag fields of the JSON reply.
	 */
	private void login(String userId, String password, boolean status, boolean flag) throws Exception {
		mvc.perform(post("/checkLoggedInUserDetails").param("userId", userId).param("password", password))
				.andExpect(jsonPath("$.status").value(status)).andExpect(jsonPath("$.flag").value(flag));
	}

	@Test
	void loginFailsForWrongPasswordAndUnknownUser() throws Exception {
		saveUser("login01", "Secret1", null);
		login("login01", "Secret1", true, true);
		// A wrong password fails yet still reports flag true for the existing user, while an
		// unknown id reports both fields false.
		login("login01", "Wrong1", false, true);
		login("nobody", "Secret1", false, false);
		// the password is not taken from a URL that logs and history keep
		mvc.perform(get("/checkLoggedInUserDetails").param("userId", "login01").param("password", "Secret1"))
				.andExpect(status().isMethodNotAllowed());
	}

	@Test
	void resetPasswordNeedsTheCurrentPasswordThenEndsTemporaryFlag() throws Exception {
		saveUser("reset01", "OldPass1", null);
		// A wrong current password returns false and must leave the stored password unchanged, so
		// the proposed new one cannot log in.
		mvc.perform(post("/resetPassword").param("userId", "reset01").param("oldPassword", "Guess1").param("password", "Taken1"))
				.andExpect(content().string("false"));
		login("reset01", "Taken1", false, true);
		mvc.perform(post("/resetPassword").param("userId", "reset01").param("oldPassword", "OldPass1").param("password", "NewPass1"))
				.andExpect(content().string("true"));
		// After a successful reset the new password works with flag false, because the update
		// clears the temporary flag, and the old password is rejected.
		login("reset01", "NewPass1", true, false);
		login("reset01", "OldPass1", false, false);
	}

	@Test
	void projectAccessFollowsApplications() throws Exception {
		saveUser("access01", "Secret1", "TMS,NRS");
		// The user has "TMS,NRS", so only TMS and NRS are granted; the reply is the text true or
		// false.
		String[][] cases = { { "TMS", "true" }, { "PTTS", "false" }, { "NRS", "true" }, { "SDPR", "false" } };
		for (String[] c : cases) {
			mvc.perform(get("/getProjectAccessDetailsByUserId").param("userId", "access01").param("projectName", c[0]))
					.andExpect(content().string(c[1]));
		}
	}

	@Test
	void encryptPasswordGivesBcryptHash() throws Exception {
		String hash = mvc.perform(get("/encryptPassword").param("password", "Secret1")).andReturn().getResponse()
				.getContentAsString();
		// bcrypt salts each hash, so the returned hash is checked with matches instead of being
		// compared as a string.
		assertTrue(passwordEncoder.matches("Secret1", hash));
	}

	@Test
	void loggedInUserDetailsGivesTheUser() throws Exception {
		saveUser("details01", "Secret1", "PTTS");
		// The reply is the stored user as JSON, including the email and applications fields.
		mvc.perform(get("/getLoggedInUserDetails").param("userId", "details01"))
				.andExpect(jsonPath("$.emailId").value("details01@company.example"))
				.andExpect(jsonPath("$.applications").value("PTTS"));
	}

	@Test
	void otpForEmailValidationIsMailed() throws Exception {
		String otp = mvc.perform(get("/otpGenerationForEmailVal").param("email", "otp@user.example")).andReturn()
				.getResponse().getContentAsString();
		// This endpoint's mail must carry "OTP: " with one space before the six-digit code, and
		// its first recipient must be the requested address.
		assertTrue(otp.matches("\\d{6}"));
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("otp@user.example", mails[0].getAllRecipients()[0].toString());
		String body = (String) mails[0].getContent();
		assertTrue(body.contains("OTP: " + otp) && !body.contains("%s"), body);
	}
}
