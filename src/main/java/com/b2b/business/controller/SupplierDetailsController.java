/*
 * Looks up suppliers by code or by name through SupplierDetailsService and returns the other half
 * of the pair as plain text. A code query returns the name, and a name query returns the code. A
 * missing supplier raises a checked Exception instead of returning an empty body. Unlike the other
 * controllers, this class carries no @CrossOrigin.
 */
package com.b2b.business.controller;

import com.b2b.business.model.SupplierDetailsModel;
import com.b2b.business.service.SupplierDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SupplierDetailsController {

	@Autowired
	private SupplierDetailsService supplierService;

	// get Supplier Details BY Supplier Code
	@GetMapping(value = "/getSupplierCode")
	public ResponseEntity<String> getSupplierByCode(@RequestParam String supplierCd) throws Exception {
		SupplierDetailsModel model = supplierService.getSupplierByCode(supplierCd);
		// A null model means no match, and the thrown Exception leaves the handler, so the client
		// gets no 200 response for an unknown code.
		if (model == null) {
			throw new Exception("No supplier code found>>>>" + supplierCd);
		}
		// The raw ResponseEntity constructor is used, with only the supplier name as the body, not
		// the whole model.
		return new ResponseEntity(model.getSupplierName(), HttpStatus.OK);
	}
	
	// get Supplier Details BY Supplier Name
		@GetMapping(value = "/getSupplierName")
		public ResponseEntity<String> getSupplierByName(@RequestParam String supplierName) throws Exception {
			// Mirrors getSupplierByCode. When the name matches, the response body is that
			// supplier's code.
			SupplierDetailsModel model = supplierService.getSupplierByName(supplierName);
			if (model == null) {
				throw new Exception("No supplier Name found>>>>" + supplierName);
			}
			// Only the supplier code is returned. If the name is found but its code is null, the
			// body is empty.
			return new ResponseEntity(model.getSupplierCd(), HttpStatus.OK);
		}

}
