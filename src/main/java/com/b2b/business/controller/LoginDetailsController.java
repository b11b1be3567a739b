/*
 * Declares a REST controller, open to cross-origin requests, that gets a LoginDetailsService
 * injected by Spring but declares no handler methods.
 */
package com.b2b.business.controller;

import com.b2b.business.service.LoginDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
public class LoginDetailsController {

	@Autowired
	private LoginDetailsService loginDetailsService;

}
