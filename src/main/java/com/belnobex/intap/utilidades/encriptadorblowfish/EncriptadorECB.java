package com.belnobex.intap.utilidades.encriptadorblowfish;

import com.belnobex.intap.app.CargarPropiedades;

/**
 * Encriptador de cadenas de texto con el algoritmo de Blowfish. 
 *
 */

public class EncriptadorECB {

	/**
	 * Llave con la cual se encriptan y desencriptan los datos.
	 */
  	private byte[] key = {0x00, 0x00, 0x00, 0x00, 0x00};
  
    /**
     * @param key Llave que se utilizara para encriptar
     */
  	public EncriptadorECB(String key) {
  		setKey(key);
  	}

  	/**
     * Constructor con la llave de app.llaveEncriptacion en app.properties.
     */
  	public EncriptadorECB() {
  		setKey(new CargarPropiedades().getPropiedad("app.llaveEncriptacion"));
  	}

  	/**
  	 * @param keyString Llave con la cual se encripta.
  	 */
  	public void setKey(String keyString) {
    	this.key = new byte[keyString.length()];
    	for(int i = 0; i < keyString.length(); i++) {
    		this.key[i] = (byte)keyString.charAt(i);
    	}
  	}
  
  	/**
  	 * @param original String a encriptar.
  	 * @return String encriptada.
  	 */
  	public String encriptar(String original) {
  		//rellenar con espacios hasta que sus bytes sean un multiplo de 8
  		while (((double)original.getBytes().length / 8) != original.getBytes().length / 8 ) {
  			original = original+" ";
  		}
  		byte resultbytes[] = new byte[original.getBytes().length];
  		BlowfishECB encriptador = new BlowfishECB(this.key, 0, this.key.length);
  		encriptador.encrypt(original.getBytes(), 0, resultbytes, 0,resultbytes.length);
  		
  		String resultado = BinConverter.bytesToHexStr(resultbytes);      
      
  		return resultado;
  	}
  	/**
  	 * @param encriptado String encriptado a desencriptar.
  	 * @return String original.
  	 */
  	public String desencriptar(String encriptado) {
  		byte resultbytes[] = new byte[encriptado.length() / 2];
  		BlowfishECB encriptador = new BlowfishECB(this.key, 0, this.key.length);
  		BinConverter.hexStrToBytes(encriptado, resultbytes, 0, 0, encriptado.length() / 2);	
  		encriptador.decrypt(resultbytes, 0, resultbytes, 0, resultbytes.length);
  		String resultado = (new String(resultbytes)).trim();
  		return resultado;
  	}
}
