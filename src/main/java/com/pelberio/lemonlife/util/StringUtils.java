/*
 * Static string helpers for emptiness and equality tests, hex and byte conversion, splitting on
 * fixed delimiters, joining, date and number formatting, age and month counts from a birth date,
 * and pattern checks for ID cards and phone numbers. The methods share no state, and each date
 * formatter is built inside its call from the two pattern constants, so no formatter instance is
 * reused between calls. Callers choose between two emptiness families: IsEmpty and IsNotEmpty also
 * treat the literal text "null" as empty, while isEmpty and isNotEmpty test only for null and
 * length zero. Several parsing helpers swallow their exceptions and signal failure with null, -1
 * or the unchanged input.
 */
package com.pelberio.lemonlife.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用以处理字符相关的业务
 */
public class StringUtils {
	/**
	 * 时间日期字符的格式
	 */
	private final static String DATE_FOTMAT = "yyyy-MM-dd";
	private final static String DATE_TIME_FOTMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * str是否为空串、null或"null"
	 * 
	 * @param str
	 * @return
	 */
	public static boolean IsEmpty(String str) {
		// Null and "" take the else branch; any other text counts as empty only when it is exactly
		// "null", so "NULL" or " null" count as non-empty.
		if (!TextUtils.isEmpty(str)) {
			return ("null".equals(str)) ? true : false;
		} else {
			return true;
		}
	}

	/**
	 * str是否非空（非空串、非null且不为"null"）
	 * 
	 * @param str
	 * @return
	 */
	public static boolean IsNotEmpty(String str){
		return !IsEmpty(str);
	}
	/**
	 * 将Byte转成十六进制的字符串
	 * 
	 * @param b
	 * @return
	 */
	public static String byteArr2HexStr(byte[] b) {
		int iLen = b.length;
		int iNum = 0;
		// Each byte becomes two hex digits, so the buffer is sized to the final length.
		StringBuffer sb = new StringBuffer(iLen * 2);

		for (int i = 0; i < iLen; i++) {
			iNum = b[i];
			// Bytes are signed, so values -128 to -1 are lifted to 128 to 255 here; -1 becomes
			// 255.
			while (iNum < 0) {
				iNum += 256;
			}
			// Values below 16 get a leading zero so every byte gives two digits: 10 gives "0a" and
			// -1 gives "ff".
			if (iNum < 16)
				sb.append("0");
			sb.append(Integer.toString(iNum, 16));
		}
		return sb.toString();
	}

	/**
	 * 比较宝宝出生时间
	 * 
	 * @param date
	 * @return
	 */
	public static boolean compareBabyBirth(String date) {
		Calendar tempFirstDate = Calendar.getInstance();
		Calendar tempSecondDate = Calendar.getInstance();

		// Expects year-month-day separated by '-'; a missing or non-numeric part throws rather
		// than returning false.
		String[] strDate = date.split("-");
		// Only the date fields are replaced, so this calendar keeps the current time of day, and
		// today's date differs from now by about zero milliseconds.
		tempSecondDate.set(Integer.parseInt(strDate[0]),
				Integer.parseInt(strDate[1]) - 1,
				Integer.parseInt(strDate[2]));

		long diffMillis = tempFirstDate.getTimeInMillis()
				- tempSecondDate.getTimeInMillis();
		// Integer division truncates toward zero: today gives 0 and returns true, while tomorrow
		// differs by slightly more than minus one day, gives -1 and returns false.
		long days = diffMillis / (3600 * 1000 * 24);
		if (days >= 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 将数组连接成字符串，并以separator分割
	 * 
	 * @param list
	 * @return 字符串
	 */
	public static String componentsJoinedByString(List<String> list,
										   String separator) {

		String str = "";
		// An empty list returns "" without using the separator; ["a","b","c"] with "," gives
		// "a,b,c".
		if (list.size() == 0) {
			return str;
		}

		str = list.get(0);

		for (int i = 1; i < list.size(); i++) {

			str += separator + list.get(i);

		}

		return str;
	}

	/**
	 * 将指定的字符串中的分隔符 ‘_’去除，并返回一个字符串数组
	 * 
	 * @param rawStr
	 * @return
	 */
	public static String[] convertStrToArray(String rawStr) {

		// Null and "" return null rather than an empty array.
		if (rawStr == null || rawStr.isEmpty()) {
			return null;
		}

		// StringTokenizer skips empty tokens, so "a__b" yields two elements and "___" yields an
		// empty array.
		StringTokenizer tokenizer = new StringTokenizer(rawStr, "_");
		// countTokens is read before iterating, which sizes the array to exactly the tokens the
		// loop returns.
		String[] strArray = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			strArray[i] = tokenizer.nextToken();
			i++;
		}

		return strArray;
	}

	/**
	 * 将指定的字符串中的分隔符 ‘-’去除，并返回一个字符串数组
	 *
	 * @param rawStr
	 * @return
	 */
	public static String[] convertStrToArrayByHyphen(String rawStr) {

		if (rawStr == null || rawStr.isEmpty()) {
			return null;
		}

		// Same scheme with '-': "a-b-c" gives three parts; TimePickerUtils relies on this to split
		// a formatted date into year, month and day.
		StringTokenizer tokenizer = new StringTokenizer(rawStr, "-");
		String[] strArray = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			strArray[i] = tokenizer.nextToken();
			i++;
		}

		return strArray;
	}

