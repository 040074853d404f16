package com.belnobex.intap.utilidades.encriptadorblowfish;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado Blowfish en modo ECB, sin relleno: los largos que se cifran deben ser multiplos de 8.
 * El cifrado lo hace javax.crypto.
 */
public class BlowfishECB {

	private SecretKeySpec llave;

	/**
	 * @param key arreglo que contiene la llave; se usan length bytes desde offset.
	 */
	public BlowfishECB(byte[] key, int offset, int length) {
		llave = new SecretKeySpec(key, offset, length, "Blowfish");
	}

	public void encrypt(byte[] in, int inPos, byte[] out, int outPos, int length) {
		procesar(Cipher.ENCRYPT_MODE, in, inPos, out, outPos, length);
	}

	public void decrypt(byte[] in, int inPos, byte[] out, int outPos, int length) {
		procesar(Cipher.DECRYPT_MODE, in, inPos, out, outPos, length);
	}

	private void procesar(int modo, byte[] in, int inPos, byte[] out, int outPos, int length) {
		try {
			Cipher cifrador = Cipher.getInstance("Blowfish/ECB/NoPadding");
			cifrador.init(modo, llave);
			cifrador.doFinal(in, inPos, length, out, outPos);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("BlowfishECB: " + e.getMessage(), e);
		}
	}
}
