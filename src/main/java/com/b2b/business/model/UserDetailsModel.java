/*
 * Maps one row of the USER_DETAILS table, with userId as the primary key, and also serves as the
 * JSON body that the registration and user controllers receive and return. Each of its 22 fields
 * has a plain getter and setter. equals and hashCode compare all 22 values null-safely, so two
 * instances are equal only when every field matches. toString prints every field. Because hashCode
 * depends on mutable fields, an instance changed after being put in a hash-based collection can no
 * longer be found there.
 */
package com.b2b.business.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * The entity name governs how JPQL queries refer to this class, and the table name governs the SQL
 * table. Both are USER_DETAILS here.
 */
@Entity(name = "USER_DETAILS")
@Table(name = "USER_DETAILS")
public class UserDetailsModel implements Serializable {
	/**
	 * There is no generated-value annotation, so the caller must set userId before the entity is
	 * persisted.
	 */
	@Id
	@Column(name = "USER_ID")
	private String userId;

	@Column(name = "USER_TYPE")
	private String userType;

	@Column(name = "DEPARTMENT")
	private String dept;

	@Column(name = "EMAIL_ID")
	private String emailId;

	/**
	 * Being an Integer wrapper, a missing EMAIL_VALIDATION value stays null instead of becoming 0.
	 * The same applies to approvalStatus1, approvalStatus2 and active.
	 */
	@Column(name = "EMAIL_VALIDATION")
	private Integer emailValidation;

	/**
	 * The field name number differs from its column CONTACT_NUMBER. Queries written in JPQL must
	 * use the field name.
	 */
	@Column(name = "CONTACT_NUMBER")
	private String number;

	/**
	 * Maps to SUPPLIER_CD, the same column name SupplierDetailsModel's code field is read by,
	 * while the Java name here is supplierCode.
	 */
	@Column(name = "SUPPLIER_CD")
	private String supplierCode;

	@Column(name = "SUPPLIER_NAME")
	private String supplierName;

	@Column(name = "USER_NAME")
	private String userName;

	/**
	 * Holds whatever string the caller sets. This class neither encodes nor checks it.
	 */
	@Column(name = "PASSWORD")
	private String password;

	@Column(name = "APPROVER")
	private String approver;

	@Column(name = "SECURITY_QUS")
	private String securityQus;

	@Column(name = "SECURITY_ANS")
	private String securityAns;

	@Column(name = "TEMP_PWD_FLAG")
	private String tempPwdFlag;

	/**
	 * The two approval statuses are separate columns, so the first and second approval stages can
	 * be recorded independently.
	 */
	@Column(name = "APPROVAL_STATUS_1")
	private Integer approvalStatus1;

	@Column(name = "APPROVAL_STATUS_2")
	private Integer approvalStatus2;

	@Column(name = "LAST_LOGIN")
	private Timestamp lastLogin;

	/**
	 * createdOn is a Timestamp, but updatedOn is a String, so any date kept in UPDATED_ON is
	 * stored, compared and sorted as text.
	 */
	@Column(name = "CREATED_ON")
	private Timestamp createdOn;

	@Column(name = "UPDATED_ON")
	private String updatedOn;

	@Column(name = "ACTIVE")
	private Integer active;

	@Column(name = "APPLICATIONS")
	private String applications;

	@Column(name = "ADMIN")
	private String admin;

	/**
	 * Getters return the stored references without copying. A caller that changes a returned
	 * Timestamp changes this entity and its hash code.
	 */
	public String getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getDept() {
		return dept;
	}

	public String getEmailId() {
		return emailId;
	}

	public Integer getEmailValidation() {
		return emailValidation;
	}