	/**
	 * 将指定的字符串中的分隔符 ‘,’去除，并返回一个字符串数组
	 * 
	 * @param rawStr
	 * @return
	 */
	public static String[] convertStrToArrayByComma(String rawStr) {

		if (rawStr == null || rawStr.isEmpty()) {
			return null;
		}

		StringTokenizer tokenizer = new StringTokenizer(rawStr, ",");
		String[] strArray = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			strArray[i] = tokenizer.nextToken();
			i++;
		}

		return strArray;
	}

	/**
	 * 将指定的字符串中的分隔符 ‘,’和空格去除，并返回一个字符串数组
	 * 
	 * @param rawStr
	 * @return
	 */
	public static String[] convertStrToArrayByCommaOrSpace(String rawStr) {

		if (rawStr == null || rawStr.isEmpty()) {
			return null;
		}

		// Every character of the delimiter string splits, so commas and spaces both separate and
		// runs such as ", " collapse: "a, b c" gives three elements.
		StringTokenizer tokenizer = new StringTokenizer(rawStr, ", ");
		String[] strArray = new String[tokenizer.countTokens()];
		int i = 0;
		while (tokenizer.hasMoreTokens()) {
			strArray[i] = tokenizer.nextToken();
			i++;
		}

		return strArray;
	}

	/**
	 * 格式化日期
	 * 
	 * @param date
	 * @return
	 */
	public static String dateFormat(Date date) {
		try {
			// A new formatter per call because SimpleDateFormat keeps mutable state; any exception
			// is printed and null is returned.
			return new SimpleDateFormat(DATE_FOTMAT, Locale.CHINA).format(date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 格式化日期时间
	 * 
	 * @param date
	 * @return
	 */
	public static String dateTimeFormat(Date date) {
		try {
			return new SimpleDateFormat(DATE_TIME_FOTMAT, Locale.CHINA)
					.format(date);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 将Double转化成带小数点位数的字符串
	 * 
	 * @param value
	 * @param formatStr
	 *            #.00
	 * @return
	 */
	public static String doubleFormat(double value, String formatStr) {
		// With "#.00" two decimals are always printed and a zero integer part is dropped: 3.5
		// gives "3.50" and 0.5 gives ".50".
		DecimalFormat format = new DecimalFormat(formatStr);
		return format.format(value);
	}

	/**
	 * 将Double转化成带小数点位数的字符串，解析失败时返回原字符串
	 * 
	 * @param doubleValue
	 * @param minFractionDigits
	 *            最小小数位
	 * @param maxFractionDigits
	 *            最大小数位
	 * @return
	 */
	public static String doubleFormat(String doubleValue, int minFractionDigits,
			int maxFractionDigits) {
		double value = 0;
		String string = doubleValue;
		try {
			// A null or unparsable input throws here, and the last line then returns the input
			// unchanged.
			value = Double.parseDouble(doubleValue);
			// The no-argument DecimalFormat follows the default locale, so grouping separators may
			// appear: with min 0 and max 2, "1234.567" may give "1,234.57".
			DecimalFormat format = new DecimalFormat();
			format.setMinimumFractionDigits(minFractionDigits);
			format.setMaximumFractionDigits(maxFractionDigits);
			string = format.format(value);
			return string;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * 将Double转化成带小数点位数的字符串，解析失败时返回原字符串
	 * 
	 * @param doubleValue
	 * @param formatStr
	 *            格式，如#.00
	 * @return
	 */
	public static String doubleFormat(String doubleValue, String formatStr) {
		double value = 0;
		String string = doubleValue;
		try {
			// On any failure string still holds the original input, which is what gets returned.
			value = Double.parseDouble(doubleValue);
			DecimalFormat format = new DecimalFormat(formatStr);
			string = format.format(value);
			return string;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return string;
	}

	/**
	 * 根据日期获取年龄
	 * 
	 * @param strDate
	 * @return
	 */
	public static int getAgeByBirth(String strDate) {
		try {
			// Only yyyy-MM-dd text is accepted; anything unparsable returns -1, which callers must
			// tell apart from a real age of 0.
			Date birthDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
					.parse(strDate);
			return getAgeByBirth(birthDay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 根据日期获取年龄
	 * 
	 * @param birthDay
	 * @return
	 */
	public static int getAgeByBirth(Date birthDay) {
		Calendar cal = Calendar.getInstance();
		int yearNow = cal.get(Calendar.YEAR);
		// Month and day are packed as month*100+day so a single integer comparison orders them,
		// since a day never reaches 100: the 5th of March (month 2) gives 205.
		int dayNow = cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
		cal.setTime(birthDay);
		int yearBirth = cal.get(Calendar.YEAR);
		// A birthday not yet reached this year counts one year less: born in December and asked
		// in the next January gives 0.
		return yearNow - yearBirth - (cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH) > dayNow ? 1 : 0);
	}

	/**
	 * 根据日期获取宝宝已出生的月数
	 * 
	 * @param date
	 * @return
	 */
	public static int getBabyMonth(String date) {
		Calendar tempFirstDate = Calendar.getInstance();
		Calendar tempSecondDate = Calendar.getInstance();

		// Expects year-month-day text separated by '-'; a short or non-numeric string throws.
		String[] strDate = date.split("-");
		int year = Integer.parseInt(strDate[0]);
		int month = Integer.parseInt(strDate[1]);
		int day = Integer.parseInt(strDate[2]);
		// Calendar的月份从0开始
		tempSecondDate.set(year, month - 1, day);

		// Whole calendar months between the two year-month pairs, ignoring days: born in month 3
		// of one year and asked in month 5 of the next gives 12 + 2 = 14.
		int months = (tempFirstDate.get(Calendar.YEAR) - year) * 12
				+ (tempFirstDate.get(Calendar.MONTH) + 1 - month);
		// One month is taken off while this month's birth day has not yet come: born on the 20th
		// and asked on the 10th, 14 becomes 13. A future date yields a negative count.
		if (tempSecondDate.get(Calendar.DAY_OF_MONTH) > tempFirstDate.get(Calendar.DAY_OF_MONTH))
			months -= 1;

		return months;
	}

	/**
	 * 将十六进制字符转成byte数组
	 * 
	 * @param string
	 * @return
	 */
	public static byte[] hexStr2ByteArr(String string) {
		// Reads the text's bytes in the platform charset and takes them in pairs, so the input
		// must be an even number of hex digits: "0aff" gives {10, -1}.
		byte[] chars = string.getBytes();
		int iLen = chars.length;
		byte[] bytes = new byte[iLen / 2];

		for (int i = 0; i < iLen; i += 2) {
			String pair = new String(chars, i, 2);
			bytes[i / 2] = (byte) Integer.parseInt(pair, 16);
		}
		return bytes;
	}

	/**
	 * 字符串是否为空串或null
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isEmpty(String string) {
		return !isNotEmpty(string);
	}

	/**
	 * 判断两个字符对象是否相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean isEquals(String str1, String str2) {
		// Two nulls are equal; exactly one null is unequal.
		if ((str1 != null) && (str2 != null)) {
			return str1.equals(str2);
		} else if ((str1 == null) && (str2 == null)) {
			return true;
		}
		return false;
	}

	/**
	 * 身份证正则表达式
	 */
	public final static String REG_IDCARD = "(^\\d{15}$)|(^\\d{17}[0-9Xx]$)";

	/**
	 * 判断字符串是否为身份证号
	 * 
	 * @param IDCard
	 * @return
	 */
	public static boolean isIdCard(String IDCard) {
		if (IDCard == null) {
			return false;
		}
		// Only length and characters are checked: 15 digits, or 17 digits followed by a digit or
		// X/x; no checksum or embedded date is verified.
		return IDCard.matches(REG_IDCARD);
	}

	/**
	 * 判断手机号格式是否正确
	 * 
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		// Eleven digits beginning 13, 14, 15, 17 or 18, where after 15 the class [^4,\D] admits
		// any digit except 4. This is broader than REG_SJHM used by isPhoneNum, which allows only
		// 13, 15 and 18 prefixes.
		String str = "^((17[0-9])|(14[0-9])|(13[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		return Pattern.matches(str, mobile);
	}

	/**
	 * 字符串是否为非空并且非空串
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isNotEmpty(String string) {
		return (string != null) && (string.length() > 0);
	}

	/**
	 * 判断两个字符对象是否不相等
	 * 
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean isNotEquals(String str1, String str2) {
		return !isEquals(str1, str2);
	}

	/**
	 * 移动电话正则表达式
	 */
	public final static String REG_SJHM = "^[1][358][0-9]{9}$";

	/**
	 * 电话正则表达式
	 */
	public final static String REG_DHHM = "^(((\\d{2,3}))|(\\d{3}-))?((0\\d{2,3})|0\\d{2,3}-)?[1-9]\\d{6,7}(-\\d{1,4})?$";

	/**
	 * 判断字符串是否为移动电话号码
	 *
	 * @param phoneNum
	 *            字符串
	 * @return 是否为手机号码格式
	 */
	public static boolean isPhoneNum(String phoneNum) {
		if (phoneNum == null) {
			return false;
		}
		// Eleven digits: a 1, then 3, 5 or 8, then nine more digits.
		return phoneNum.matches(REG_SJHM);
	}

	/**
	 * 将字符串转成byte数组
	 * 
	 * @param string
	 * @return
	 */
	public static byte[] strToByteArray(String string) {
		if (string == null) {
			return null;
		}
		// Encodes with the platform default charset.
		return string.getBytes();
	}

	/**
	 * 将字符串转为Date对象
	 * 
	 * @param date
	 * @return
	 */
	public static java.util.Date toDate(String date) {
		java.util.Date res = null;
		try {
			String format = DATE_FOTMAT;
			// Length alone picks the pattern: exactly ten characters is read as yyyy-MM-dd,
			// anything else as yyyy-MM-dd HH:mm:ss. A null date or a parse failure is swallowed
			// silently and null is returned.
			if (date.length() != 10) {
				format = DATE_TIME_FOTMAT;
			}
			res = (new SimpleDateFormat(format, Locale.CHINA)).parse(date);
		} catch (Exception e) {
		}
		return res;
	}

	/**
	 * 将字符串转成小写
	 * 
	 * @param string
	 * @return
	 */
	public static String toLowerCase(String string) {
		if (string == null) {
			return null;
		}
		// Uses the device's default locale, so the result for some letters can vary with that
		// locale.
		return string.toLowerCase(Locale.getDefault());
	}

	/**
	 * 将字符串转成大写
	 * 
	 * @param string
	 * @return
	 */
	public static String toUpperCase(String string) {
		if (string == null) {
			return null;
		}
		return string.toUpperCase(Locale.getDefault());
	}

	/**
	 * 将含year、month、date字段的JSON时间对象转换为 年-月-日 格式，解析失败时返回原字符串
	 * @param time
	 * @return
	 */
	public static String DateChange(String time){

		String changTime = "";
		// Null or empty input skips parsing and returns "".
		if(TextUtils.isEmpty(time)){

		}else{
			try {
				JSONObject timeObj = new JSONObject(time);
				// Fields follow the java.util.Date layout of years since 1900 and 0-based months:
				// year 120, month 0, date 5 gives "2020-1-5", with no zero padding. A missing year
				// makes optString give "" and throws NumberFormatException, while a missing month
				// or date silently becomes 0.
				int year = Integer.valueOf(timeObj.optString("year")) + 1900;
				int month = Integer.valueOf(timeObj.optInt("month")) + 1;
				int date = Integer.valueOf(timeObj.optInt("date"));
				changTime = year + "-" + month + "-" + date;
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				// On malformed JSON or a non-numeric year the raw input is returned unchanged.
				changTime = time;
			}
		}

		return changTime;
	}
}
