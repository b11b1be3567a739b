/*
 * Spring Data repository for APPROVAL_DETAILS whose three native updates each stamp one approval
 * step on an existing row, found by user id; a missing row updates nothing.
 */
package com.b2b.business.repo;

import com.b2b.business.model.ApprovalDetailsModel;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface ApprovalDetailsRepository extends JpaRepository<ApprovalDetailsModel, String> {

	@Transactional
	@Modifying
	@Query(value = "UPDATE APPROVAL_DETAILS SET APPROVAL_1 = ?2, APPROVAL_1_BY = ?3 WHERE USER_ID = ?1", nativeQuery = true)
	void updateApproval1Status(String userId, String date, String approverId);

	@Transactional
	@Modifying
	@Query(value = "UPDATE APPROVAL_DETAILS SET APPROVAL_2 = ?2, APPROVAL_2_BY = ?3 WHERE USER_ID = ?1", nativeQuery = true)
	void updateApproval2Status(String userId, String date, String approverId);

	@Transactional
	@Modifying
	@Query(value = "UPDATE APPROVAL_DETAILS SET DECLINED_ON = ?2 WHERE USER_ID = ?1", nativeQuery = true)
	void updateDeclineStatus(String userId, String date);
}
