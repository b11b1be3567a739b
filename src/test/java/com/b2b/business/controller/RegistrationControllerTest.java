/*
 * Runs the whole Spring application against seeded data and an in-memory GreenMail SMTP server. It
 * drives the registration endpoints through MockMvc and checks replies, received mails and
 * database rows read with JdbcTemplate. Most tests register a user, clear the mailboxes, then give
 * an admin answer, so the asserted mail belongs to that last step. All tests share the seeded
 * admin account, and one test alters it and restores it in a finally block.
 */
package com.b2b.business.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.b2b.business.service.imp.EmailServiceImpl;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.Message;
import jakarta.mail.internet.MimeMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class RegistrationControllerTest {

	/**
	 * Email of the seeded admin: it counts as a duplicate, receives approval requests, approves as
	 * approverId and is copied on declines.
	 */
	private static final String ADMIN = "admin@company.example";

	/**
	 * Starts a GreenMail SMTP server on the test setup port, where the application's mail must
	 * land for the mailbox assertions to see it.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

	@Autowired
	private MockMvc mvc;
	@Autowired
	private JdbcTemplate jdbc;
	@Autowired
	private EmailServiceImpl emailServiceImpl;

	private ResultActions postJson(String url, String json) throws Exception {
		return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json));
	}

	// registers plant user `userId`, empties the mailboxes, then gives the admin's answer to `url`
	private ResultActions registerThenAnswer(String userId, String url, String approvalStatus) throws Exception {
		String json = user(userId, "plant", userId + "@company.example", null);
		postJson("/saveRegistrationDetails", json);
		// Clearing after registration drops the admin's request mail, so the caller sees only the
		// mail caused by the answer.
		greenMail.purgeEmailFromAllMailboxes();
		return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(json)
				.param("approvalStatus", approvalStatus).param("approverId", ADMIN));
	}

	private static String user(String userId, String userType, String emailId, String supplierCode) {
		return "{\"userId\":" + (userId == null ? null : "\"" + userId + "\"") + ",\"userType\":\"" + userType
				+ "\",\"userName\":\"Test User\",\"emailId\":\"" + emailId + "\",\"supplierCode\":"
				+ (supplierCode == null ? null : "\"" + supplierCode + "\"") + ",\"supplierName\":\"Crown\"}";
	}

	// the one mail received, checked to be addressed to `to` and to hold no unfilled %s
	private static String onlyMailTo(String to) throws Exception {
		MimeMessage[] mails = greenMail.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals(to, mails[0].getRecipients(Message.RecipientType.TO)[0].toString());
		String body = (String) mails[0].getContent();
		assertFalse(body.contains("%s"), body);
		return body;
	}

	@Test
	void sendEmailMailsTheApprover() throws Exception {
		// The /sendEmail endpoint mails a fixed approver address, and the body must begin with
		// "Dear User,".
		mvc.perform(get("/sendEmail")).andExpect(content().string("Email Sent Successful"));
		assertTrue(onlyMailTo("approver@company.example").startsWith("Dear User,"));
	}

	@Test
	void checkDuplicateEmail() throws Exception {
		// The seeded admin email exists, so it is reported as a duplicate; an unseen address is
		// reported as unique.
		mvc.perform(get("/checkDuplicateEmail").param("emailId", ADMIN)).andExpect(content().string("Email is duplicate"));
		mvc.perform(get("/checkDuplicateEmail").param("emailId", "new@user.example"))
				.andExpect(content().string("Email is unique"));
	}

	@Test
	void otpForValidationIsMailed() throws Exception {
		// The reply body is the OTP itself, six digits, and the mail must quote it after "OTP :"
		// followed by two spaces.
		String otp = mvc.perform(get("/sendOtpEmailForValidation").param("mail", "otp2@user.example")).andReturn()
				.getResponse().getContentAsString();
		assertTrue(otp.matches("\\d{6}"));
		assertTrue(onlyMailTo("otp2@user.example").contains("OTP :  " + otp));
	}

	@Test
	void registrationFormIsSavedAndNoSharedPasswordLogsIn() throws Exception {
		// Saving the form echoes the stored row; the shared default password must not log this
		// user in, though flag still reads true.
		postJson("/saveUserRegistrationForm",
				"{\"userId\":\"form01\",\"userType\":\"plant\",\"emailId\":\"form01@company.example\"}")
				.andExpect(jsonPath("$.createdBy").value("form01")).andExpect(jsonPath("$.apprStatus1").value("No"))
				.andExpect(jsonPath("$.apprStatus2").value("No"));
		mvc.perform(post("/checkLoggedInUserDetails").param("userId", "form01").param("password", "b2b@2024@"))
				.andExpect(jsonPath("$.status").value(false)).andExpect(jsonPath("$.flag").value(true));
	}

	@Test
	void plantUserKeepsItsIdAndPlantAdminIsAsked() throws Exception {
		// A plant user keeps the given id, the admin gets one request naming it, one
		// APPROVAL_DETAILS row is created, and the shared password cannot log the account in.
		postJson("/saveRegistrationDetails", user("plant01", "plant", "plant01@company.example", null))
				.andExpect(content().string("Mail Sent For Approval"));
		assertTrue(onlyMailTo(ADMIN).contains("USER ID : plant01"));
		assertEquals(1, jdbc.queryForObject("SELECT COUNT(*) FROM APPROVAL_DETAILS WHERE USER_ID='plant01'", Integer.class));
		mvc.perform(post("/checkLoggedInUserDetails").param("userId", "plant01").param("password", "b2b@2024@"))
				.andExpect(jsonPath("$.status").value(false));
	}

	@Test
	void supplierUsersAreNumberedPerSupplierAndFallBackToPlantAdmin() throws Exception {
		// Suppliers sent with no id are numbered from the supplier code with a three-digit
		// counter: the first S3 user gets S3-001 and the next gets S3-002.
		for (String expected : new String[] { "S3-001", "S3-002" }) {
			postJson("/saveRegistrationDetails", user(null, "supplier", expected + "@crown.example", "S3"))
					.andExpect(content().string("Mail Sent For Approval"));
			assertEquals(expected, jdbc.queryForObject("SELECT USER_ID FROM USER_DETAILS WHERE EMAIL_ID=?", String.class,
					expected + "@crown.example"));
		}
		// Each registration sent one request mail, and no purge ran between them, so two mails are
		// held.
		assertEquals(2, greenMail.getReceivedMessages().length);
	}

	@Test
	void registrationWithoutAnyAdminIsRefused() throws Exception {
		// Marking the only admin as not admin leaves no one to ask, so registration is refused;
		// the finally block restores the flag so later tests still find an admin.
		jdbc.update("UPDATE USER_DETAILS SET ADMIN='NO' WHERE EMAIL_ID=?", ADMIN);
		try {
			postJson("/saveRegistrationDetails", user(null, "supplier", "lone@s2.example", "S2"))
					.andExpect(content().string("Admin Email Id Not Found, Please Contact Administrator"));
		} finally {
			jdbc.update("UPDATE USER_DETAILS SET ADMIN='YES' WHERE EMAIL_ID=?", ADMIN);
		}
	}

	@Test
	void firstApprovalIsRecordedAndSentToPlantAdmin() throws Exception {
		// An APPROVED first answer mails the admin with the approver named, sets APPROVAL_STATUS_1
		// to 1 and stores the approver in APPROVAL_1_BY.
		registerThenAnswer("appr01", "/sendMailForApproval2", "APPROVED")
				.andExpect(content().string("Mail Sent For Approval 2"));
		assertTrue(onlyMailTo(ADMIN).contains("FIRST APPROVED BY : " + ADMIN));
		assertEquals(1, jdbc.queryForObject("SELECT APPROVAL_STATUS_1 FROM USER_DETAILS WHERE USER_ID='appr01'", Integer.class));
		assertEquals(ADMIN, jdbc.queryForObject("SELECT APPROVAL_1_BY FROM APPROVAL_DETAILS WHERE USER_ID='appr01'", String.class));
	}

	@Test
	void declineOnEitherLevelIsRecordedAndMailedToTheUserCcApprover() throws Exception {
		// Both approval levels are held to the same expectations: a DECLINED answer mails the user
		// with the admin on copy and sets ACTIVE to 0.
		String[][] cases = { { "decl01", "/sendMailForApproval2" }, { "decl02", "/sendTempPassword" } };
		for (String[] c : cases) {
			registerThenAnswer(c[0], c[1], "DECLINED").andExpect(content().string("Admin has declined the registration"));
			MimeMessage mail = greenMail.getReceivedMessages()[0];
			assertEquals(c[0] + "@company.example", mail.getRecipients(Message.RecipientType.TO)[0].toString());
			assertEquals(ADMIN, mail.getRecipients(Message.RecipientType.CC)[0].toString());
			String body = (String) mail.getContent();
			assertTrue(body.contains("Your User Id registration is declined") && !body.contains("%s"), body);
			assertEquals(0, jdbc.queryForObject("SELECT ACTIVE FROM USER_DETAILS WHERE USER_ID=?", Integer.class, c[0]));
		}
	}

	@Test
	void secondApprovalMailsATemporaryPasswordThatLogsIn() throws Exception {
		registerThenAnswer("temp01", "/sendTempPassword", "APPROVED")
				.andExpect(content().string("Temporary Password mail sent"));
		// The temporary password is cut from the mail's HTML table cell, and it must log in with
		// flag true, which marks it as temporary.
		Matcher m = Pattern.compile("<b>Password:</b></td><td>(.*?)</td>").matcher(onlyMailTo("temp01@company.example"));
		assertTrue(m.find());
		mvc.perform(post("/checkLoggedInUserDetails").param("userId", "temp01").param("password", m.group(1)))
				.andExpect(jsonPath("$.status").value(true)).andExpect(jsonPath("$.flag").value(true));
	}

	@Test
	void supplierSecondApprovalWithOnlyAPlantAdminMailsTheTemporaryPassword() throws Exception {
		// The supplier's generated id is read back from the database and sent with the second
		// approval, and the user's mail must show it in a table cell.
		postJson("/saveRegistrationDetails", user(null, "supplier", "sam@acme.example", "S1"));
		String userId = jdbc.queryForObject("SELECT USER_ID FROM USER_DETAILS WHERE EMAIL_ID='sam@acme.example'", String.class);
		greenMail.purgeEmailFromAllMailboxes();
		mvc.perform(post("/sendTempPassword").contentType(MediaType.APPLICATION_JSON)
				.content(user(userId, "supplier", "sam@acme.example", "S1")).param("approvalStatus", "APPROVED")
				.param("approverId", ADMIN)).andExpect(content().string("Temporary Password mail sent"));
		assertTrue(onlyMailTo("sam@acme.example").contains("<td>" + userId + "</td>"));
	}

	@Test
	void bodyWithoutGreetingGoesOutWhole() throws Exception {
		// This body contains %s and % but does not start with GREETING, so it must arrive exactly
		// as sent.
		String body = "<p>Password: a%sb%&</p>";
		emailServiceImpl.sendTempPwdmail("Temp", body, "whole@user.example");
		assertEquals(body, greenMail.getReceivedMessages()[0].getContent());
	}
}
