/*
 * RSA helpers that build public keys from a decimal modulus and exponent, generate key pairs, and
 * encrypt strings too long for one RSA block. encryptByPublicKey cuts the input with splitByBytes
 * into pieces within the PKCS#1 v1.5 limit and encrypts each piece separately. It joins the cipher
 * blocks as uppercase hex from bytesToHex, so a receiver has to split the output into fixed-size
 * blocks and decrypt them one by one.
 */
package com.nordelia.app.util;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtils {

    /**
     * 字节数组转十六进制字符串（大写）
     * @return java.lang.String
     */
    public static String bytesToHex(byte[] bData) {
        // Writes two characters per byte, high nibble first. Nibbles 10 to 15 map to 'A' to 'F'
        // via + 55 and 0 to 9 map to '0' to '9' via + 48, so byte 0xAF gives "AF". Masking with
        // 0xF0 and 0x0F keeps negative bytes from sign-extending.
        char[] chars = new char[bData.length * 2];

        int iLoop = 0;
        int iVal = 0;
        int iCurPos = 0;
        for (iLoop = 0; iLoop < bData.length; iLoop++) {
            byte b = bData[iLoop];
            iVal = (char) (b & 0xF0) >> 4;
            iVal &= 0x0000000F;
            if (iVal > 9) {
                chars[iCurPos++] = (char) (iVal + 55);
            } else {
                chars[iCurPos++] = (char) (iVal + 48);
            }

            iVal = (char) (b & 0x0F);
            if (iVal > 9) {
                chars[iCurPos++] = (char) (iVal + 55);
            } else {
                chars[iCurPos++] = (char) (iVal + 48);
            }
        }
        return new String(chars);
    }

    /**
     * 用公钥分段加密，各段密文以十六进制拼接
     * @return java.lang.String
     */
    public static String encryptByPublicKey(String srcStr, RSAPublicKey key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher= Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, key);
        //PKCS1填充占用11字节
        int mod = key.getModulus().bitLength();
        // PKCS#1 v1.5 padding takes 11 bytes of each block, so a 1024-bit key allows 128 - 11 =
        // 117 plaintext bytes per chunk. Each chunk yields 128 cipher bytes, which is 256 hex
        // characters.
        int keyByte = mod / 8;
        int range = keyByte - 11;

        // Chunks are cut on character boundaries so that each chunk's encoded bytes stay within
        // the byte limit.
        String[] strArr = splitByBytes(srcStr,range);

        String dest = "";
        // An empty source produces no chunks and an empty result.
        for (int i=0;i<strArr.length;i++){
            String str = strArr[i];
            // Uses the same default-charset encoding as splitByBytes, so each chunk's byte count
            // matches what was measured there.
            byte[] bytes = str.getBytes();
            byte[] b = cipher.doFinal(bytes);
            dest = dest + bytesToHex(b);
        }

        return dest;
    }

    /**
     * 生成密钥对，公钥放在"public"，私钥放在"private"
     * @return java.util.HashMap
     */
    public static HashMap generateKeyPairs() throws NoSuchAlgorithmException {
        // Keys are stored as RSAPublicKey and RSAPrivateKey objects in a raw map, so callers must
        // cast them on retrieval.
        HashMap result = new HashMap();

        //生成rsa密钥对
        KeyPairGenerator kPairGen = KeyPairGenerator.getInstance("RSA");
        kPairGen.initialize(1024);
        KeyPair keyPair = kPairGen.generateKeyPair();

        //公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

        //私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        result.put("public", publicKey);
        result.put("private", privateKey);

        return result;
    }

    /**
     * 创建默认公钥
     * @return java.security.interfaces.RSAPublicKey
     */
    public static RSAPublicKey getDefaultPublicKey() throws NoSuchAlgorithmException {
        RSAUtils.generateKeyPairs();
        String publicStr="90468409798631043441137405981473960324901122434733330605424544220341538204983611733250745527903295033548750024498889090886522651277188589353197833183931169988705481926625175267591308057970563224861451801952086564066157665319841331333482102178164850327612630839991286673013329755607902999199073053422435229049";
        String privateStr="65537";
        // The second argument is used as the public exponent.
        RSAPublicKey publicKey=RSAUtils.createPublicKey(publicStr,privateStr);
        return publicKey;
    }

    /**
     * 由模数和指数创建公钥
     * @param strN 模数
     * @param strE 指数
     * @return java.security.interfaces.RSAPublicKey
     */
    public static RSAPublicKey createPublicKey(String strN,String strE){
        // Both strings are parsed as decimal integers. Any parse or key-spec failure is printed
        // and yields null instead of an exception.
        BigInteger bigIntegerN=null;
        BigInteger bigIntegerE=null;
        try {
            bigIntegerN =new BigInteger(strN);
            bigIntegerE =new BigInteger(strE);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntegerN,bigIntegerE);
            RSAPublicKey publicKey = (RSAPublicKey) kf.generatePublic(keySpec);
            return publicKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Walks the string one code point at a time so surrogate pairs are never split, measuring each
     * in the platform default charset (UTF-8 on Android). A chunk is closed before a code point
     * that would push it past maxBytes; with 117 and three-byte characters, 39 fit and the 40th
     * starts a new chunk. The i > start check lets a single oversized code point form its own
     * chunk instead of producing an empty one.
     */
    private static String[] splitByBytes(String str, int maxBytes) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int bytes = 0;
        int i = 0;
        while (i < str.length()) {
            int next = str.offsetByCodePoints(i, 1);
            int n = str.substring(i, next).getBytes().length;
            if (bytes + n > maxBytes && i > start) {
                parts.add(str.substring(start, i));
                start = i;
                bytes = 0;
            }
            bytes += n;
            i = next;
        }
        // Adds the final partial chunk; an empty string gives an empty array.
        if (start < str.length()) parts.add(str.substring(start));
        return parts.toArray(new String[0]);
    }
}
