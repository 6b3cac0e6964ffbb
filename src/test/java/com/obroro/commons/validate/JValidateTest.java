/*
 * Checks the JValidate helpers on valid and invalid samples: email and IPv4 format, CPF and CNPJ
 * check digits, integer and decimal text, and null-or-empty strings.
 */
package com.obroro.commons.validate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JValidateTest {

	@Test
	public void validatesEmailAndIp() {
		assertTrue(JValidate.validateEmail("ana@obroro.com"));
		assertFalse(JValidate.validateEmail("ana.obroro.com"));
		assertFalse(JValidate.validateEmail(null));
		assertTrue(JValidate.validateIp("192.168.0.255"));
		// Each part may be at most 255, and exactly four parts are needed.
		assertFalse(JValidate.validateIp("256.1.1.1"));
		assertFalse(JValidate.validateIp("1.2.3"));
	}

	@Test
	public void validatesCnpjAndCpfCheckDigits() {
		assertTrue(JValidate.validateCNPJ("11.222.333/0001-81"));
		// The invalid samples keep the valid base digits and change only the check digits, or are
		// cut short.
		assertFalse(JValidate.validateCNPJ("11.222.333/0001-80"));
		assertFalse(JValidate.validateCNPJ("11.222.333/0001"));
		assertTrue(JValidate.validateCPF("111.444.777-35"));
		assertFalse(JValidate.validateCPF("111.444.777-53"));
		assertFalse(JValidate.validateCPF("111.444"));
	}

	@Test
	public void validatesNumbersAndEmptiness() {
		assertTrue(JValidate.isInteger("-12"));
		assertFalse(JValidate.isInteger("1.5"));
		assertTrue(JValidate.isDouble("1.5"));
		assertFalse(JValidate.isDouble("x"));
		assertTrue(JValidate.isNullOrEmpty(null));
		assertTrue(JValidate.isNullOrEmpty(""));
		// A single space is not empty, since no trimming is done.
		assertFalse(JValidate.isNullOrEmpty(" "));
	}
}
