/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, using commons-codec, which
 * hashes the string's UTF-8 bytes.
 */
package com.obroro.commons.security;

import org.apache.commons.codec.digest.DigestUtils;

public final class JMd5 {

	/**
	 * Encrypta uma string utilizando o algoritmo MD5.
	 * 
	 * @param string string a ser encriptada.
	 * 
	 * @return string encriptada.
	 */
	public static String encryptStringToMd5(String string) { 

		return DigestUtils.md5Hex(string);
	}
}
