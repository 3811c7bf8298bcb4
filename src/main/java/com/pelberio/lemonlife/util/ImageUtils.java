/*
 * Image helpers: a blocking download that decodes a URL into a Bitmap, and a box blur into a new
 * ARGB_8888 bitmap. The blur averages each pixel with up to 10 neighbours on each side, first
 * along rows and then along columns. blur works on a flat pixel array, and its step and line
 * arguments tell it how to walk that array.
 */
package com.pelberio.lemonlife.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 图片工具
 */
public class ImageUtils {

    //模糊半径（像素）
    private static final int BLUR_RADIUS = 10;

    /**
     * 从网络地址下载图片，会阻塞，需在子线程调用；失败返回null
     */
    public static Bitmap getBitmapFromUrl(String urlpath) {
        Bitmap bitmap = null;
        // The stream is closed on both paths. decodeStream yields null for data it cannot decode,
        // and a malformed URL raises an IOException, so null covers bad data, bad URLs and read
        // errors alike.
        try (InputStream in = new URL(urlpath).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 模糊图片（横向、纵向各做一次均值模糊），返回新的图片
     */
    public static Bitmap rsBlur(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Holds the pixels row after row, at index y * width + x.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Horizontal pass: height lines of width pixels each, with pixels 1 apart and lines width
        // apart.
        pixels = blur(pixels, width, height, 1, width);
        // Vertical pass over the first pass's output: width columns of height pixels each, with
        // pixels width apart and columns 1 apart.
        pixels = blur(pixels, height, width, width, 1);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 沿一个方向做均值模糊。每条线有length个像素，相邻像素下标相差step，共lines条线，相邻线起点相差lineStep。
     */
    private static int[] blur(int[] src, int length, int lines, int step, int lineStep) {
        // A fresh output array, so each average reads only this pass's unblurred input.
        int[] out = new int[src.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the line ends: with length 100, i = 3 covers k = 0..13
                // (14 pixels), while i = 50 covers 40..60 (21 pixels).
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(length - 1, i + BLUR_RADIUS); k++) {
                    int color = src[start + k * step];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would make opaque
                    // pixels negative.
                    a += color >>> 24;
                    r += (color >> 16) & 0xff;
                    g += (color >> 8) & 0xff;
                    b += color & 0xff;
                    count++;
                }
                // Integer division rounds each channel's average down.
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return out;
    }
}
