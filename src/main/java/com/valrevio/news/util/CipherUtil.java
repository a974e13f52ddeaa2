/*
 * Encrypts text with a cipher that CipherCreator builds from two AppConstants values and a newly
 * allocated 16-byte array.
 */
package com.valrevio.news.util;

import lib.crypto.cipher.CipherCreator;

public abstract class CipherUtil {
    // Uses a zero IV with the key and salt from AppConstants.
    public static String encrypt(String plainText) {
        byte[] iv = new byte[16];
        return CipherCreator.create(AppConstants.ACCESSOR.getRssVersion(), AppConstants.ACCESSOR.getKeyName(), iv).encrypt(plainText);
    }
}
