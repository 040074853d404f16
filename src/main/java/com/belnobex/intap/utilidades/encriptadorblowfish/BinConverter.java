package com.belnobex.intap.utilidades.encriptadorblowfish;

/**
 * Conversiones entre bytes y texto hexadecimal.
 */
public class BinConverter {

	/**
	 * Cada byte da dos digitos hexadecimales en minuscula: {0x0a, (byte) 0xff} da "0aff".
	 */
	public static String bytesToHexStr(byte[] data) {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < data.length; i++)
			hex.append(Character.forDigit((data[i] >> 4) & 0x0f, 16)).append(Character.forDigit(data[i] & 0x0f, 16));
		return hex.toString();
	}

	/**
	 * Convierte numBytes pares de digitos de hex, desde el caracter srcPos, en bytes de out desde dstPos.
	 */
	public static void hexStrToBytes(String hex, byte[] out, int srcPos, int dstPos, int numBytes) {
		for (int i = 0; i < numBytes; i++)
			out[dstPos + i] = (byte) Integer.parseInt(hex.substring(srcPos + 2 * i, srcPos + 2 * i + 2), 16);
	}
}
