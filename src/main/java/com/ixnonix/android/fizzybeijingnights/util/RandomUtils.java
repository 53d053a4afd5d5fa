/*
 * Random helpers built on Math.random: an integer from 5 to 24 and an alphanumeric string that
 * always starts with a letter.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public class RandomUtils {
    /**********
     * 生成5到24之间的整数
     **********/
    public static int get5_24(){
        // random*20 lies in [0,20), so 5 plus it, truncated, is 5 to 24; for example 0.999 gives
        // 24.
        return (int)(5 + Math.random() * (25 - 5));
    }

    /**********
     * 生成随机字符串
     **********/
    public static String getRandomString(int length){ //length表示生成字符串的长度

        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb = new StringBuffer(); //最终随机字符串

        for (int i = 0; i < length; i++) {
            // The first character draws from letters only; length 0 yields an empty string.
            if (i == 0) {

                int number = (int) Math.round(Math.random() * 51);
                sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(number));

            } else {
                int number = (int) Math.round(Math.random() * 61);//随机获取字符的下标
                sb.append(base.charAt(number));
            }
        }
        return sb.toString();//返回随机字符串

    }

}
