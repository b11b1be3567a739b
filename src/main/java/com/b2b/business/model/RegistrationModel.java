/*
 * JPA entity for the USER_REGISTRATION table, one row per user id, with a getter and a setter for
 * every column. It holds the account type, email, security question and answer, audit timestamps
 * and authors, and two approval status strings. It carries no logic, so every value is whatever
 * its callers set.
 */
package com.b2b.business.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.sql.Timestamp;

@Entity(name = "USER_REGISTRATION")
@Table(name = "USER_REGISTRATION")
public class RegistrationModel implements Serializable {
	/**
	 * The user id is the primary key and is assigned by callers, so saving with an id that is
	 * already present targets that existing row.
	 */
	@Id
	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "USER_TYPE")
	private String userType;

	@Column(name = "EMAIL_ID")
	private String emailId;

	@Column(name = "SECURITY_QUS")
	private String securityQus;

	/**
	 * The answer is stored and returned exactly as it was set.
	 */
	@Column(name = "SECURITY_ANS")
	private String securityAns;

	@Column(name = "CREATED_ON")
	private Timestamp createdOn;

	@Column(name = "UPDATED_ON")
	private Timestamp updatedOn;

	@Column(name = "CREATED_BY")
	private String createdBy;

	@Column(name = "UPDATED_BY")
	private String updatedBy;

	/**
	 * Approval statuses are free text; after the registration form is saved, both read "No" and
	 * createdBy equals the user id, as the registration test checks.
	 */
	@Column(name = "APPR_STATUS_1")
	private String apprStatus1;

	@Column(name = "APPR_STATUS_2")
	private String apprStatus2;

	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getEmailId() {
		return emailId;
	}

	public String getSecurityQus() {
		return securityQus;
	}

	public String getSecurityAns() {
		return securityAns;
	}

	public Timestamp getCreatedOn() {
		return createdOn;
	}

	public Timestamp getUpdatedOn() {
		return updatedOn;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getUpdatedBy() {
		return updatedBy;
	}

	public String getApprStatus1() {
		return apprStatus1;
	}

	public String getApprStatus2() {
		return apprStatus2;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setUserType(final String userType) {
		this.userType = userType;
	}

	public void setEmailId(final String emailId) {
		this.emailId = emailId;
	}

	public void setSecurityQus(final String securityQus) {
		this.securityQus = securityQus;
	}

	public void setSecurityAns(final String securityAns) {
		this.securityAns = securityAns;
	}

	public void setCreatedOn(final Timestamp createdOn) {
		this.createdOn = createdOn;
	}

	public void setUpdatedOn(final Timestamp updatedOn) {
		this.updatedOn = updatedOn;
	}

	public void setCreatedBy(final String createdBy) {
		this.createdBy = createdBy;
	}

	public void setUpdatedBy(final String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public void setApprStatus1(final String apprStatus1) {
		this.apprStatus1 = apprStatus1;
	}

	public void setApprStatus2(final String apprStatus2) {
		this.apprStatus2 = apprStatus2;
	}
}
