/*
 * Computes a hash in several steps. The message is padded to whole 64-byte blocks, and each block
 * is expanded into 68 plus 64 words. Then 64 compression rounds update eight working words, which
 * are folded back into the chaining value. encryptData UTF-8 encodes its input and returns the
 * 32-byte result as 64 lowercase hex digits.
 */
package com.galravel.examine.utils.SM3;

import java.nio.charset.StandardCharsets;

/**
 * SM3杂凑（GB/T 32905），用于网页签名
 */
public class SM3Utils {

    /**
     * Starting chaining value. hash clones it, so this shared array is never written and each call
     * starts fresh.
     */
    private static final int[] IV = {0x7380166f, 0x4914b2b9, 0x172442d7, 0xda8a0600,
            0xa96f30bc, 0x163138aa, 0xe38dee4d, 0xb0fb0e4e};

    /**
     * 返回字符串UTF-8编码的SM3摘要（64位十六进制小写）
     */
    public static String encryptData(String data) {
        // A null data throws NullPointerException here.
        byte[] hash = hash(data.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            // b & 0xff makes the byte unsigned, so -1 prints as ff rather than ffffffff.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static byte[] hash(byte[] msg) {
        long bitLen = (long) msg.length * 8;
        // Rounds msg.length + 9 (one 0x80 byte plus an 8-byte length) up to a multiple of 64. A
        // 3-byte message gives 64, a 55-byte message still gives 64, and a 56-byte message gives
        // 128.
        int padLen = ((msg.length + 9 + 63) / 64) * 64;
        byte[] buf = new byte[padLen];
        System.arraycopy(msg, 0, buf, 0, msg.length);
        buf[msg.length] = (byte) 0x80;
        // Writes the bit length big-endian into the last 8 bytes. Bytes between the 0x80 marker
        // and the length stay zero from array creation.
        for (int i = 0; i < 8; i++) {
            buf[padLen - 1 - i] = (byte) (bitLen >>> (8 * i));
        }
        int[] v = IV.clone();
        int[] w = new int[68];
        int[] w1 = new int[64];
        for (int off = 0; off < padLen; off += 64) {
            for (int j = 0; j < 16; j++) {
                int p = off + j * 4;
                // Reads four bytes as one big-endian int; & 0xff stops sign extension of negative
                // bytes.
                w[j] = ((buf[p] & 0xff) << 24) | ((buf[p + 1] & 0xff) << 16) | ((buf[p + 2] & 0xff) << 8) | (buf[p + 3] & 0xff);
            }
            for (int j = 16; j < 68; j++) {
                w[j] = p1(w[j - 16] ^ w[j - 9] ^ Integer.rotateLeft(w[j - 3], 15))
                        ^ Integer.rotateLeft(w[j - 13], 7) ^ w[j - 6];
            }
            for (int j = 0; j < 64; j++) {
                // w1 reads w[j + 4] up to w[67], which is why w holds 68 words.
                w1[j] = w[j] ^ w[j + 4];
            }
            int a = v[0], b = v[1], c = v[2], d = v[3], e = v[4], f = v[5], g = v[6], h = v[7];
            for (int j = 0; j < 64; j++) {
                // The round constant and the ff and gg functions switch between rounds 0 to 15 and
                // rounds 16 to 63.
                int t = j < 16 ? 0x79cc4519 : 0x7a879d8a;
                // Integer.rotateLeft uses only the low five bits of its distance, so j % 32 gives
                // the same result as j would.
                int ss1 = Integer.rotateLeft(Integer.rotateLeft(a, 12) + e + Integer.rotateLeft(t, j % 32), 7);
                int ss2 = ss1 ^ Integer.rotateLeft(a, 12);
                int ff = j < 16 ? (a ^ b ^ c) : ((a & b) | (a & c) | (b & c));
                int gg = j < 16 ? (e ^ f ^ g) : ((e & f) | (~e & g));
                // int overflow supplies the wrap-around modulo 2^32 these sums need.
                int tt1 = ff + d + ss2 + w1[j];
                int tt2 = gg + h + ss1 + w[j];
                d = c;
                c = Integer.rotateLeft(b, 9);
                b = a;
                a = tt1;
                h = g;
                g = Integer.rotateLeft(f, 19);
                f = e;
                e = p0(tt2);
            }
            // XORing the round output into v ends the block, and the next block starts from the
            // updated v.
            v[0] ^= a; v[1] ^= b; v[2] ^= c; v[3] ^= d;
            v[4] ^= e; v[5] ^= f; v[6] ^= g; v[7] ^= h;
        }
        byte[] out = new byte[32];
        for (int i = 0; i < 8; i++) {
            // Writes each of the eight words big-endian into the 32 output bytes.
            out[i * 4] = (byte) (v[i] >>> 24);
            out[i * 4 + 1] = (byte) (v[i] >>> 16);
            out[i * 4 + 2] = (byte) (v[i] >>> 8);
            out[i * 4 + 3] = (byte) v[i];
        }
        return out;
    }

    private static int p0(int x) {
        return x ^ Integer.rotateLeft(x, 9) ^ Integer.rotateLeft(x, 17);
    }

    private static int p1(int x) {
        return x ^ Integer.rotateLeft(x, 15) ^ Integer.rotateLeft(x, 23);
    }
}
