/*
 * Reversibly scrambles a string in four steps. encodeString Base64-encodes it, bit-rotates every
 * byte by a random amount, writes the bytes as lowercase hex behind a one-character header
 * recording direction and amount, and Base64-encodes that again. decodeString reads the header and
 * undoes each step in reverse order. Both methods return null when any step throws.
 */
package com.nordelia.app.util;

import android.util.Base64;

import java.util.Random;

public class QtUtils {

    //编码操作
    public static String encodeString(String str){
        try {
            String encodeStr = new String(Base64.encode(str.getBytes(), Base64.NO_WRAP), "ISO-8859-1");
            Random random = new Random();
            // head is 7 (rotate left) or 8 (rotate right) and headNum is 0 to 7. The header
            // character code head * 10 + headNum therefore lies between 70 and 87 and splits back
            // with / 10 and % 10.
            int head = random.nextInt(2)+7;
            int headNum = random.nextInt(8);
            byte[] tempbytes = encodeStr.getBytes("ISO-8859-1");
            StringBuffer sb = new StringBuffer();
            if(head==7){
                for (int p = 0; p < tempbytes.length; p ++) {
                    // The Base64 bytes are ASCII and thus non-negative, so the right shift brings
                    // in no sign bits. For example, 0x41 rotated left by 3 becomes 0x0A, written
                    // "0a"; headNum 0 leaves a byte unchanged.
                    byte value = (byte) ((tempbytes[p] << headNum) | (tempbytes[p] >> (8 - headNum)));
                    String hex = String.format("%02x", value & 0xFF);
                    sb.append(hex);
                }
            }else{
                for (int p = 0; p < tempbytes.length; p ++) {
                    byte value = (byte) ((tempbytes[p] >> headNum) | (tempbytes[p] << (8 - headNum)));
                    String hex = String.format("%02x", value & 0xFF);
                    sb.append(hex);
                }
            }
            String newStr = String.valueOf((char)(head*10+headNum))+sb.toString();
            encodeStr = new String(Base64.encode(newStr.getBytes(), Base64.NO_WRAP), "ISO-8859-1");
            return encodeStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //解码操作，与编码做相反操作
    public static String decodeString(String str){
        try {
            String decodeStr = new String(Base64.decode(str, Base64.DEFAULT), "ISO-8859-1");
            int 判断首为加密偏移量 = (int)decodeStr.charAt(0);
            int head = 判断首为加密偏移量/10;
            int headNum = 判断首为加密偏移量%10;
            // Every original byte occupies two hex characters after the single header character.
            int length = (decodeStr.length()-1)/2;
            byte newByte[] = new byte[length];
            // Head 8 was a right rotation, so it is undone by rotating left. Otherwise rotating
            // right by headNum undoes the left rotation, e.g. 0x0A back to 0x41 for headNum 3.
            if(head==8){
                for (int p = 0; p < newByte.length; p++) {
                    int convertVal = Integer.parseInt(decodeStr.substring(2*p+1,2*p+3),16);
                    byte val = (byte) ((convertVal >>> (8 - headNum) | (convertVal << headNum)));
                    newByte[p] = val;
                }
            }else{
                for (int p = 0; p < newByte.length; p++) {
                    int convertVal = Integer.parseInt(decodeStr.substring(2*p+1,2*p+3),16);
                    byte val = (byte) ((convertVal << (8 - headNum) | (convertVal >>> headNum)));
                    newByte[p] = val;
                }
            }
            String correctStr = new String(newByte, "ISO-8859-1");
            correctStr = new String(Base64.decode(correctStr, Base64.DEFAULT), "ISO-8859-1");
            return correctStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
