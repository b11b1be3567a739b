/*
 * Checks the two supplier lookup endpoints against seeded suppliers: a known code returns its
 * name, a known name returns its code, and an unknown value makes the request fail.
 */
package com.b2b.business.controller;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import jakarta.servlet.ServletException;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class SupplierDetailsControllerTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void supplierCodeGivesNameAndUnknownCodeFails() throws Exception {
		mvc.perform(get("/getSupplierCode").param("supplierCd", "S1")).andExpect(content().string("Acme Components"));
		// The not-found error is not turned into a response, so MockMvc rethrows it wrapped in a
		// ServletException, and the test checks the prefix of the cause's message.
		ServletException e = assertThrows(ServletException.class,
				() -> mvc.perform(get("/getSupplierCode").param("supplierCd", "NONE")));
		assertTrue(e.getCause().getMessage().startsWith("No supplier code found"));
	}

	@Test
	void supplierNameGivesCodeAndUnknownNameFails() throws Exception {
		// The seeded name for S2 must map back to that code.
		mvc.perform(get("/getSupplierName").param("supplierName", "Bolt Industries")).andExpect(content().string("S2"));
		ServletException e = assertThrows(ServletException.class,
				() -> mvc.perform(get("/getSupplierName").param("supplierName", "Nobody Ltd")));
		assertTrue(e.getCause().getMessage().startsWith("No supplier Name found"));
	}
}
