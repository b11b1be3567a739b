/*
 * Plain holder for five public string fields about a user, with no behaviour.
 */
package com.b2b.business.domain;

public class UserManagementDomain {
	public String userId;
	public String userType;
	public String admin;
	public String userName;
	public String activeStatus;
}
