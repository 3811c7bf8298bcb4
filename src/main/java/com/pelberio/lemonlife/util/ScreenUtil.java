package com.pelberio.lemonlife.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Dip与px等尺寸转换的工具类
 */
public class ScreenUtil {
	/**
	 * Shared by every method below. Each reader refreshes it just before use; both overloads of
	 * setDisplayMetrics fill it in place.
	 */
	static DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dip2px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds half up for non-negative input: 10dp at density
		// 2.75 gives 27.5 + 0.5, so 28.
		return (int) (dp * scale + 0.5f);
	}
	

	/**
	 * 根据手机的分辨率从 px 的单位 转成为 dp
	 * @param context
	 * @param px
	 * @return
	 */
	public static int px2dip(Context context, float px) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding the other way: 28px at density 2.75 gives 10.18 + 0.5, so 10.
		return (int) (px / scale + 0.5f);
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getWidth(Activity activity) {
		setDisplayMetrics(activity);
		return displayMetrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getHeight(Activity activity) {
		setDisplayMetrics(activity);
		return displayMetrics.heightPixels;
	}
	
	/**
	 * 获取屏幕宽度
	 * 
	 * @param application
	 * @return
	 */
	public static int getWidth(Application application) {
		WindowManager wm = (WindowManager) 
				new ContextWrapper(application).
				getSystemService(Context.WINDOW_SERVICE);
		// Reads the default display through the application context, so no Activity window is
		// needed.
		int width = wm.getDefaultDisplay().getWidth();
		
		return width;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param application
	 * @return
	 */
	public static int getHeight(Application application) {
		WindowManager wm = (WindowManager) 
				new ContextWrapper(application).
				getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		
		return height;
	}


	

	/**
	 * 将dp转换为与之相等的px
	 */
	public static int dp2px(Context context, float dpValue) {
		setDisplayMetrics(context);
		// Truncates with no +0.5, so 10dp at density 2.75 gives 27 here but 28 from dip2px.
		return (int) (displayMetrics.density * dpValue);
	}
	
	/**
	 * 将dp转换为与之相等的px
	 */
	public static int dp2px(Activity activity, float dpValue) {
		setDisplayMetrics(activity);
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, activity.getResources()
				.getDisplayMetrics());
	}
	
	/**
	 * 获取当前屏幕的密度（取整）
	 * @param context
	 * @return
	 */
	public static float getDensity(Context context) {
		setDisplayMetrics(context);
		// The int cast truncates, so density 2.75 returns 2.0.
		return (int) displayMetrics.density;
	}
	
	/**
	 * 返回屏幕宽度dp（逻辑像素）
	 */
	public static int getSW(Activity context) {
		setDisplayMetrics(context);
		// 1080px at density 3.0 gives 360, whatever the user's font scale.
		return px2dp(displayMetrics.widthPixels, displayMetrics.density);
	}

	/**
	 * 按当前的scaledDensity将px转换为dp
	 */
	public static int px2dp(float pxValue) {

		// Does not refresh the shared metrics; it uses whatever the most recent refreshing call
		// left there.
		final float fontScale = displayMetrics.scaledDensity; // 字体
		return (int) (pxValue / fontScale + 0.5f);
	}
	
	/**
	 * 按给定的缩放比例将px转换为dp
	 */
	public static int px2dp(float pxValue, float fontScale) {
		return (int) (pxValue / fontScale + 0.5f);
	}
	
	private static void setDisplayMetrics(Activity activity) {
		// Fills the shared instance in place from the Activity's window display.
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	}
	
	private static void setDisplayMetrics(Context context) {
		displayMetrics.setTo(context.getResources().getDisplayMetrics());
	}

}
