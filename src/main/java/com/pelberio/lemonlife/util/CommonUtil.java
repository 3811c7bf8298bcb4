/*
 * Validates ID card numbers, converts 15-digit ones to 18 digits with a weighted check digit, and
 * saves or finds a PNG avatar in a per-account folder. The folder path is rebuilt on each call
 * from USER_PHOTO_SAVE_PATH and the "account" value in App's preferences, so saving and lookup
 * target whichever account is stored at that moment.
 */
package com.pelberio.lemonlife.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.pelberio.lemonlife.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 有关一些信息和存储的工具类
 */
@SuppressLint("SdCardPath")
public class CommonUtil {
    public static final String USER_PHOTO_SAVE_PATH = "/sdcard/datangpu";//照片存放路径
    public static final String HEAD_PORTRAIT_NAME = "head.png";//头像文件名


    public static String from15to18(int century, String id15) {
        String prefix = century + "";
        // Only 10 to 99 pass: 19 gives "19"; 9 gives "9" and is rejected; -1 is two characters
        // long but fails the sign test.
        if (century < 0 || prefix.length() != 2) {
            throw new IllegalArgumentException("世纪数无效！应该是两位的正整数。");
        }
        // isIdCardNo runs first and rejects null, so length is never called on null; together the
        // two tests demand exactly 15 digits.
        if (!isIdCardNo(id15) || id15.length() != 15) {
            throw new IllegalArgumentException("旧的身份证号格式不正确！");
        }
        // 加权系数
        int[] w = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4,
                2, 1};
        int sum = 0;
        // With century 19 the result is digits 0-5, then "19", then the other nine digits, 17
        // characters in all; only the first 17 weights are used.
        String id18 = id15.substring(0, 6) + prefix + id15.substring(6);
        for (int i = 0; i < 17; i++) {
            sum += Integer.parseInt(id18.charAt(i) + "") * w[i];
        }
        String check = null;
        // Remainders 0, 1 and 2 map to 1, 0 and X; remainders 3 to 10 map to 12 minus the
        // remainder, so 5 gives 7 and 10 gives 2.
        switch (sum % 11) {
            case 0:
                check = "1";
                break;
            case 1:
                check = "0";
                break;
            case 2:
                check = "X";
                break;
            default:
                int checkDigit = 12 - sum % 11;
                check = checkDigit + "";
                break;
        }
        return id18 + check;
    }//15位换成18位身份证号码算法

    /**
     * 头像文件夹路径计算
     */
    private static String getHeadPortaitPath() {
        return USER_PHOTO_SAVE_PATH + "/"
                + App.getPreferences().getString("account", "") + "/";
    }

    /**
     * 获得头像存放路径
     */
    public static String getHeadPortrait() {
        // Returns null unless both the base folder and this account's head.png exist.
        String bitmapPath = null;
        File dirFile = new File(USER_PHOTO_SAVE_PATH);
        if (dirFile.exists()) {
            bitmapPath = getHeadPortraitAbsolutePath();
            dirFile = new File(bitmapPath);
            if (dirFile.exists())
                return bitmapPath;
            else
                bitmapPath = null;
        }

        return bitmapPath;
    }

    /**
     * 获取文件夹路径和文件名
     */
    private static String getHeadPortraitAbsolutePath() {
        return getHeadPortaitPath() + HEAD_PORTRAIT_NAME;
    }

    /**
     * Accepts only length 15 or 18 where every character parses as an integer, so a trailing X
     * fails.
     */
    public static boolean isIdCardNo(String idCard) {
        if (idCard == null) {
            return false;
        }
        int size = idCard.length();

        if (!(size == 15 || size == 18)) {
            return false;
        }
        // 位数合法，逐位检查是否为数字
        for (int i = 0; i < size; i++) {
            char aChar = idCard.charAt(i);
            try {
                Integer.parseInt(aChar + "");

            } catch (NumberFormatException exc) {
                return false;
            }
        }

        return true;
    }

    /**
     * 保存Bitmap头像
     *
     * @param bitmap 头像图片
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean saveHeadPortait(Bitmap bitmap) {
        boolean saved = false;

        String fileName = HEAD_PORTRAIT_NAME;
        File file = new File(getHeadPortaitPath(), fileName);
        // getHeadPortaitPath()返回的是路径，加上fileName后file代表文件
        String dirPath = getHeadPortaitPath();
        // 以账号为文件夹名
        File dirFile = new File(dirPath);
        // The mkdirs result is ignored; if the folder is still missing, FileOutputStream throws
        // FileNotFoundException, which is caught below, and false is returned.
        if (!dirFile.exists())
            dirFile.mkdirs();
        if (file.exists())
            file.delete();
        // 先删物理文件
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 70 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
            out.flush();
            out.close();
            saved = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        return saved;
    }
}
