/*
 * Spring Data repository for USER_DETAILS: derived lookups by user id and by email, four native
 * access checks on the APPLICATIONS column, and native updates that move an account through
 * password reset, first approval, decline and second approval.
 */
package com.b2b.business.repo;

import com.b2b.business.model.UserDetailsModel;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface UserDetailsRepository extends JpaRepository<UserDetailsModel, String> {

	UserDetailsModel findAllByUserId(String userId);

	/**
	 * Delegates to findAllByUserId, so both names give the same user, or null.
	 */
	default UserDetailsModel getLoggedInUserDetails(String userId) {
		return findAllByUserId(userId);
	}

	boolean existsByEmailId(String emailId);

	/**
	 * Each access check matches the project code as a substring of APPLICATIONS and returns the
	 * user id only on a match; for "TMS,NRS" the TMS and NRS checks return the id, while PTTS and
	 * SDPR return null.
	 */
	@Query(value = "SELECT USER_ID FROM USER_DETAILS WHERE USER_ID = ?1 AND APPLICATIONS LIKE '%TMS%'", nativeQuery = true)
	String findTmsUserDetails(String userId);

	@Query(value = "SELECT USER_ID FROM USER_DETAILS WHERE USER_ID = ?1 AND APPLICATIONS LIKE '%PTTS%'", nativeQuery = true)
	String findPttsUserDetails(String userId);

	@Query(value = "SELECT USER_ID FROM USER_DETAILS WHERE USER_ID = ?1 AND APPLICATIONS LIKE '%NRS%'", nativeQuery = true)
	String findNrsUserDetails(String userId);

	@Query(value = "SELECT USER_ID FROM USER_DETAILS WHERE USER_ID = ?1 AND APPLICATIONS LIKE '%SDPR%'", nativeQuery = true)
	String findSdprUserDetails(String userId);

	@Transactional
	@Modifying
	@Query(value = "UPDATE USER_DETAILS SET PASSWORD = ?2, TEMP_PWD_FLAG = 'False' WHERE USER_ID = ?1", nativeQuery = true)
	void updatePassword(String userId, String password);

	@Transactional
	@Modifying
	@Query(value = "UPDATE USER_DETAILS SET APPROVAL_STATUS_1 = 1, UPDATED_ON = ?2 WHERE USER_ID = ?1", nativeQuery = true)
	void updateUserDetails(String userId, String date);

	@Transactional
	@Modifying
	@Query(value = "UPDATE USER_DETAILS SET ACTIVE = 0, UPDATED_ON = ?2 WHERE USER_ID = ?1", nativeQuery = true)
	void updateDeclineStatusinUserDetails(String userId, String date);

	/**
	 * Second approval activates the account and stores a new password with TEMP_PWD_FLAG 'True',
	 * while updatePassword sets that flag to 'False'.
	 */
	@Transactional
	@Modifying
	@Query(value = "UPDATE USER_DETAILS SET APPROVAL_STATUS_2 = 1, ACTIVE = 1, PASSWORD = ?3, TEMP_PWD_FLAG = 'True', "
			+ "UPDATED_ON = ?2 WHERE USER_ID = ?1", nativeQuery = true)
	void updateUserDetailsForApproval2(String userId, String date, String password);
}
