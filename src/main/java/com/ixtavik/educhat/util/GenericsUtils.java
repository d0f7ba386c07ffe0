/*
 * Helpers that shape data for a JSON API: returnJsonString wraps a payload or error in a
 * result/errorcode/errordesc/data envelope, and the obj2JSONObject and obj2JSONArray overloads
 * turn positional rows into keyed JSONObjects, optionally with sub-objects built from the same
 * row. The remaining methods are standalone conversions with fixed fallback values: -1, "", 0.0,
 * 0L or null.
 */
package com.ixtavik.educhat.util;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class GenericsUtils {
	// 制定返回格式

	public static String returnJsonString(int result, String errorcode, String errordesc, Object data) {
		JSONObject jo = new JSONObject();
		// On success the errorcode and errordesc arguments are ignored: errorcode is always the
		// fixed success string and errordesc is empty, and a null data becomes "" so the key is
		// still present.
		if (1 == result) {
			jo.put("result", "1");
			jo.put("errorcode", "0000000000");
			jo.put("errordesc", "");
			if (data != null) {
				jo.put("data", data);
			} else {
				jo.put("data", "");
			}
		} else {
			// On failure data is always "" even if one was passed, and null error fields become
			// "", so all four keys are present in every response.
			jo.put("result", "-1");
			if (errorcode != null) {
				jo.put("errorcode", errorcode);
			} else {
				jo.put("errorcode", "");
			}
			if (errordesc != null) {
				jo.put("errordesc", errordesc);
			} else {
				jo.put("errordesc", "");
			}
			jo.put("data", "");
		}
		return jo.toString();
	}

	// 组织方式，一个实体对象的
	public static JSONObject obj2JSONObject(String[] keys, Object obj) {
		// The object is read as a JSONArray by position, so keys[i] names element i: keys {"id",
		// null, "name"} over row [7, "x", "Ann"] gives {id:7, name:"Ann"}. A null or empty key
		// skips its column but still uses up the position.
		JSONArray ja = JSONArray.fromObject(obj);
		JSONObject jo = new JSONObject();
		String key = null;
		Object item = null;
		// Stops at the shorter of keys and the row, so extra keys or extra columns are dropped.
		for (int i = 0; i < keys.length && i < ja.size(); i++) {
			key = keys[i];
			if (key != null && !key.isEmpty()) {
				item = ja.get(i);
				// Null values and values equal to the string "null" are stored as "".
				item = (item == null || item.equals("null")) ? "" : item;
				jo.put(key, item);
			}
		}
		return jo;
	}

	// 组织方式，一个实体对象的，带一组嵌套对象
	public static JSONObject obj2JSONObject(String[] keys, Object obj, String[] objkeys, String[][] itemkeys) {
		JSONArray ja = JSONArray.fromObject(obj);
		JSONObject jo = new JSONObject();
		String key = null;
		Object item = null;
		for (int i = 0; i < keys.length && i < ja.size(); i++) {
			key = keys[i];
			if (key != null && !key.isEmpty()) {
				item = ja.get(i);
				item = (item == null || item.equals("null")) ? "" : item;
				jo.put(key, item);
			}
		}
		String[] keys2 = null;
		// Each objkeys[j] gets a sub-object built from itemkeys[j], which reads the same row again
		// from position 0, not from where keys ended. For example, itemkeys {{null, "nick"}}
		// copies row element 1 into the sub-object as nick. itemkeys needs at least as many
		// entries as objkeys.
		for (int j = 0; j < objkeys.length; j++) {
			keys2 = itemkeys[j];
			JSONObject jitem = new JSONObject();
			for (int i = 0; i < keys2.length && i < ja.size(); i++) {
				key = keys2[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jitem.put(key, item);
				}
			}
			// Put after the top-level fields, so a sub-object named like a top-level key replaces
			// that field.
			jo.put(objkeys[j], jitem);
		}
		return jo;
	}

	// 组织方式，一个实体对象的，带三组嵌套对象
	public static JSONObject obj2JSONObject(String[] keys, Object obj, String[] objkeys, String[][] itemkeys,
			String[] objs2keys, String[][] items2keys, String[] objs3keys, String[][] items3keys) {
		JSONArray ja = JSONArray.fromObject(obj);
		JSONObject jo = new JSONObject();
		String key = null;
		Object item = null;
		for (int i = 0; i < keys.length && i < ja.size(); i++) {
			key = keys[i];
			if (key != null && !key.isEmpty()) {
				item = ja.get(i);
				item = (item == null || item.equals("null")) ? "" : item;
				jo.put(key, item);
			}
		}
		String[] keys2 = null;
		for (int j = 0; j < objkeys.length; j++) {
			keys2 = itemkeys[j];
			JSONObject jitem = new JSONObject();
			for (int i = 0; i < keys2.length && i < ja.size(); i++) {
				key = keys2[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jitem.put(key, item);
				}
			}
			jo.put(objkeys[j], jitem);
		}
		// The second and third groups repeat the same pass with their own name and key arrays,
		// each reading the row from position 0; a null array here throws.
		for (int j = 0; j < objs2keys.length; j++) {
			keys2 = items2keys[j];
			JSONObject jitem = new JSONObject();
			for (int i = 0; i < keys2.length && i < ja.size(); i++) {
				key = keys2[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jitem.put(key, item);
				}
			}
			jo.put(objs2keys[j], jitem);
		}
		for (int j = 0; j < objs3keys.length; j++) {
			keys2 = items3keys[j];
			JSONObject jitem = new JSONObject();
			for (int i = 0; i < keys2.length && i < ja.size(); i++) {
				key = keys2[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jitem.put(key, item);
				}
			}
			jo.put(objs3keys[j], jitem);
		}
		return jo;
	}

	public static JSONArray obj2JSONArray(String[] keys, List<?> list) {
		JSONArray jr = new JSONArray();
		JSONArray ja = null;
		JSONObject jo = null;
		String key = null;
		Object item = null;
		// Each list element is its own positional row, giving one JSONObject per element in list
		// order; an empty list yields an empty array.
		for (int k = 0; k < list.size(); k++) {
			ja = JSONArray.fromObject(list.get(k));
			jo = new JSONObject();
			for (int i = 0; i < keys.length && i < ja.size(); i++) {
				key = keys[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jo.put(key, item);
				}
			}
			jr.add(jo);
		}
		return jr;
	}

	// 组织方式，一个JSONArray的，带一组嵌套对象
	public static JSONArray obj2JSONArray(String[] keys, List<?> list, String[] objkeys, String[][] itemkeys) {
		JSONArray jr = new JSONArray();
		JSONArray ja = null;
		JSONObject jo = null;
		String key = null;
		Object item = null;
		for (int k = 0; k < list.size(); k++) {
			ja = JSONArray.fromObject(list.get(k));
			jo = new JSONObject();
			for (int i = 0; i < keys.length && i < ja.size(); i++) {
				key = keys[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jo.put(key, item);
				}
			}
			String[] keys2 = null;
			// Sub-objects are rebuilt per row from that row's own values, with the same position
			// rules as the single-object overload.
			for (int j = 0; j < objkeys.length; j++) {
				keys2 = itemkeys[j];
				JSONObject jitem = new JSONObject();
				for (int i = 0; i < keys2.length && i < ja.size(); i++) {
					key = keys2[i];
					if (key != null && !key.isEmpty()) {
						item = ja.get(i);
						item = (item == null || item.equals("null")) ? "" : item;
						jitem.put(key, item);
					}
				}
				jo.put(objkeys[j], jitem);
			}
			jr.add(jo);
		}
		return jr;
	}

	// 组织方式，一个JSONArray的，带两组嵌套对象
	public static JSONArray obj2JSONArray(String[] keys, List<?> list, String[] objkeys, String[][] itemkeys, String[] objs2keys,
			String[][] items2keys) {
		JSONArray jr = new JSONArray();
		JSONArray ja = null;
		JSONObject jo = null;
		String key = null;
		Object item = null;
		for (int k = 0; k < list.size(); k++) {
			ja = JSONArray.fromObject(list.get(k));
			jo = new JSONObject();
			for (int i = 0; i < keys.length && i < ja.size(); i++) {
				key = keys[i];
				if (key != null && !key.isEmpty()) {
					item = ja.get(i);
					item = (item == null || item.equals("null")) ? "" : item;
					jo.put(key, item);
				}
			}
			String[] keys2 = null;
			for (int j = 0; j < objkeys.length; j++) {
				keys2 = itemkeys[j];
				JSONObject jitem = new JSONObject();
				for (int i = 0; i < keys2.length && i < ja.size(); i++) {
					key = keys2[i];
					if (key != null && !key.isEmpty()) {
						item = ja.get(i);
						item = (item == null || item.equals("null")) ? "" : item;
						jitem.put(key, item);
					}
				}
				jo.put(objkeys[j], jitem);
			}
			for (int j = 0; j < objs2keys.length; j++) {
				keys2 = items2keys[j];
				JSONObject jitem = new JSONObject();
				for (int i = 0; i < keys2.length && i < ja.size(); i++) {
					key = keys2[i];
					if (key != null && !key.isEmpty()) {
						item = ja.get(i);
						item = (item == null || item.equals("null")) ? "" : item;
						jitem.put(key, item);
					}
				}
				jo.put(objs2keys[j], jitem);
			}
			jr.add(jo);
		}
		return jr;
	}

	public static JSONObject objs2JSONEntity(Object... ags) {
		Object obj;
		String key;
		try {
			obj = null;
			key = null;
			JSONObject jo = new JSONObject();
			// Arguments alternate key and value: ("a", 1, "b", 2) gives {a:1, b:2}.
			for (int i = 0; i < ags.length; i++) {
				obj = ags[i];
				if (obj instanceof String) {
					key = (String) obj;
					// A trailing key with no value is dropped: ("a", 1, "b") gives {a:1}.
					if (ags.length == i + 1) {
						return jo;
					}
					++i;
					obj = ags[i];
					jo.put(key, obj);
					continue;
				} else {
					// A non-String in a key position, as in (1, "a"), returns null rather than a
					// partial object.
					return null;
				}
			}
			return jo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Object getPara(Map<String, Object> valMap, String strKey, String strType) {
		// Presence wins over type: a key mapped to null returns null, not the default.
		if (valMap.containsKey(strKey)) {
			return valMap.get(strKey);
		} else {
			// Defaults are chosen by case-insensitive type name. float and double both get a
			// Double 0.0, and an unknown name falls through to null.
			if (strType.equalsIgnoreCase("String")) {
				return "";
			} else if (strType.equalsIgnoreCase("int")) {
				return -1;
			}else if (strType.equalsIgnoreCase("long")) {
				return -1L;
			}else if (strType.equalsIgnoreCase("float")||strType.equalsIgnoreCase("double")) {
				return 0.0;
			}
		}
		return null;
	}

	public static long obj2Long(Object obj) {
		// -1 is the result for null, unsupported types, empty strings and unparsable strings such
		// as "12a", so a real -1 can't be told apart from failure.
		long result = -1;
		try {
			if (obj instanceof Integer) {
				result = ((Integer) obj).intValue();
			} else if (obj instanceof Long) {
				result = (Long) obj;
			} else if (obj instanceof String) {
				if (!((String) obj).isEmpty()) {
					result = Long.parseLong((String) obj);
				}
			} else if (obj instanceof BigInteger) {
				// Keeps only the low 64 bits, so an out-of-range BigInteger wraps instead of
				// failing.
				result = ((BigInteger) obj).longValue();
			}
		} catch (Exception e) {
			// unparsable input yields -1
		}
		return result;
	}

	public static int obj2Int(Object obj) {
		int result = -1;
		try {
			if (obj instanceof Integer) {
				result = (Integer) obj;
			} else if (obj instanceof Long) {
				// Keeps the low 32 bits: Long 4294967297 becomes 1.
				result = ((Long) obj).intValue();
			} else if (obj instanceof String) {
				if (!((String) obj).isEmpty()) {
					// An out-of-range string throws and falls back to -1, unlike Long and
					// BigInteger, which wrap.
					result = Integer.parseInt((String) obj);
				}
			} else if (obj instanceof BigInteger) {
				result = ((BigInteger) obj).intValue();
			} else if (obj instanceof Short) {
				result = ((Short) obj).intValue();
			}
		} catch (Exception e) {
			// unparsable input yields -1
		}
		return result;
	}

	public static long timeAdd(final long tm, final int hour, final int minute, final int second) {
		try {
			// tm is read as its decimal digits in yyyyMMddHHmmss form, and the result is written
			// back the same way. The formatter is created per call because SimpleDateFormat is not
			// thread-safe.
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			final Calendar ca = Calendar.getInstance();
			ca.setTime(sdf.parse(String.valueOf(tm)));
			// Only positive amounts are applied, so this never moves time backward. Calendar
			// carries overflow: adding 30 minutes at minute 45 gives minute 15 of the next hour.
			if (hour > 0) {
				ca.add(Calendar.HOUR, hour);
			}
			if (minute > 0) {
				ca.add(Calendar.MINUTE, minute);
			}
			if (second > 0) {
				ca.add(Calendar.SECOND, second);
			}
			return Long.parseLong(sdf.format(ca.getTime()));
		} catch (Exception e) {
			// Unparsable input returns 0, which callers must treat as failure.
			return 0L;
		}
	}

	public static int MsgType2Num(String strType) {
		// Case-insensitive name-to-code table from 0 (text) to 9 (note); null, empty and unknown
		// names all give -1.
		if (strType == null || strType.isEmpty()) {
			return -1;
		}
		if (strType.equalsIgnoreCase("text")) {
			return 0;
		}
		if (strType.equalsIgnoreCase("image")) {
			return 1;
		}
		if (strType.equalsIgnoreCase("voice")) {
			return 2;
		}
		if (strType.equalsIgnoreCase("video")) {
			return 3;
		}
		if (strType.equalsIgnoreCase("shortvideo")) {
			return 4;
		}
		if (strType.equalsIgnoreCase("file")) {
			return 5;
		}
		if (strType.equalsIgnoreCase("link")) {
			return 6;
		}
		if (strType.equalsIgnoreCase("businesscard")) {
			return 7;
		}
		if (strType.equalsIgnoreCase("location")) {
			return 8;
		}
		if (strType.equalsIgnoreCase("note")) {
			return 9;
		}
		return -1;
	}
}
