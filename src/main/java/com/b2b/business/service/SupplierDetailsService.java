/*
 * Looks up one supplier by its code or by its name.
 */
package com.b2b.business.service;

import com.b2b.business.model.SupplierDetailsModel;

public interface SupplierDetailsService {

	SupplierDetailsModel getSupplierByCode(String supplierCd);

	SupplierDetailsModel getSupplierByName(String supplierName);
}
