/*
 * Contract for sending HTML mail and for checking whether an email is already registered.
 */
package com.b2b.business.service;

import java.util.List;

public interface EmailService {

	void sendEmail(String subject, String body, List<String> to);

	boolean isEmailDuplicate(String emailId);
}
