/*
 * Converts strings to and from Base64 text over their UTF-8 bytes, returning null instead of
 * throwing on any failure.
 */
package com.obroro.commons.security;

import java.util.Base64;

/**
 * Codifica e decodifica strings para um array de bytes utilizando
 * a codificação Base64.
 */
public final class JBase64 {

	/**
     * Encodes the specified string.
     */
	public static String encode(String string){

		try{
			return Base64.getEncoder().encodeToString(string.getBytes("utf-8"));
		}catch( Exception ex ){
			return null;
		}
	}

	/**
     * Decodes the specified string.
     */
	public static String decode(String string){

		try{
			// Malformed Base64 or a null input throws here, and the method then returns null.
			byte[] asBytes = Base64.getDecoder().decode(string);
			return new String( asBytes, "utf-8" );
		}catch( Exception ex ){
			return null;
		}
	}

}
