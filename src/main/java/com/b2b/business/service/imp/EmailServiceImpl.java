/*
 * Sends HTML mail through JavaMailSender from a configured sender address. The three public send
 * methods differ only in their recipients and carbon copy, and each reaches one private send.
 * Duplicate checks ask UserDetailsRepository.
 */
package com.b2b.business.service.imp;

import com.b2b.business.repo.UserDetailsRepository;
import com.b2b.business.service.EmailService;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

@Service
public class EmailServiceImpl implements EmailService {

	// the bodies open with this greeting, whose %s has nothing to fill it
	private static final String GREETING = "Dear User,<p>%s</p>";

	@Autowired
	private JavaMailSender mailSender;

	@Autowired
	private UserDetailsRepository userDetailsRepository;

	/**
	 * Read from the b2b.mail.from property; startup fails if the property is unset.
	 */
	@Value("${b2b.mail.from}")
	private String sender;

	@Override
	public void sendEmail(String subject, String body, List<String> to) {
		send(subject, body, to, null);
	}

	public void sendDeclineEmail(String subject, String body, List<String> to, String cc) {
		send(subject, body, to, cc);
	}

	public void sendTempPwdmail(String subject, String body, String to) {
		send(subject, body, Arrays.asList(to), null);
	}

	@Override
	public boolean isEmailDuplicate(String emailId) {
		return userDetailsRepository.existsByEmailId(emailId);
	}

	private void send(String subject, String body, List<String> to, String cc) {
		// A body that begins with the literal GREETING keeps "Dear User," and loses the unfilled
		// paragraph, so "Dear User,<p>%s</p><p>Hi</p>" goes out as "Dear User,<p>Hi</p>"; any
		// other body is sent unchanged.
		String text = body.startsWith(GREETING) ? "Dear User," + body.substring(GREETING.length()) : body;
		mailSender.send(message -> {
			MimeMessageHelper helper = new MimeMessageHelper(message, "UTF-8");
			helper.setFrom(sender);
			helper.setTo(to.toArray(new String[0]));
			if (cc != null) {
				helper.setCc(cc);
			}
			helper.setSubject(subject);
			// The true argument marks the text as HTML.
			helper.setText(text, true);
		});
	}
}
