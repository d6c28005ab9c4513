/*
 * Static helpers that turn raw strings, numbers and dates into display text and check input for an
 * Android client. They cover blank checks, masking of phone, card and nickname text, regex
 * validation, number parsing with fallbacks, money formatting with thousands separators and 万
 * units, date parsing with relative-time text, and full-width/half-width conversion. Many helpers
 * build on each other: parseCommonNo does the masking for the card and phone helpers,
 * formalMoneyToNum feeds parseWan and formatMoneyToWan, and toDateTime plus transformTime feed
 * friendlyTime. The only shared state is two per-thread date formats and one compiled email
 * pattern, so no call order is needed.
 */
package com.teldaria.ddes.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.droidlover.xdroidmvp.log.XLog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtils {
    /**
     * Counts null, "" and text made only of space, tab, carriage return or line feed (ASCII 32, 9,
     * 13, 10) as empty; any other character, including a full-width space, makes it non-empty.
     */
    public static boolean isEmpty(CharSequence sequence) {
        if(sequence != null && !"".equals(sequence)) {
            for(int index = 0; index < sequence.length(); ++index) {
                char ch = sequence.charAt(index);
                if(ch != 32 && ch != 9 && ch != 13 && ch != 10) {
                    return false;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * 按照6位保留小数
     * @return
     */
    public static String sixNumber(double number){
        // The integer part has no grouping and at least one digit, and exactly six decimals are
        // always printed, so 0.1 gives "0.100000".
        DecimalFormat df = new DecimalFormat("######0.000000");
        // The added 0.0000005 is half a unit of the sixth decimal place, and the sum is then cut
        // down to six places, so halves round up.
        number += 0.0000005;
        // With FLOOR after the half-unit shift, 1.0000004 prints 1.000000 while 1.0000006 becomes
        // 1.000001.
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(number);
    }

    public static String companyNameProcess(String companyName) {
        if (companyName == null || companyName.isEmpty()) {
            return companyName;
        }
        // Full-width parentheses become ASCII ones first so the check below accepts either form.
        companyName = companyName.replaceAll("（", "(").replaceAll("）", ")");
        // The upper bound equals the string's own length, so the match succeeds for a name of any
        // length made only of CJK ideographs and parentheses; one Latin letter or digit makes the
        // method return "".
        boolean isChinese = Pattern.matches("[\u4E00-\u9FA5()]{1," + companyName.length() + "}$", companyName);
        if (isChinese) {
            return companyName;
        }
        return "";
    }

    public static boolean isChinese(String str, int length) {
        if (isEmpty(str)) return false;
        // Matches only when the whole string is 1 to length ideographs, so a 5-character name
        // fails with length 4.
        return Pattern.matches("[\u4E00-\u9FA5]{1," + length + "}$", str);
    }

    public static boolean isChinese(String str) {
        if (isEmpty(str)) return false;
        return Pattern.matches("[\u4E00-\u9FA5]{1," + str.length() + "}$", str);
    }


    /**
     * Checks the length only; the characters are not looked at.
     */
    public static boolean isLengthEq11(CharSequence str) {
        if (str == null) {
            return false;
        }
        return str.length() == 11;
    }

    public static boolean isEmpty(Collection<?> collection) {
        if (collection == null) return true;
        if (collection.isEmpty()) return true;

        return false;

    }

    /**
     * 将最后两位替换成00，如610100变成610000
     * @param cityCode
     * @return
     */
    public static String getCityCode(String cityCode){
        // The input must be non-null and at least two characters long, or substring throws.
        return cityCode.substring(0, cityCode.length() - 2) + "00";
    }

    /**
     * 空字符串转成“-”，不为空字符串变成本身
     *
     * @param emptyString
     * @return
     */
    public static String parseEmpty2Connector(String emptyString) {
        if (isEmpty(emptyString))
            return "-";
        return emptyString;
    }

    /**
     * 为空或等于0为“-”,整万时显示XXX万元,否则为“0”
     *
     * @param money
     * @return
     */
    public static String parseWan(String money) {
        // "0" is checked as text, so "0.0" or "00" go on to the numeric branch.
        if (isEmpty(money) || money.equals("0"))
            return "-";
        double formalMoneyToNum = formalMoneyToNum(money);
        // Only whole multiples of ten thousand are shown in 万 units: "50000" gives "5万元", while
        // "12345" or "5000" return the string "0".
        if (formalMoneyToNum >= 10000 && formalMoneyToNum % 10000 == 0) {
            int a = (int) (formalMoneyToNum / 10000);
            return a + "万元";
        } else
            return 0 + "";
    }

    /**
     * 为空或等于0为“-”,否则显示XXX次
     *
     * @param number
     * @return
     */
    public static String parseTimes(String number) {
        if (isEmpty(number) || number.equals("0"))
            return "-";
        return number + "次";
    }

    /**
     * 为空或等于0为“-”,否则显示XXX天
     *
     * @param number
     * @return
     */
    public static String parseDays(String number) {
        if (isEmpty(number) || number.equals("0"))
            return "-";
        return number + "天";
    }

    /**
     * 卡号保留前6位和后4位，中间处理成“*”；长度不超过10位时返回“-”
     *
     * @param cardNo
     * @return
     */
    public static String paeseCardNo(String cardNo) {
        // cardNo must not be null, since length() runs before any blank check.
        if (cardNo.length() <= 10) {
            return "-";
        }
        // A 16-digit number keeps its first six and last four digits, so six asterisks replace the
        // middle; "0" returns "-" through parseCommonNo.
        return parseCommonNo(cardNo, 6, 4, "-", "*");
    }

    /**
     * 昵称打码，如 你好啊真有钱 处理成 你好****有钱
     * @param nickname
     * @return
     */
    public static String parseAsteriskNickname(String nickname) {
        String name = "";
        // Empty or null input returns "".
        if (isEmpty(nickname)) {
            return name;
        }
        // Exactly four asterisks are inserted whatever the length, so the output does not reveal
        // how many characters were hidden.
        int length = nickname.length();
        if (length == 1) {  //你****
            name = nickname + "****";
        }
        if (length == 2) { //你****君
            name = nickname.substring(0, 1) + "****" + nickname.substring(1, 2);
        }
        if (length == 3) { //你好****君
            name = nickname.substring(0, 2) + "****" + nickname.substring(2, 3);
        }
        // For four or more characters only the first two and last two stay; a 4-character name
        // keeps all its characters, with the asterisks between them.
        if (length >= 4) { //你好****有钱
            name = nickname.substring(0, 2) + "****" + nickname.substring(length - 2, length);
        }
        return name;
    }

    /**
     * 将手机号处理成138****2222
     *
     * @param phoneNumber
     * @return
     */
    public static String parseAsteriskPhone(String phoneNumber) {
        if (isEmpty(phoneNumber)) {
            return "";
        }
        // An 11-digit number keeps 3 and 4 digits, so four asterisks cover the middle; here "0"
        // becomes "*" because emptyTip is "*".
        return parseCommonNo(phoneNumber, 3, 4, "*", "*");
    }

    /**
     * 规则：文件名保留前start位和后end位，中间用...代替，再加上后缀名（若fake.jpg, 解析结果f...e.jpg）
     *
     * @param imageName fake.jpg
     * @return
     */
    public static String imageName(String imageName, int start, int end) {
        if (StringUtils.isEmpty(imageName)) {
            return "";
        }
        // The name ends where the suffix starts, at the last dot, so "a.b.jpg" gives name "a.b"
        // and suffix ".jpg". The input must contain a dot, otherwise substring(0, -1) throws.
        String name = imageName.substring(0, imageName.lastIndexOf("."));
        String suffix = imageName.substring(imageName.lastIndexOf("."));
        int nameLength = name.length();
        // Both limits are clamped to the name without the suffix: "ab.png" with start 2 and end 2
        // exceeds the 2-character name, so start becomes 0 and the result is "...ab.png".
        if (end > nameLength) {
            end = nameLength;
        }
        if (start + end > nameLength) {
            start = 0;
            end = nameLength;
        }
        return name.substring(0, start) + "..." + name.substring(nameLength - end, nameLength) + suffix;
    }

    /**
     * 若为空字符串，返回“无”
     *
     * @param string
     * @return
     */
    public static String formatEmpty(String string) {
        // Uses this class's whitespace-aware isEmpty, so "  " also becomes "无".
        if (isEmpty(string)) {
            return "无";
        }
        return string;
    }

    /**
     * 将银行卡，电话号码处理成1234****5678
     *
     * @param noID       例如 卡号 电话号码
     * @param start      开头保留显示的位数
     * @param end        结尾保留显示的位数
     * @param emptyTip   字符串为空时返回提示
     * @param replaceTip 替换内容
     * @return
     */
    public static String parseCommonNo(String noID, int start, int end, String emptyTip, String replaceTip) {
        // Blank input and the literal "0" both return emptyTip untouched.
        if (isEmpty(noID) || noID.equals("0")) {
            return emptyTip;
        }
        // A negative start would make substring throw, so it is raised to 0.
        if (start < 0) {
            start = 0;
        }
        int idlength = noID.length();
        if (end > idlength) {
            end = idlength;
        }
        // When the kept parts would overlap, nothing is masked: start 0 and end equal to the
        // length return the whole string with no asterisks.
        if (start + end > idlength) {
            start = 0;
            end = idlength;
        }
        String startStr = noID.substring(0, start);
        String endStr = noID.substring(idlength - end, idlength);

        //截取字符串中间几位
        String result = noID.substring(start, idlength - end);
        // One replaceTip is appended per hidden character, so the output length matches the input
        // only when replaceTip is a single character.
        StringBuffer sb = new StringBuffer();
        char[] chs = result.toCharArray();
        for (int i = 0; i < chs.length; i++) {
            sb.append(replaceTip);
        }
        return startStr + sb.toString() + endStr;
    }

    /**
     * 是否有任一字符串为null、空字符或只含空白字符
     *
     * @param str
     * @return 有任一为空，返回true；全部有实际字符，返回false
     */
    public static boolean isEmpty(CharSequence... str) {
        // Each argument goes through the single-value isEmpty; no arguments at all returns false.
        for (CharSequence s : str) {
            if (isEmpty(s)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNotEmpty(String noID) {
        // The literal text "null" in any case counts as empty, but whitespace is not trimmed, so "
        // " returns true.
        if (noID != null && noID.length() > 0 && !noID.equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是不是一个合法的电子邮件地址
     *
     * @param email
     * @return
     */
    public static boolean isEmail(CharSequence email) {
        if (isEmpty(email))
            return false;
        // matches() requires the whole string to fit the pattern in the emailer field.
        return emailer.matcher(email).matches();
    }

    /**
     * 验证手机号正则不够准确，增加验证条件：数字且长度为11
     */
    public static boolean isMobile(String mobile) {
        // With the length fixed at 11, a 3-digit prefix plus eight digits fits only once, so the
        // repeated prefix group can match just one time.
        if (isEmpty(mobile) || mobile.length() != 11) {
            return false;
        }
        String regExp = "^(((13[0-9]{1})|(14[5-7]{1})|(15[0-9]{1})|(16[0-9]{1})|(17[0-9]{1})|(18[0-9]{1})|19[0-9]{1})+\\d{8})$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 验证固话
     * 3位区号-7位电话号       4位区号-8位电话号   前面用0补全区号。
     * 028 8888888
     * 0575886666666
     */
    public static boolean isTelePhone(String telePhone) {
        // Requires a leading 0, then two or three digits 1-9, then 5 to 10 digits, so the accepted
        // length is 8 to 14 characters with no separators.
        return Pattern.compile("^[0][1-9]{2,3}[0-9]{5,10}$").matcher(telePhone).matches();
    }

    /**
     * 验证密码
     * 验证密码是数字、字母和特殊字符组合，最小长度为8位，最大长度是20位
     * 不包括空格
     *
     * @param psw
     * @return
     */
    public static boolean isPassword(String psw) {
        String regExp = "^([A-Z]|[a-z]|[0-9]|[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]){8,20}$";
        // The pattern is compiled on every call; a null psw throws from matcher.
        return Pattern.compile(regExp).matcher(psw).matches();
    }

    /**
     * 正则验证证书号、身份证号、护照号
     *
     * @param rule 正则规则
     * @param para 需要验证的字符串
     * @return
     */
    public static boolean isCertificate(String rule, String para) {
        // An invalid rule throws PatternSyntaxException, and matches() needs the whole of para to
        // fit.
        Pattern pattern = Pattern.compile(rule);
        return pattern.matcher(para).matches();
    }


    /**
     * 名字太长，补两小点
     *
     * @param name 姓名
     * @return name
     */
    public static String longNameFormat(String name) {
        if (name == null) {
            return null;
        }
        // Names over 12 characters keep the first 12 and get two dots, so a 13-character name
        // becomes 14 characters.
        if (name.length() > 12) {
            return name.substring(0, 12) + "..";
        }
        return name;
    }


    /**
     * 提取时间字段格式化
     * <p/>
     * 输入参数pattern*
     * yyyy 表示年份*MM 月份
     * dd 天
     * HH 小时
     * mm 分钟
     * ss 秒*
     */
    public static String getDataTime(String pattern) {
        // A new formatter per call uses the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(new Date());
    }

    /**
     * 输出自定义时间的格式化字符串
     *
     * @param wantDay String
     * @return String
     */
    public static String getDataTime(String pattern, Date wantDay) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(wantDay);
    }

    /**
     * string转化成date
     *
     * @param strDate
     * @return
     */
    public static Date stringToData(String strDate) {
        String pattern = "yyyy-MM-dd";
        // The lenient default of SimpleDateFormat lets out-of-range fields roll over, and parse
        // reads only a leading date, so trailing text after "yyyy-MM-dd" is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date dateTime = null;
        try {
            dateTime = sdf.parse(strDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return dateTime;
    }

    /**
     * Date转化为字符串
     *
     * @param data
     * @return
     */
    public static String dataToString(Date data) {
        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(data);
    }


    /**
     * Any parse failure, including null or a value beyond the int range, falls back to defValue.
     */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    public static int toInt(Object obj) {
        if (obj == null)
            return 0;
        // Goes through toString, so an Integer or a String "42" both give 42, while a Double 4.0
        // gives "4.0" and falls back to 0.
        return toInt(obj.toString(), 0);
    }

    public static long toLong(String obj) {
        try {
            // Null, blank or out-of-range input returns 0, so a genuine 0 cannot be told apart
            // from a failure.
            return Long.parseLong(obj);
        } catch (Exception e) {
        }
        return 0;
    }

    public static double toDouble(String obj) {
        try {
            return Double.parseDouble(obj);
        } catch (Exception e) {
        }
        return 0;
    }

    public static boolean toBool(String b) {
        try {
            // Boolean.parseBoolean does not throw; it is true only for "true" in any letter case.
            return Boolean.parseBoolean(b);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isNumber(CharSequence str) {
        try {
            // Only whole numbers in the int range count, so "1.5" and "99999999999" return false,
            // and null is caught as an exception too.
            Integer.parseInt(str.toString());
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static Character str2Character(String str) {
        if (str == null) {
            return null;
        } else {
            try {
                // An empty string throws here and yields null, the same result as a null argument.
                return str.charAt(0);
            } catch (StringIndexOutOfBoundsException e) {
                return null;
            }
        }
    }

    public static Byte str2Byte(String str) {
        if (str == null) {
            return null;
        } else {
            try {
                // Byte range is -128 to 127, so "200" returns null.
                return Byte.parseByte(str);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static Byte str2Byte(String str, Byte def) {
        if (str == null) {
            return def;
        } else {
            try {
                return Byte.parseByte(str);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static Short str2Short(String str) {
        if (str == null) {
            // Unlike str2Byte, failure gives 0 rather than null.
            return (short) 0;
        } else {
            try {
                return Short.parseShort(str);
            } catch (NumberFormatException e) {
                return (short) 0;
            }
        }
    }

    public static Short str2Short(String str, Short def) {
        if (str == null) {
            return def;
        } else {
            try {
                return Short.parseShort(str);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /**
     * 字节数组转换为十六进制字符串
     *
     * @param b byte[]
     * @return String
     */
    public static final String byteArrayToHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte element : b) {
            // Masking with 0xff turns the signed byte into 0 to 255, so -1 becomes 255 and prints
            // as "FF"; values below 16 get a leading zero to keep two characters each.
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    public static Float str2Float(String str) {
        if (str == null) {
            return 0.0F;
        } else {
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                return 0.0F;
            }
        }
    }

    public static Float str2Float(String str, float def) {
        if (str == null) {
            return def;
        } else {
            try {
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static byte[] hexStringToByteArray(String s) {
        // The input must have an even length: each loop step reads characters i and i+1, so "0AFF"
        // yields the bytes 0x0A and 0xFF.
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }


    public static String friendlyTime(String date) {
        Date ctime;
        // Input times are read as GMT+08; outside that zone they are shifted to the device zone
        // before any comparison.
        if(isInEasternEightZones()){
            ctime = toDateTime(date);
        }else{
            ctime = transformTime(toDateTime(date), TimeZone.getTimeZone("GMT+08"),
                    TimeZone.getDefault());
        }
        // A null from toDateTime, meaning a null or unparsable string, ends here.
        if (ctime == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();

        String curDate = dateFormater2.get().format(cal.getTime());
        String paramDate = dateFormater2.get().format(ctime);
        // data取出来的是已经包含了时区关系的了，只需要把时区设置成一样的，就可以很方便比较。。。
        if (curDate.equals(paramDate)) {
            // On the same calendar day the difference is shown in hours, or in minutes with at
            // least 1: 30 seconds ago gives "1分钟前", 90 minutes ago gives "1小时前".
            int hour = (int) ((cal.getTimeInMillis() - ctime.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - ctime.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
            return ftime;
        }

        // Whole days are counted from the epoch by integer division of local time, so a day
        // changes at local midnight.
        long lt = (ctime.getTime() + TimeZone.getDefault().getOffset(ctime.getTime())) / 86400000;
        long ct = (cal.getTimeInMillis() + TimeZone.getDefault().getOffset(cal.getTimeInMillis())) / 86400000;
        int days = (int) (ct - lt);
        // Different calendar dates can still give zero local days when only the epoch-day division
        // agrees, so the hour/minute text is repeated here.
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - ctime.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - ctime.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天 ";
        } else if (days > 2 && days < 31) {
            ftime = days + "天前";
        } else if (days >= 31 && days <= 62) {
            ftime = "一个月前";
        } else if (days > 62 && days <= 93) {
            ftime = "2个月前";
        } else if (days > 93 && days <= 124) {
            ftime = "3个月前";
        } else {
            ftime = dateFormater2.get().format(ctime);
        }
        return ftime;
    }


    public static Date transformTime(Date date, TimeZone oriZone,
                                     TimeZone destZone) {
        Date result = null;
        // A null date gives null, which friendlyTime relies on when parsing fails.
        if (date != null) {
            // 取得源时区与目标时区的时间差
            int timeOffset = oriZone.getOffset(date.getTime())
                    - destZone.getOffset(date.getTime());
            // 转换当前时间
            result = new Date(date.getTime() - timeOffset);
        }
        return result;
    }

    /**
     * SimpleDateFormat is not safe to share across threads, so each thread gets its own instance
     * of this full date-time format.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Date-only format, also per thread; friendlyTime uses it to compare calendar days and for its
     * fallback text.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static Date toDateTime(String sdate) {
        return toDateTime(sdate, dateFormater.get());
    }

    public static Date toDate(String sdate) {
        return toDateTime(sdate, dateFormater2.get());
    }

    public static Date toDateTime(String sdate, SimpleDateFormat sdf) {
        // Null and unparsable input both return null rather than throwing.
        if(sdate == null) return null;
        try {
            return sdf.parse(sdate);

        } catch (ParseException e) {

        }
        return null;
    }

    public static boolean isInEasternEightZones() {
        // Decides whether friendlyTime must shift parsed times into the device zone.
        return TimeZone.getDefault() == TimeZone.getTimeZone("GMT+08");
    }

    /**
     * 毫秒转换为指定的时间格式
     * @param millis
     * @param pattern
     *
     */
    public static String milToSampleTime(Long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // millis is unboxed, so a null argument throws.
        return sdf.format(new Date(millis));
    }

    /**
     * 金额转换，千分位
     *
     * @param money
     * @param decimal 小数点后位数
     * @return
     */
    public static String formatMoney(String money, int decimal) {
        if (money == null || money.length() < 1) {
            return "";
        }
        NumberFormat formater = null;
        // Commas are not stripped here, unlike the three-argument overload, so "1,000" throws
        // NumberFormatException.
        double moneys = Double.parseDouble(money);
        if (decimal == 0) {
            formater = new DecimalFormat("###,###");

        } else {
            StringBuffer buff = new StringBuffer();
            // The "0" before the dot keeps a leading zero for values under one, and the "#"
            // decimals drop trailing zeros: decimal 2 turns 1234.5 into "1,234.5".
            buff.append("###,##0.");
            for (int i = 0; i < decimal; i++) {
                buff.append("#");
            }
            formater = new DecimalFormat(buff.toString());
        }
        return formater.format(moneys);
    }

    /**
     * 输入的数字处理
     *
     * @param money
     * @return
     */
    public static String formatNum(String money) {
        if (isEmpty(money)) {
            return null;
        }
        try {
            // Thousands separators are removed first, and that cleaned value is what gets returned
            // if a later step throws.
            if (money.contains(",")) {
                money = money.replaceAll(",", "").trim();
            }
            if (money.contains(".")) {
                String[] splite = money.split("\\.");
                StringBuffer buff = new StringBuffer();
                buff.append(splite[0]);
                if (splite.length > 1) {
                    if (splite.length > 1) {
                        char[] array = splite[1].toCharArray();
                        if (array.length > 1) {
                            // Only the first two decimals are looked at and the rest are cut, not
                            // rounded: "12.345" gives "12.34", "1,234.50" gives "1234.5" and
                            // "12.00" gives "12".
                            if (Integer.valueOf(String.valueOf(array[1])) > 0) {
                                buff.append(".");
                                buff.append(array[0]);
                                buff.append(array[1]);
                            } else if (Integer.valueOf(String.valueOf(array[0])) > 0) {
                                buff.append(".");
                                buff.append(array[0]);
                            }
                        } else if (array.length == 1) {
                            if (Integer.valueOf(String.valueOf(array[0])) > 0) {
                                buff.append(".");
                                buff.append(array[0]);
                            }
                        }
                    }

                    money = buff.toString();
                }
            }
        } catch (Exception e) {
            // A non-digit after the dot makes Integer.valueOf throw; the error is logged and the
            // comma-free input is returned.
            XLog.e(e.getMessage());
        }

        return money;
    }

    public static String formatMoney(String money) {
        // Defaults to three decimals with no padding.
        return formatMoney(money, 3, false);
    }

    public static String formatMoney(String money, boolean isItNecessary) {
        return formatMoney(money, 3, isItNecessary);
    }

    /**
     * 金额转换，千分位，需要时补齐两位小数。
     * 例如：123,345.00
     * 123,345.10
     *
     * @param money       输入的数字
     * @param decimal     保留的小数点位数
     * @param isItNecessary 为true时，没有小数位则补齐".00"，"."后面只有一位数字则补齐"0"，例如：123.10；为false时不变
     * @return
     */
    public static String formatMoney(String money, int decimal, boolean isItNecessary) {
        if (money == null || money.length() < 1) {
            return "";
        }
        NumberFormat formater = null;
        if (money.contains(",")) {  //如果输入的money带有千分位，需要去除
            money = money.replaceAll(",", "").trim();
        }
        // Unparsable text throws NumberFormatException here; it is not caught.
        double moneys = Double.parseDouble(money);
        if (decimal == 0) {
            formater = new DecimalFormat("###,###");

        } else {
            StringBuffer buff = new StringBuffer();
            buff.append("###,##0.");
            for (int i = 0; i < decimal; i++) {
                buff.append("#");
            }
            formater = new DecimalFormat(buff.toString());
        }
        String s = formater.format(moneys);
        // DecimalFormat rounds half-even and drops trailing zeros, so padding restores two places:
        // "1234" becomes "1,234.00" and "1234.5" becomes "1,234.50", while "1234.567" stays at
        // three places.
        if (isItNecessary) {
            //当小数位后面一位等于0时，补齐两位。例如：123.10
            if (s.indexOf(".") == -1) {
                s = s + ".00";
            } else if (s.length() > 2 && ".".equals(s.substring(s.length() - 2, s.length() - 1))) {
                s = s + "0";
            }
        }
        return s;
    }

    /**
     * 金额转换为数字！如：1,000 转成 1000.0;
     *
     * @param money
     * @return
     */
    public static Double formalMoneyToNum(String money) {
        if (money == null || money.length() < 1) {
            return 0.0;
        }
        double number = 0;
        // The leading dot is fixed before commas are removed, so ".5" is read as 0.5.
        if (money.startsWith(".")) { //如果小数点在第一位，补0。
            money = "0" + money;
        }
        money = money.replaceAll(",", "").trim();
        money = money.replaceAll("，", "").trim();
        // A minus sign, letters or an exponent fail the money regex and give 0.0 instead of an
        // exception.
        if (RegexMoney.regexMoney(money)) {
            number = Double.valueOf(money);
        }
        return number;
    }

    //转成以万为单位的钱
    public static String formatMoneyToWan(String money) {
        double formalMoneyToNum = formalMoneyToNum(money);
        // Whole multiples of ten thousand become "5万" for 50000; anything else is shown in full
        // with two decimals, so 12345 becomes "12,345.00".
        if (formalMoneyToNum >= 10000 && formalMoneyToNum % 10000 == 0) {
            int a = (int) (formalMoneyToNum / 10000);
            return formatMoney(a + "") + "万";
        } else {
            return formatMoney(money, true);
        }
    }

    public static String formatDouble(double money) {
        // Unlike formatDoubleToWan, the value is not divided, so it is taken to be in 万 already:
        // 3.456 gives "3.46万元".
        if (money == 0)
            return "-";
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(money) + "万元";
    }

    public static String formatDoubleToWan(double money) {
        if (money == 0)
            return "-";
        DecimalFormat df = new DecimalFormat("######0.00");
        // 123456 becomes 12.3456 and prints as "12.35万元".
        double wanyuan = money / 10000;
        return df.format(wanyuan) + "万元";
    }

    public static String formatNull(String s) {
        // TextUtils.isEmpty treats whitespace as content, so "  " is returned unchanged, unlike
        // formatEmpty.
        if (TextUtils.isEmpty(s)) {
            return "空";
        } else {
            return s;
        }
    }

    public static String formatNothing(String s) {
        if (TextUtils.isEmpty(s)) {
            return "无";
        } else {
            return s;
        }
    }

    //输入带小数点的数字时，只能输入两位小数
    public static void limit(final EditText edit) {
        // Only onTextChanged acts; the two other callbacks are required by TextWatcher and do
        // nothing.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // 删除“.”后面超过2位后的数据
                String s2 = s.toString();
                if (s2.contains(".")) {
                    // Keeps the dot plus two digits: "3.1415" has its dot at index 1, so it is cut
                    // to "3.14".
                    int i = s2.indexOf(".") + 3;
                    if (i < s2.length()) {
                        String substring = s2.substring(0, i);
                        // setText fires this listener again, but the shortened text no longer
                        // exceeds the limit, so the second pass changes nothing.
                        edit.setText(substring);
                        // Moves the cursor to the end, since replacing the text would otherwise
                        // reset it.
                        edit.setSelection(substring.length());
                    }

                }
            }
        });

    }


    public static String getUUID() {
        // The random UUID's text form, 36 characters with hyphens.
        return UUID.randomUUID() + "";
    }

    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // isEmojiCharacter is true for ordinary characters, so the first character outside its
            // ranges, such as half of a surrogate pair, makes this return true.
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, line feed, carriage return and the ranges 0x20 to 0xD7FF and 0xE000 to
        // 0xFFFD; surrogates 0xD800 to 0xDFFF and most control characters fall outside.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    public static boolean isUrlValid(String url) {

        // Accepts an optional scheme or "www", then non-CJK, non-space text, a dot and one of the
        // listed suffixes, then more such text, all as one match over the whole string.
        boolean b = Pattern
                .compile("(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr|org)[^\u4e00-\u9fa5\\s]*")
                .matcher(url).matches();
        if (b) {
            // A match that contains "javascript" in any letter case is still rejected.
            if (url.toLowerCase().contains("javascript")) {
                return false;
            }
            return true;
        } else {
            return false;
        }

    }

    public static boolean isChineseChar(String chinese) {
        // Only 2 to 10 CJK ideographs, nothing else.
        return Pattern.compile("^([\\u4e00-\\u9fa5]){2,10}$").matcher(chinese).matches();

    }

    /**
     * 用正则校验18位身份证号码的格式
     *
     * @param id
     *
     */
    //region 关于身份证号码
    public static boolean isIdCardNo(String id) {
        // Checks the 18-character layout: a 6-digit area code not starting with 0, a year 18xx,
        // 19xx, 2xxx or 3xxx, month 01 to 12, a day, three digits and a final digit or X.
        return Pattern.compile("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$").matcher(id).matches();
    }
    //endregion

    //region 时间字符串
    public static String dateFormat(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    //endregion

    public static String getImageName(String imageName) {
        // Only a path with a slash is cut to its last segment, filtered and made full-width; a
        // bare name is returned unchanged and unfiltered.
        if (imageName.contains("/")) {
            int startIndex = imageName.lastIndexOf("/");
            String substring = imageName.substring(startIndex + 1);
            return ToSBC(StringFilter(substring));
        }
        return imageName;
    }

    //region 手机号码验证
    public static boolean isPhone(String phoneNumber) {
        return Pattern.compile("^1[3|4|5|7|8|9][0-9]{9}$").matcher(phoneNumber).matches();
    }
    //endregion

    //region 获取省市名称
    public static String getCityName(String cityName) {
        // Names longer than 6 characters keep 6 and get "...".
        if (cityName.length() > 6) {
            return cityName.substring(0, 6) + "...";
        } else {
            return cityName;
        }
    }
    //endregion


    //region 替换全角符合为半角
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms U+FF01 to U+FF5E map to ASCII 33 to 126 by subtracting the fixed
            // offset 65248.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
    //endregion

    //region 替代半角符合为全角
    public static String ToSBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            // The inverse of ToDBC: ASCII 33 to 126 get the same 65248 offset and the space
            // becomes U+3000; characters at 127 or above are left alone.
            if (c[i] < 127 && c[i] > 32)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }
    //endregion

    //region 全角方括号、感叹号转为半角，并去掉『』
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx1 = "【";
        String regEx2 = "】";
        String regEx3 = "！";
        // replaceAll takes regexes, but these brackets and the exclamation mark are plain
        // characters there, so each is replaced literally.
        str = str.replaceAll(regEx1, "[").replaceAll(regEx2, "]").replaceAll(regEx3, "!");
        String regEx_special = "[『』]";
        Pattern p = Pattern.compile(regEx_special);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
    //endregion

    public static class RegexMoney {
        //验证是否是正确的金额数字表达
        public static boolean regexMoney(String number) {
            // Accepts unsigned digits with dot-separated digit groups; signs, commas and exponents
            // do not match.
            String regex = "^\\d+(\\.\\d+)*$";
            return Pattern.compile(regex).matcher(number).matches();
        }

        public static boolean regexPhone(String number) {
            String regex = "^1[3|4|5|7|8|9][0-9]{9}$";
            return Pattern.compile(regex).matcher(number).matches();
        }


    }

    public static String formatFloat(float money) {
        // Zero would print "0.00" through the formatter anyway, so this branch returns the same
        // text.
        if (money == 0)
            return "0.00";
        DecimalFormat df = new DecimalFormat("######0.00");
        return df.format(money);
    }

    /**
     * Compiled once when the class loads and shared by every isEmail call.
     */
    private static final Pattern emailer = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
}
