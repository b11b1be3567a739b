/*
 * Supplier lookups: by code through the inherited findById, and by name through a derived query
 * that returns null when no row matches.
 */
package com.b2b.business.repo;

import com.b2b.business.model.SupplierDetailsModel;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface SupplierDetailsRepository extends JpaRepository<SupplierDetailsModel, String> {

	SupplierDetailsModel findBySupplierName(String supplierName);
}
