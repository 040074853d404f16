/*
 * Produces the lowercase hex MD5 digest of the first string in an array. Any exception, including
 * an empty array, is printed, and "" is returned.
 */
package com.belnobex.intap.utilidades.generales;

import java.security.MessageDigest;

/**
 * <p>Title: Encryption.java</p>
 *
 * <p>Description: Generates the hex-encoded MD5 digest of a string.
 * </p>
 *
 */


 public class Encryption {

    public String setEncryption(String[] args) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across machines.
            byte[] dg = md.digest(args[0].getBytes());
            result = hexEncoder(dg);
        } catch (Exception e) {
            System.out.println(e);
        }
        return result;
    }

    private String hexEncoder(byte[] b) {
        String s = "";
        for (int i = 0; i < b.length; i++) {
            int j = b[i];
            // Maps signed bytes to 0..255, so -1 becomes 255, which is printed as "ff", and 10
            // becomes "0a"; 16 digest bytes give 32 characters.
            j = j < 0 ? 256+j : j;
            s += (j < 16 ? "0" : "") + Integer.toHexString(j);
        }
        return (s);
    }
}
