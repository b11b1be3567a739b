/*
 * Declares no operations, so nothing can be called through this type.
 */
package com.b2b.business.service;

public interface LoginDetailsService {

}
