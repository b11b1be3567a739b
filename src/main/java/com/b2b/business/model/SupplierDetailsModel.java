/*
 * JPA entity mapping a supplier code, which is the primary key, to its name in SUPPLIER_DETAILS;
 * lookups by either field go through SupplierDetailsRepository.
 */
package com.b2b.business.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.io.Serializable;

@Entity(name = "SUPPLIER_DETAILS")
@Table(name = "SUPPLIER_DETAILS")
public class SupplierDetailsModel implements Serializable {
	@Id
	@Column(name = "SUPPLIER_CD")
	private String supplierCd;

	/**
	 * Names are not declared unique here, yet the by-name lookup expects at most one match.
	 */
	@Column(name = "SUPPLIER_NAME")
	private String supplierName;

	public String getSupplierCd() {
		return supplierCd;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierCd(final String supplierCd) {
		this.supplierCd = supplierCd;
	}

	public void setSupplierName(final String supplierName) {
		this.supplierName = supplierName;
	}
}
