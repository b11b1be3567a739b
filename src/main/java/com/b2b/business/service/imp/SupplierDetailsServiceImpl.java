/*
 * Supplier lookups that pass straight to SupplierDetailsRepository; both return null instead of
 * throwing when nothing matches, which leaves the not-found reply to the caller.
 */
package com.b2b.business.service.imp;

import com.b2b.business.model.SupplierDetailsModel;
import com.b2b.business.repo.SupplierDetailsRepository;
import com.b2b.business.service.SupplierDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SupplierDetailsServiceImpl implements SupplierDetailsService {

	@Autowired
	private SupplierDetailsRepository repository;

	@Override
	public SupplierDetailsModel getSupplierByCode(String supplierCd) {
		// An unknown code gives an empty Optional, which is mapped to null.
		return repository.findById(supplierCd).orElse(null);
	}

	@Override
	public SupplierDetailsModel getSupplierByName(String supplierName) {
		return repository.findBySupplierName(supplierName);
	}
}
