/*
 * Builds typed objects from positional rows by reflection. Each row is read as a JSONArray and a
 * new instance is made with the no-argument constructor. Element i goes to the setter named from
 * keys[i] with parameter type types[i], after objConvert coerces it. The nested overloads also
 * build child objects from the same row and attach them through a parent setter. Any failure, such
 * as a missing setter or a failed cast, discards the whole result and returns null.
 */
package com.ixtavik.educhat.util;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONNull;

public class ObjectListConverter {

	/**
	 * Converts each list element into a new cls instance in list order. An empty list gives an
	 * empty list, but one bad row returns null for all of them.
	 */
	public static <T> List<T> toEntityList(Class<T> cls, List<?> list, String[] keys, Class<?>[] types) {
		try {
			List<T> objs = new ArrayList<T>();
			JSONArray items = null;
			T obj = null;
			String key = null;
			Class<?> type = null;
			for (int k = 0; k < list.size(); k++) {
				items = JSONArray.fromObject(list.get(k));
				obj = cls.newInstance();
				// Stops at the shortest of the row, keys and types; a null or empty key or a null
				// type skips that column.
				for (int i = 0; i < items.size() && i < keys.length && i < types.length; i++) {
					key = keys[i];
					type = types[i];
					if (key == null || key.isEmpty() || type == null) {
						continue;
					}
					char c = key.charAt(0);
					// Only the first letter is capitalized: key "userId" with type long.class
					// looks up setUserId(long). getDeclaredMethod sees only methods declared on
					// cls itself and throws when none matches.
					Method mSet = cls.getDeclaredMethod(
							"set" + Character.toUpperCase(c) + key.substring(1, key.length()), type);
					if (mSet != null) {
						mSet.invoke(obj, objConvert(items.get(i), type));
					}

				}
				objs.add(obj);
			}
			return objs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 组织方式，一个JSONArray的，带嵌套对象
	public static <T> List<T> toEntityList(Class<T> cls, List<?> list, String[] keys, Class<?>[] types, String[] objkeys,
			Class<?>[] objtypes, String[][] keys2, Class<?>[][] types2) {
		try {
			List<T> objs = new ArrayList<T>();
			JSONArray items = null;
			T obj = null;
			Object obj2 = null;
			String key = null;
			Class<?> type = null;
			Class<?> type2 = null;
			for (int k = 0; k < list.size(); k++) {
				items = JSONArray.fromObject(list.get(k));
				obj = cls.newInstance();
				for (int i = 0; i < items.size() && i < keys.length && i < types.length; i++) {
					key = keys[i];
					type = types[i];
					if (key == null || key.isEmpty() || type == null) {
						continue;
					}
					char c = key.charAt(0);
					Method mSet = cls.getDeclaredMethod(
							"set" + Character.toUpperCase(c) + key.substring(1, key.length()), type);
					if (mSet != null) {
						mSet.invoke(obj, objConvert(items.get(i), type));
					}
				}

				String[] keyitems = null;
				Class[] typeitems = null;
				// Each objkeys[i] names a child of class objtypes[i]. The child is filled from
				// keys2[i] and types2[i], which read the same row from position 0, and is then
				// passed to the parent setter that takes objtypes[i].
				for (int i = 0; i < objkeys.length && i < objtypes.length; i++) {
					key = objkeys[i];
					type = objtypes[i];
					if (key == null || key.isEmpty() || type == null) {
						continue;
					}
					obj2 = type.newInstance();
					char c = key.charAt(0);
					// Resolved before the inner loop because that loop reuses key for the child
					// field names.
					Method mSet = cls.getDeclaredMethod(
							"set" + Character.toUpperCase(c) + key.substring(1, key.length()), type);
					keyitems = keys2[i];
					typeitems = types2[i];
					for (int j = 0; j < items.size() && j < keyitems.length && j < typeitems.length; j++) {
						key = keyitems[j];
						type2 = typeitems[j];
						if (key == null || key.isEmpty() || type2 == null) {
							continue;
						}
						c = key.charAt(0);
						// Child setters are looked up on the child class, not on cls.
						Method mSet2 = type.getDeclaredMethod(
								"set" + Character.toUpperCase(c) + key.substring(1, key.length()), type2);
						if (mSet2 != null) {
							mSet2.invoke(obj2, objConvert(items.get(j), type2));
						}
					}
					if (mSet != null) {
						mSet.invoke(obj, obj2);
					}
				}
				objs.add(obj);
			}
			return objs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Single-row form of toEntityList: the array is one row, and the result is one instance, or
	 * null on any failure.
	 */
	public static <T> T toEntity(Class<T> cls, Object[] list, String[] keys, Class<?>[] types) {
		try {
			JSONArray items = null;
			T obj = null;
			String key = null;
			Class<?> type = null;
			items = JSONArray.fromObject(list);
			obj = cls.newInstance();
			for (int i = 0; i < items.size() && i < keys.length && i < types.length; i++) {
				key = keys[i];
				type = types[i];
				if (key == null || key.isEmpty() || type == null) {
					continue;
				}
				char c = key.charAt(0);
				Method mSet = cls.getDeclaredMethod("set" + Character.toUpperCase(c) + key.substring(1, key.length()),
						type);
				if (mSet != null) {
					mSet.invoke(obj, objConvert(items.get(i), type));
				}

			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 组织方式，一个实体对象的，带嵌套对象
	public static <T> T toEntity(Class<T> cls, Object[] list, String[] keys, Class<?>[] types, String[] objkeys,
			Class<?>[] objtypes, String[][] keys2, Class<?>[][] types2) {
		try {
			JSONArray items = null;
			T obj = null;
			Object obj2 = null;
			String key = null;
			Class<?> type = null;
			Class<?> type2 = null;
			items = JSONArray.fromObject(list);
			obj = cls.newInstance();
			for (int i = 0; i < items.size() && i < keys.length && i < types.length; i++) {
				key = keys[i];
				type = types[i];
				if (key == null || key.isEmpty() || type == null) {
					continue;
				}
				char c = key.charAt(0);
				Method mSet = cls.getDeclaredMethod("set" + Character.toUpperCase(c) + key.substring(1, key.length()),
						type);
				if (mSet != null) {
					mSet.invoke(obj, objConvert(items.get(i), type));
				}
			}

			String[] keyitems = null;
			Class[] typeitems = null;
			// Same child-object pass as the list overload, applied to this single row.
			for (int i = 0; i < objkeys.length && i < objtypes.length; i++) {
				key = objkeys[i];
				type = objtypes[i];
				if (key == null || key.isEmpty() || type == null) {
					continue;
				}
				obj2 = type.newInstance();
				char c = key.charAt(0);
				Method mSet = cls.getDeclaredMethod("set" + Character.toUpperCase(c) + key.substring(1, key.length()),
						type);
				keyitems = keys2[i];
				typeitems = types2[i];
				for (int j = 0; j < items.size() && j < keyitems.length && j < typeitems.length; j++) {
					key = keyitems[j];
					type2 = typeitems[j];
					if (key == null || key.isEmpty() || type2 == null) {
						continue;
					}
					c = key.charAt(0);
					Method mSet2 = type.getDeclaredMethod(
							"set" + Character.toUpperCase(c) + key.substring(1, key.length()), type2);
					if (mSet2 != null) {
						mSet2.invoke(obj2, objConvert(items.get(j), type2));
					}
				}
				if (mSet != null) {
					mSet.invoke(obj, obj2);
				}
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Coerces a row value to the setter's parameter type. Types other than long, String and int
	 * pass through unchanged. A value of the wrong kind, such as a String for long, throws
	 * ClassCastException to the caller.
	 */
	public static Object objConvert(Object obj, Class<?> type) {
		if (long.class == type) {
			if (obj instanceof BigInteger) {
				return ((BigInteger) obj).longValue();
			}
			// Null, JSONNull and the string "null" become 0L.
			if (obj == null || obj.equals("null") || obj instanceof JSONNull) {
				return 0L;
			}
			return ((Number) obj).longValue();
		} else if (String.class == type) {
			if (obj == null || obj.equals("null") || obj instanceof JSONNull) {
				return "";
			}
			return (String) obj;
		} else if (int.class == type) {
			// For int, only null and JSONNull become 0, and a Boolean maps to 1 or 0. A BigInteger
			// keeps its low 32 bits.
			if (obj == null || obj instanceof JSONNull) {
				return 0;
			}
			if (obj instanceof BigInteger) {
				return ((BigInteger) obj).intValue();
			}
			if (obj instanceof Boolean) {
				return (Boolean)obj?1:0;
			}
			return (Integer) obj;
		}
		return obj;
	}
	
	/**
	 * Applies objConvert to each element, so with int.class, true becomes 1 and null becomes 0.
	 * Any failed conversion returns null for the whole list.
	 */
	public static <T> List<T> toList(List<?> list, Class<T> type) {
		try {
			List<T> objs = new ArrayList<T>();
			for (int k = 0; k < list.size(); k++) {
				objs.add((T) objConvert(list.get(k), type));
			}
			return objs;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
