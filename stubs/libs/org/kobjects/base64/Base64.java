/*
 * Stand-in for kobjects' Base64 (org.kobjects.base64.Base64), which no registry serves: decodes
 * Base64 text, skipping line breaks and other characters outside the alphabet.
 */
package org.kobjects.base64;

public class Base64 {

    public static byte[] decode(String s) {
        return java.util.Base64.getMimeDecoder().decode(s);
    }
}