	public String getNumber() {
		return number;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public String getApprover() {
		return approver;
	}

	public String getSecurityQus() {
		return securityQus;
	}

	public String getSecurityAns() {
		return securityAns;
	}

	public String getTempPwdFlag() {
		return tempPwdFlag;
	}

	public Integer getApprovalStatus1() {
		return approvalStatus1;
	}

	public Integer getApprovalStatus2() {
		return approvalStatus2;
	}

	public Timestamp getLastLogin() {
		return lastLogin;
	}

	public Timestamp getCreatedOn() {
		return createdOn;
	}

	public String getUpdatedOn() {
		return updatedOn;
	}

	public Integer getActive() {
		return active;
	}

	public String getApplications() {
		return applications;
	}

	public String getAdmin() {
		return admin;
	}

	/**
	 * Setters store the argument without validation, so null or empty values are accepted for
	 * every field, including the id.
	 */
	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setUserType(final String userType) {
		this.userType = userType;
	}

	public void setDept(final String dept) {
		this.dept = dept;
	}

	public void setEmailId(final String emailId) {
		this.emailId = emailId;
	}

	public void setEmailValidation(final Integer emailValidation) {
		this.emailValidation = emailValidation;
	}

	public void setNumber(final String number) {
		this.number = number;
	}

	public void setSupplierCode(final String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public void setSupplierName(final String supplierName) {
		this.supplierName = supplierName;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public void setApprover(final String approver) {
		this.approver = approver;
	}

	public void setSecurityQus(final String securityQus) {
		this.securityQus = securityQus;
	}

	public void setSecurityAns(final String securityAns) {
		this.securityAns = securityAns;
	}

	public void setTempPwdFlag(final String tempPwdFlag) {
		this.tempPwdFlag = tempPwdFlag;
	}

	public void setApprovalStatus1(final Integer approvalStatus1) {
		this.approvalStatus1 = approvalStatus1;
	}

	public void setApprovalStatus2(final Integer approvalStatus2) {
		this.approvalStatus2 = approvalStatus2;
	}

	public void setLastLogin(final Timestamp lastLogin) {
		this.lastLogin = lastLogin;
	}

	public void setCreatedOn(final Timestamp createdOn) {
		this.createdOn = createdOn;
	}

	public void setUpdatedOn(final String updatedOn) {
		this.updatedOn = updatedOn;
	}

	public void setActive(final Integer active) {
		this.active = active;
	}

	public void setApplications(final String applications) {
		this.applications = applications;
	}

	public void setAdmin(final String admin) {
		this.admin = admin;
	}

	/**
	 * Compares every field in turn and returns false at the first mismatch. For each field, two
	 * nulls count as equal and one null does not.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof UserDetailsModel))
			return false;
		final UserDetailsModel other = (UserDetailsModel) o;
		// Asking the other object's canEqual keeps equals symmetric when a subclass overrides
		// canEqual to reject plain UserDetailsModel instances.
		if (!other.canEqual(this))
			return false;
		// Fields go through their getters, so a subclass overriding a getter also changes what
		// equality sees.
		final Object this$emailValidation = this.getEmailValidation();
		final Object other$emailValidation = other.getEmailValidation();
		if (this$emailValidation == null) {
			if (other$emailValidation != null)
				return false;
		} else if (!this$emailValidation.equals(other$emailValidation))
			return false;
		final Object this$approvalStatus1 = this.getApprovalStatus1();
		final Object other$approvalStatus1 = other.getApprovalStatus1();
		if (this$approvalStatus1 == null) {
			if (other$approvalStatus1 != null)
				return false;
		} else if (!this$approvalStatus1.equals(other$approvalStatus1))
			return false;
		final Object this$approvalStatus2 = this.getApprovalStatus2();
		final Object other$approvalStatus2 = other.getApprovalStatus2();
		if (this$approvalStatus2 == null) {
			if (other$approvalStatus2 != null)
				return false;
		} else if (!this$approvalStatus2.equals(other$approvalStatus2))
			return false;
		final Object this$active = this.getActive();
		final Object other$active = other.getActive();
		if (this$active == null) {
			if (other$active != null)
				return false;
		} else if (!this$active.equals(other$active))
			return false;
		final Object this$userId = this.getUserId();
		final Object other$userId = other.getUserId();
		if (this$userId == null) {
			if (other$userId != null)
				return false;
		} else if (!this$userId.equals(other$userId))
			return false;
		final Object this$userType = this.getUserType();
		final Object other$userType = other.getUserType();
		if (this$userType == null) {
			if (other$userType != null)
				return false;
		} else if (!this$userType.equals(other$userType))
			return false;
		final Object this$dept = this.getDept();
		final Object other$dept = other.getDept();
		if (this$dept == null) {
			if (other$dept != null)
				return false;
		} else if (!this$dept.equals(other$dept))
			return false;
		final Object this$emailId = this.getEmailId();
		final Object other$emailId = other.getEmailId();
		if (this$emailId == null) {
			if (other$emailId != null)
				return false;
		} else if (!this$emailId.equals(other$emailId))
			return false;
		final Object this$number = this.getNumber();
		final Object other$number = other.getNumber();
		if (this$number == null) {
			if (other$number != null)
				return false;
		} else if (!this$number.equals(other$number))
			return false;
		final Object this$supplierCode = this.getSupplierCode();
		final Object other$supplierCode = other.getSupplierCode();
		if (this$supplierCode == null) {
			if (other$supplierCode != null)
				return false;
		} else if (!this$supplierCode.equals(other$supplierCode))
			return false;
		final Object this$supplierName = this.getSupplierName();
		final Object other$supplierName = other.getSupplierName();
		if (this$supplierName == null) {
			if (other$supplierName != null)
				return false;
		} else if (!this$supplierName.equals(other$supplierName))
			return false;
		final Object this$userName = this.getUserName();
		final Object other$userName = other.getUserName();
		if (this$userName == null) {
			if (other$userName != null)
				return false;
		} else if (!this$userName.equals(other$userName))
			return false;
		final Object this$password = this.getPassword();
		final Object other$password = other.getPassword();
		if (this$password == null) {
			if (other$password != null)
				return false;
		} else if (!this$password.equals(other$password))
			return false;
		final Object this$approver = this.getApprover();
		final Object other$approver = other.getApprover();
		if (this$approver == null) {
			if (other$approver != null)
				return false;
		} else if (!this$approver.equals(other$approver))
			return false;
		final Object this$securityQus = this.getSecurityQus();
		final Object other$securityQus = other.getSecurityQus();
		if (this$securityQus == null) {
			if (other$securityQus != null)
				return false;
		} else if (!this$securityQus.equals(other$securityQus))
			return false;
		final Object this$securityAns = this.getSecurityAns();
		final Object other$securityAns = other.getSecurityAns();
		if (this$securityAns == null) {
			if (other$securityAns != null)
				return false;
		} else if (!this$securityAns.equals(other$securityAns))
			return false;
		final Object this$tempPwdFlag = this.getTempPwdFlag();
		final Object other$tempPwdFlag = other.getTempPwdFlag();
		if (this$tempPwdFlag == null) {
			if (other$tempPwdFlag != null)
				return false;
		} else if (!this$tempPwdFlag.equals(other$tempPwdFlag))
			return false;
		// Timestamp.equals also compares nanoseconds, so two logins in the same second but
		// different nanos are unequal.
		final Object this$lastLogin = this.getLastLogin();
		final Object other$lastLogin = other.getLastLogin();
		if (this$lastLogin == null) {
			if (other$lastLogin != null)
				return false;
		} else if (!this$lastLogin.equals(other$lastLogin))
			return false;
		final Object this$createdOn = this.getCreatedOn();
		final Object other$createdOn = other.getCreatedOn();
		if (this$createdOn == null) {
			if (other$createdOn != null)
				return false;
		} else if (!this$createdOn.equals(other$createdOn))
			return false;
		final Object this$updatedOn = this.getUpdatedOn();
		final Object other$updatedOn = other.getUpdatedOn();
		if (this$updatedOn == null) {
			if (other$updatedOn != null)
				return false;
		} else if (!this$updatedOn.equals(other$updatedOn))
			return false;
		final Object this$applications = this.getApplications();
		final Object other$applications = other.getApplications();
		if (this$applications == null) {
			if (other$applications != null)
				return false;
		} else if (!this$applications.equals(other$applications))
			return false;
		final Object this$admin = this.getAdmin();
		final Object other$admin = other.getAdmin();
		if (this$admin == null) {
			if (other$admin != null)
				return false;
		} else if (!this$admin.equals(other$admin))
			return false;
		// Reached only when all 22 fields matched.
		return true;
	}

	/**
	 * Any UserDetailsModel or subclass instance passes unless the subclass overrides this to
	 * narrow it.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof UserDetailsModel;
	}

	/**
	 * Folds the fields in the same order as equals: result = result * 59 + field hash, with 43
	 * standing in for null. For example, emailValidation = 1 gives 1 * 59 + 1 = 60, then a null
	 * approvalStatus1 gives 60 * 59 + 43 = 3583. Int overflow simply wraps around.
	 */
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $emailValidation = this.getEmailValidation();
		// Integer.hashCode is the value itself, so emailValidation contributes its number
		// directly.
		result = result * PRIME + (($emailValidation == null) ? 43 : $emailValidation.hashCode());
		final Object $approvalStatus1 = this.getApprovalStatus1();
		result = result * PRIME + (($approvalStatus1 == null) ? 43 : $approvalStatus1.hashCode());
		final Object $approvalStatus2 = this.getApprovalStatus2();
		result = result * PRIME + (($approvalStatus2 == null) ? 43 : $approvalStatus2.hashCode());
		final Object $active = this.getActive();
		result = result * PRIME + (($active == null) ? 43 : $active.hashCode());
		final Object $userId = this.getUserId();
		result = result * PRIME + (($userId == null) ? 43 : $userId.hashCode());
		final Object $userType = this.getUserType();
		result = result * PRIME + (($userType == null) ? 43 : $userType.hashCode());
		final Object $dept = this.getDept();
		result = result * PRIME + (($dept == null) ? 43 : $dept.hashCode());
		final Object $emailId = this.getEmailId();
		result = result * PRIME + (($emailId == null) ? 43 : $emailId.hashCode());
		final Object $number = this.getNumber();
		result = result * PRIME + (($number == null) ? 43 : $number.hashCode());
		final Object $supplierCode = this.getSupplierCode();
		result = result * PRIME + (($supplierCode == null) ? 43 : $supplierCode.hashCode());
		final Object $supplierName = this.getSupplierName();
		result = result * PRIME + (($supplierName == null) ? 43 : $supplierName.hashCode());
		final Object $userName = this.getUserName();
		result = result * PRIME + (($userName == null) ? 43 : $userName.hashCode());
		final Object $password = this.getPassword();
		result = result * PRIME + (($password == null) ? 43 : $password.hashCode());
		final Object $approver = this.getApprover();
		result = result * PRIME + (($approver == null) ? 43 : $approver.hashCode());
		final Object $securityQus = this.getSecurityQus();
		result = result * PRIME + (($securityQus == null) ? 43 : $securityQus.hashCode());
		final Object $securityAns = this.getSecurityAns();
		result = result * PRIME + (($securityAns == null) ? 43 : $securityAns.hashCode());
		final Object $tempPwdFlag = this.getTempPwdFlag();
		result = result * PRIME + (($tempPwdFlag == null) ? 43 : $tempPwdFlag.hashCode());
		final Object $lastLogin = this.getLastLogin();
		result = result * PRIME + (($lastLogin == null) ? 43 : $lastLogin.hashCode());
		final Object $createdOn = this.getCreatedOn();
		result = result * PRIME + (($createdOn == null) ? 43 : $createdOn.hashCode());
		final Object $updatedOn = this.getUpdatedOn();
		result = result * PRIME + (($updatedOn == null) ? 43 : $updatedOn.hashCode());
		final Object $applications = this.getApplications();
		result = result * PRIME + (($applications == null) ? 43 : $applications.hashCode());
		final Object $admin = this.getAdmin();
		// admin is the last field folded in, so it is multiplied by 59 only through its own step.
		result = result * PRIME + (($admin == null) ? 43 : $admin.hashCode());
		return result;
	}

	/**
	 * Prints fields in declaration order, not the equals order. The output includes the stored
	 * password and security answer exactly as held.
	 */
	@Override
	public String toString() {
		return "UserDetailsModel(userId=" + this.getUserId() + ", userType=" + this.getUserType() + ", dept="
				+ this.getDept() + ", emailId=" + this.getEmailId() + ", emailValidation="
				+ this.getEmailValidation() + ", number=" + this.getNumber() + ", supplierCode="
				+ this.getSupplierCode() + ", supplierName=" + this.getSupplierName() + ", userName="
				+ this.getUserName() + ", password=" + this.getPassword() + ", approver=" + this.getApprover()
				+ ", securityQus=" + this.getSecurityQus() + ", securityAns=" + this.getSecurityAns()
				+ ", tempPwdFlag=" + this.getTempPwdFlag() + ", approvalStatus1=" + this.getApprovalStatus1()
				+ ", approvalStatus2=" + this.getApprovalStatus2() + ", lastLogin=" + this.getLastLogin()
				+ ", createdOn=" + this.getCreatedOn() + ", updatedOn=" + this.getUpdatedOn() + ", active="
				+ this.getActive() + ", applications=" + this.getApplications() + ", admin=" + this.getAdmin()
				+ ")";
	}

	/**
	 * JPA needs this no-argument constructor to create instances when loading rows, and JSON
	 * binding of request bodies uses it as well.
	 */
	public UserDetailsModel() {
	}

	/**
	 * Arguments are positional, in declaration order. Since most are Strings, swapping two of them
	 * compiles without error and stores values in the wrong columns.
	 */
	public UserDetailsModel(final String userId, final String userType, final String dept, final String emailId,
			final Integer emailValidation, final String number, final String supplierCode,
			final String supplierName, final String userName, final String password, final String approver,
			final String securityQus, final String securityAns, final String tempPwdFlag,
			final Integer approvalStatus1, final Integer approvalStatus2, final Timestamp lastLogin,
			final Timestamp createdOn, final String updatedOn, final Integer active, final String applications,
			final String admin) {
		// Each argument is assigned as given, with no null checks or defaults, the same as calling
		// every setter in turn.
		this.userId = userId;
		this.userType = userType;
		this.dept = dept;
		this.emailId = emailId;
		this.emailValidation = emailValidation;
		this.number = number;
		this.supplierCode = supplierCode;
		this.supplierName = supplierName;
		this.userName = userName;
		this.password = password;
		this.approver = approver;
		this.securityQus = securityQus;
		this.securityAns = securityAns;
		this.tempPwdFlag = tempPwdFlag;
		this.approvalStatus1 = approvalStatus1;
		this.approvalStatus2 = approvalStatus2;
		this.lastLogin = lastLogin;
		this.createdOn = createdOn;
		this.updatedOn = updatedOn;
		this.active = active;
		this.applications = applications;
		this.admin = admin;
	}
}
