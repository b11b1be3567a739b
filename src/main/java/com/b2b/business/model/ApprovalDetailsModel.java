/*
 * JPA entity with one APPROVAL_DETAILS row per user id, recording the registration time, the time
 * and approver of each of two approvals, and the decline time.
 */
package com.b2b.business.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity(name = "APPROVAL_DETAILS")
@Table(name = "APPROVAL_DETAILS")
public class ApprovalDetailsModel implements Serializable {
	@Id
	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "REGISTRATION")
	private Timestamp registration;

	@Column(name = "APPROVAL_1")
	private Timestamp approval1;

	@Column(name = "APPROVAL_1_BY")
	private String approval1By;

	@Column(name = "APPROVAL_2")
	private Timestamp approval2;

	@Column(name = "APPROVAL_2_BY")
	private String approval2By;

	@Column(name = "DECLINED_ON")
	private Timestamp declinedOn;

	/**
	 * Only the user id, registration and first approval time have setters; the approver columns
	 * and the later times are written by the native updates in ApprovalDetailsRepository.
	 */
	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setRegistration(final Timestamp registration) {
		this.registration = registration;
	}

	public void setApproval1(final Timestamp approval1) {
		this.approval1 = approval1;
	}
}
