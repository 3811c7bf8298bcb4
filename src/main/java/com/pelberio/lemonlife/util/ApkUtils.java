/*
 * Static helpers check whether a package is installed and open an app's market page. Instance
 * methods use the stored Context to read this app's own PackageInfo. Each lookup swallows its
 * exception, so a failure shows only as a zero, a null or no screen opening.
 */
package com.pelberio.lemonlife.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ApkUtils {

	/**
	 * Used only by the instance methods; the static methods take their own Context.
	 */
	private Context context;

	public ApkUtils(Context context) {
		this.context = context;
	}
	/**
	 * 检测包名为pkg的应用是否已安装
	 */
	public static boolean isAvilible(Context context, String pkg) {

		PackageManager pm = context.getPackageManager();
		// 获取系统中安装的所有软件信息
		List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
		// Names are copied out first and then searched with contains, a linear scan; a null or
		// unknown pkg yields false.
		List<String> pName = new ArrayList<String>();
		// 用于存储所有已安装程序的包名
		if (installedPackages != null) {
			for (int i = 0; i < installedPackages.size(); i++) {
				String pn = installedPackages.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(pkg);// 判断pName中是否有pkg
	}

	/**
	 * 应用市场跳转某app
	 *
	 * @param packageName 传入当前app包名
	 * @param marketPkg 指定应用市场包名
	 */
	public static void launchAppDetail(Context context, String packageName, String marketPkg) {
		try {
			// A null or empty packageName skips everything, so nothing opens and no error is
			// raised.
			if (!TextUtils.isEmpty(packageName)) {
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(marketPkg)) {
					// 不存在该应用市场，会跳不进任何应用商城
					intent.setPackage(marketPkg);
				}
				// NEW_TASK lets this start from a non-Activity Context, such as an application
				// context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			// If no app can handle the market URI, startActivity throws and the exception stops
			// here, so the caller gets no result.
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前版本码
	 */
	public int getAppVersionCode() {
		int versionCode = 0;
		// VersionCode为0.
		String packageName = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_CONFIGURATIONS);
			versionCode = info.versionCode;
		} catch (Exception e) {
			// 在正常情况下永远不会发生.
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 获取当前版本名
	 */
	public String getAppVersionName() {
		String versionName = null;
		String packageName = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_CONFIGURATIONS);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取当前app包信息
	 */
	public PackageInfo getPackageInfo() {
		String packageName = context.getPackageName();
		// Stays null when the lookup throws, because the exception is discarded; callers must
		// check for null.
		PackageInfo packageinfo = null;
		try {
			packageinfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_CONFIGURATIONS);
		} catch (Exception e) {
		}
		return packageinfo;
	}
}
