/*
 * Static format checks for strings: regular-expression tests for e-mail and IPv4 text, check-digit
 * tests for Brazilian CNPJ and CPF numbers, and parse-based numeric tests. Each returns false
 * instead of throwing on bad input.
 */
package com.obroro.commons.validate;

public final class JValidate {
	public static boolean validateEmail(String email) {
		boolean validate = false;
		
		String regex = ".+@.+\\..+";

		if (email != null && email.matches(regex)) 
			validate = true;
		
		return validate;
	}
	
	public static boolean validateIp(String ip) {
		boolean validate = false;
		
		String regex = "(([0-1]?[0-9]{1,2}\\.)|(2[0-4][0-9]\\.)|(25[0-5]\\.)){3}" 
				+ "(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))";

		if (ip != null && ip.matches(regex)) {
			validate = true;
		}
		
		return validate;
	}

	public static boolean validateCNPJ(String cnpj) { 
		boolean validate = false;

		try {
			int[] weights1 = new int[] { 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
			int[] weights2 = new int[] { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };

			String validatorDigit = "";
			int restante = 0;
			int sum = 0;

			cnpj = cnpj.trim();
			cnpj = cnpj.replace(".", "").replace("-", "").replace("/", "");

			if (cnpj.length() != 14)
				return false;

			String cnpjTemp = cnpj.substring(0, 12);

			for (int i = 0; i < 12; i++)
				sum += Integer.parseInt(cnpjTemp.substring(i, i + 1)) * weights1[i];

			// A remainder of 0 or 1 gives digit 0, otherwise 11 minus the remainder: a sum of 101
			// leaves 2, so the digit is 9.
			restante = (sum % 11);

			if (restante < 2)
				restante = 0;
			else
				restante = 11 - restante;

			validatorDigit = String.valueOf(restante);

			// The second digit is computed over the twelve base digits plus the first digit, using
			// weights2.
			cnpjTemp = cnpjTemp + validatorDigit;
			sum = 0;

			for (int i = 0; i < 13; i++)
				sum += Integer.parseInt(cnpjTemp.substring(i, i + 1)) * weights2[i];

			restante = (sum % 11);

			if (restante < 2)
				restante = 0;
			else
				restante = 11 - restante;

			validatorDigit += String.valueOf(restante);

			// Only the last two characters are compared with the two computed digits.
			validate = cnpj.substring(cnpj.length() - validatorDigit.length(), cnpj.length()).equals(validatorDigit);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return validate;
	}
	
	public static boolean validateCPF(String cpf) { 
		boolean validate = false;

		try {
			// No length check follows. A shorter string throws in substring and ends as false,
			// while characters after the eleventh are ignored.
			cpf = cpf.replace("-", "").replace(".", "").replace(",", "").replace(" ", "").replace("_", "").replace("/", "");
			
			String verification = cpf.substring(9, 10) + cpf.substring(10, 11);

			int firstVerificationDigit = 0;
			int secondVerificationDigit = 0;

			for (int i = 0; i < 9; i++) {
				firstVerificationDigit += Integer.parseInt(cpf.substring(i, i + 1)) * (10 - i);
				// The first nine digits get weights 10 down to 2 for the first check digit and 11
				// down to 3 for the second. The second sum later adds the first check digit with
				// weight 2.
				secondVerificationDigit += Integer.parseInt(cpf.substring(i, i + 1)) * (11 - i);
			}

			firstVerificationDigit = 11 - (firstVerificationDigit % 11);

			// Remainders 0 and 1 give 11 or 10 here, and both map to 0.
			if (firstVerificationDigit >= 10)
				firstVerificationDigit = 0;

			secondVerificationDigit += 2 * firstVerificationDigit;
			secondVerificationDigit = 11 - (secondVerificationDigit % 11);

			if (secondVerificationDigit >= 10)
				secondVerificationDigit = 0;

			if ((firstVerificationDigit == Integer
					.parseInt(verification.substring(0, 1)))
					&& (secondVerificationDigit == Integer
							.parseInt(verification.substring(1, 2))))
				validate = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return validate;
	}
	
	public static boolean isInteger(String str) {
		boolean isInteger = true;
		
		try {
			// Null or out-of-range text such as "2147483648" throws and gives false.
			Integer.parseInt(str);
		} catch (Exception e) {
			isInteger = false;
		}

		return isInteger;
	}

	public static boolean isDouble(String str) {
		boolean isDouble = true;
		
		try {
			// Double.parseDouble also accepts "NaN", "Infinity", exponents such as "1e3", and
			// surrounding whitespace.
			Double.parseDouble(str);
		} catch (Exception e) {
			isDouble = false;
		}
		
		return isDouble;
	}
	
	public static boolean isNullOrEmpty(String string) {
		return string == null || string.length() == 0;
	}
}
