/*
 * Checks GenericsUtils by comparing exact JSON text, so key order, quoting and number forms in
 * each expected string are asserted too.
 */
package com.ixtavik.educhat.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class GenericsUtilsTest {
	/**
	 * Values line up with KEYS by position; the null nick is expected as an empty string, and the
	 * fourth value has an empty key, so it shows only through the group.
	 */
	private static final Object[] ROW = { BigInteger.valueOf(7), "Tom", null, "dev" };
	private static final String[] KEYS = { "id", "name", "nick", "" };
	private static final String[] GROUP = { "team" };
	/**
	 * Group keys use the row's positions: empty strings skip a column, so only column 3 lands in
	 * team, as title.
	 */
	private static final String[][] GROUP_KEYS = { { "", "", "", "title" } };
	/**
	 * BigInteger 7 is written as a bare number and the null nick as "".
	 */
	private static final String TOM = "\"id\":7,\"name\":\"Tom\",\"nick\":\"\"";

	@Test
	public void returnJsonStringForSuccessAndFailure() {
		// Result 1 means success: errorcode becomes ten zeros and errordesc empty, whatever was
		// passed, and data is kept.
		assertEquals("{\"result\":\"1\",\"errorcode\":\"0000000000\",\"errordesc\":\"\",\"data\":{\"a\":1}}",
				GenericsUtils.returnJsonString(1, "E1", "x", GenericsUtils.objs2JSONEntity("a", 1)));
		// Null data becomes an empty string.
		assertEquals("{\"result\":\"1\",\"errorcode\":\"0000000000\",\"errordesc\":\"\",\"data\":\"\"}",
				GenericsUtils.returnJsonString(1, null, null, null));
		// Both 0 and -1 give result "-1" and drop the data; a passed code and description are
		// kept.
		assertEquals("{\"result\":\"-1\",\"errorcode\":\"E1\",\"errordesc\":\"失败\",\"data\":\"\"}",
				GenericsUtils.returnJsonString(0, "E1", "失败", "ignored"));
		// Null code and description become empty strings.
		assertEquals("{\"result\":\"-1\",\"errorcode\":\"\",\"errordesc\":\"\",\"data\":\"\"}",
				GenericsUtils.returnJsonString(-1, null, null, null));
	}

	@Test
	public void rowsToJsonByKeyPosition() {
		String team = "\"team\":{\"title\":\"dev\"}";
		assertEquals("{" + TOM + "}", GenericsUtils.obj2JSONObject(KEYS, ROW).toString());
		assertEquals("{" + TOM + "," + team + "}", GenericsUtils.obj2JSONObject(KEYS, ROW, GROUP, GROUP_KEYS).toString());
		// In the object specs a null key, like an empty one, skips a column, so a holds only name;
		// b's single key takes column 0, the id.
		assertEquals("{" + TOM + "," + team + ",\"a\":{\"name\":\"Tom\"},\"b\":{\"id\":7}}",
				GenericsUtils.obj2JSONObject(KEYS, ROW, GROUP, GROUP_KEYS, new String[] { "a" },
						new String[][] { { null, "name" } }, new String[] { "b" }, new String[][] { { "id" } }).toString());

		// The second row has one value, so columns beyond it are left out rather than failing.
		List<Object[]> rows = Arrays.asList(ROW, new Object[] { BigInteger.ONE });
		assertEquals("[{" + TOM + "},{\"id\":1}]", GenericsUtils.obj2JSONArray(KEYS, rows).toString());
		// The group still appears for the short row, as an empty object.
		assertEquals("[{" + TOM + "," + team + "},{\"id\":1,\"team\":{}}]",
				GenericsUtils.obj2JSONArray(KEYS, rows, GROUP, GROUP_KEYS).toString());
		assertEquals("[{" + TOM + "," + team + ",\"a\":{\"name\":\"Tom\"}},{\"id\":1,\"team\":{},\"a\":{}}]",
				GenericsUtils.obj2JSONArray(KEYS, rows, GROUP, GROUP_KEYS, new String[] { "a" },
						new String[][] { { "", "name" } }).toString());
	}

	@Test
	public void objs2JSONEntityPairsKeysWithValues() {
		// Arguments alternate key and value.
		assertEquals("{\"a\":1,\"b\":\"x\"}", GenericsUtils.objs2JSONEntity("a", 1, "b", "x").toString());
		// A trailing key with no value is dropped.
		assertEquals("{\"a\":1}", GenericsUtils.objs2JSONEntity("a", 1, "dangling").toString());
		// A non-string key, here 2, makes the whole result null.
		assertNull(GenericsUtils.objs2JSONEntity("a", 1, 2, 3));
	}

	@Test
	public void valuesFromParametersAndObjects() {
		Map<String, Object> para = Collections.<String, Object> singletonMap("k", "v");
		// A present key returns its stored value, whatever type name is asked for.
		assertEquals("v", GenericsUtils.getPara(para, "k", "int"));
		// Missing keys give a default by type name: "" for string, -1 for int and long, 0.0 for
		// double, null for date.
		assertEquals("", GenericsUtils.getPara(para, "x", "string"));
		assertEquals(-1, GenericsUtils.getPara(para, "x", "int"));
		assertEquals(-1L, GenericsUtils.getPara(para, "x", "long"));
		assertEquals(0.0, GenericsUtils.getPara(para, "x", "double"));
		assertNull(GenericsUtils.getPara(para, "x", "date"));

		assertEquals(5L, GenericsUtils.obj2Long(5));
		assertEquals(6L, GenericsUtils.obj2Long(6L));
		assertEquals(12L, GenericsUtils.obj2Long("12"));
		assertEquals(8L, GenericsUtils.obj2Long(BigInteger.valueOf(8)));
		// A non-numeric or empty string and a Double all give -1.
		assertEquals(-1L, GenericsUtils.obj2Long("x"));
		assertEquals(-1L, GenericsUtils.obj2Long(""));
		assertEquals(-1L, GenericsUtils.obj2Long(1.5));
		assertEquals(5, GenericsUtils.obj2Int(5));
		assertEquals(6, GenericsUtils.obj2Int(6L));
		assertEquals(12, GenericsUtils.obj2Int("12"));
		assertEquals(8, GenericsUtils.obj2Int(BigInteger.valueOf(8)));
		assertEquals(3, GenericsUtils.obj2Int((short) 3));
		// A string beyond int range gives -1, as does null.
		assertEquals(-1, GenericsUtils.obj2Int("99999999999"));
		assertEquals(-1, GenericsUtils.obj2Int(null));
	}

	@Test
	public void timeAddAndMessageTypes() {
		// Values are yyyyMMddHHmmss numbers; adding one hour, one minute and one second to
		// 23:59:59 carries into the next day at 01:01:00.
		assertEquals(20261212010100L, GenericsUtils.timeAdd(20261211235959L, 1, 1, 1));
		// With -1 and -5 the value comes back unchanged.
		assertEquals(20261211235959L, GenericsUtils.timeAdd(20261211235959L, -1, 0, -5));
		// A negative time value gives 0.
		assertEquals(0L, GenericsUtils.timeAdd(-1L, 1, 0, 0));

		// Each type name maps to its index in this order; IMAGE shows that case is ignored.
		String[] types = { "text", "IMAGE", "voice", "video", "shortvideo", "file", "link", "businesscard", "location", "note" };
		for (int i = 0; i < types.length; i++) {
			assertEquals(i, GenericsUtils.MsgType2Num(types[i]));
		}
		// Unknown, empty and null names all give -1.
		assertEquals(-1, GenericsUtils.MsgType2Num("gif"));
		assertEquals(-1, GenericsUtils.MsgType2Num(""));
		assertEquals(-1, GenericsUtils.MsgType2Num(null));
	}
}
