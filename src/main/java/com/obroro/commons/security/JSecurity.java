/*
 * Reversible character shift: encrypt adds each byte's index plus an offset to the ISO-8859-1
 * bytes of a string, and decrypt subtracts the same amounts. The one-argument forms use the
 * string's length as offset; because ISO-8859-1 maps one char to one byte, the encrypted text
 * keeps its length, so decrypt(encrypt(s)) derives the same offset.
 */
package com.obroro.commons.security;

public final class JSecurity {

	private JSecurity(){
		
	}

	private static final String CHARSET = "ISO-8859-1";
	
	/**
	 * Encripta a string permutando os bytes com o indice das letras, 
	 * ou seja byte 1 permutado com indice +0, byte 2 com index+1...
	 * 
	 * @param s string para encriptar
	 * @return string encriptada ou null em caso de erro.
	 */
	public static String encrypt(String s ){
		// A null s throws NullPointerException here, before the two-argument method's catch can
		// turn it into null.
		return encrypt( s, s.length() );
	}
	
	/**
	 * Encripta a string permutando os bytes com o indice das letras 
	 * acrescido de um certo offset, ou seja byte 1 permutado com indice +0+offset, byte 2 com index+1+offset...
	 * 
	 * @param s string para encriptar
	 * @param offset para efetuar a permuta
	 * @return string encriptada ou null em caso de erro.
	 */
	public static String encrypt(String s, int offset ){
		
		String enc = null;
		
		try{
			// Characters outside ISO-8859-1 become '?' here and do not come back on decryption.
			byte[] a = s.getBytes( CHARSET );
			
			for( int i=0;i<a.length;i++ ){
				// The byte cast wraps modulo 256. Example: "ab" with offset 2 gives 97+0+2=99 and
				// 98+1+2=101, i.e. "ce"; decrypt with offset 2 subtracts the same amounts.
				a[i] = (byte) ( a[i] + i + offset );
			}
			
			enc = new String( a, CHARSET );
			
		}catch( Exception e){

		}
		
		return enc;
		
	}

	/**
	 * Decripta a string permutando os bytes com o indice das letras 
	 * , ou seja byte 1 permutado com indice -0, byte 2 com index-1...
	 * 
	 * @param s string para decriptar
	 * @return string decriptada ou null em caso de erro.
	 */
	public static String decrypt(String s ){
		return decrypt( s, s.length() );
	}

	/**
	 * Decripta a string permutando os bytes com o indice das letras 
	 * acrescido de um certo offset, ou seja byte 1 permutado com indice -0-offset, byte 2 com index-1-offset...
	 * 
	 * @param s string para decriptar
	 * @param offset para efetuar a permuta
	 * @return string decriptada ou null em caso de erro.
	 */
	public static String decrypt(String s, int offset ){
		
		String dec = null;
		
		try{
			byte[] a = s.getBytes( CHARSET );
			
			for( int i=0;i<a.length;i++ ){
				a[i] = (byte) ( a[i] - i - offset );
			}
			
			dec = new String( a, CHARSET );
			
		}catch( Exception e){

		}
		
		return dec;
		
	}


	
}
