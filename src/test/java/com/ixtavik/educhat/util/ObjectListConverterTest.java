/*
 * Builds User and Team objects from row arrays, matching keys and types to row values by position.
 * The nested form reads the team's values from later positions of the same row. The assertions
 * read the private fields directly, since the classes have only setters.
 */
package com.ixtavik.educhat.util;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ObjectListConverterTest {
	/**
	 * BigInteger 7 goes to long id, true to int age as 1, and BigInteger 3 and null fill the
	 * team's id and title at positions 3 and 4.
	 */
	private static final Object[] ROW = { BigInteger.valueOf(7), "Tom", true, BigInteger.valueOf(3), null };
	private static final String[] KEYS = { "id", "name", "age" };
	private static final Class<?>[] TYPES = { long.class, String.class, int.class };
	private static final String[] TEAM = { "team" };
	private static final Class<?>[] TEAM_TYPES = { Team.class };
	/**
	 * Positions 0 to 2 belong to the user, so the team's keys and types leave them empty or null.
	 */
	private static final String[][] TEAM_KEYS = { { "", "", "", "id", "title" } };
	private static final Class<?>[][] TEAM_FIELD_TYPES = { { null, null, null, long.class, String.class } };

	public static class User {
		private long id;
		private String name;
		private int age;
		private Team team;

		public void setId(long id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public void setTeam(Team team) {
			this.team = team;
		}
	}

	public static class Team {
		private long id;
		private String title;

		public void setId(long id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	private static void assertTom(User user) {
		assertEquals(7L, user.id);
		assertEquals("Tom", user.name);
		// Boolean true converted to int gives 1.
		assertEquals(1, user.age);
	}

	@Test
	public void rowsToEntitiesThroughSetters() {
		// The all-null second row gives 0 for primitives and "" for String, not null.
		List<User> users = ObjectListConverter.toEntityList(User.class, Arrays.asList(ROW, new Object[] { null, null, null }),
				KEYS, TYPES);
		assertTom(users.get(0));
		assertEquals(0L, users.get(1).id);
		assertEquals("", users.get(1).name);
		assertEquals(0, users.get(1).age);
		assertTom(ObjectListConverter.toEntity(User.class, ROW, KEYS, TYPES));
		// A row shorter than KEYS sets only the columns it has; a Long 5 fills id.
		assertEquals(5L, ObjectListConverter.toEntity(User.class, new Object[] { 5L }, KEYS, TYPES).id);
	}

	@Test
	public void rowsToEntitiesWithNestedObject() {
		User user = ObjectListConverter.toEntityList(User.class, Arrays.<Object> asList((Object) ROW), KEYS, TYPES, TEAM,
				TEAM_TYPES, TEAM_KEYS, TEAM_FIELD_TYPES).get(0);
		assertTom(user);
		assertEquals(3L, user.team.id);
		// The null at position 4 becomes "" in title.
		assertEquals("", user.team.title);

		user = ObjectListConverter.toEntity(User.class, ROW, KEYS, TYPES, TEAM, TEAM_TYPES, TEAM_KEYS, TEAM_FIELD_TYPES);
		assertTom(user);
		assertEquals(3L, user.team.id);
	}

	@Test
	public void singleValuesConverted() {
		// Null converts to 0 for long, BigInteger 9 to 9.
		assertEquals(Arrays.asList(9L, 0L), ObjectListConverter.toList(Arrays.asList(BigInteger.valueOf(9), null), long.class));
		// The text "null" converts to an empty String.
		assertEquals("", ObjectListConverter.objConvert("null", String.class));
		// false converted to int gives 0.
		assertEquals(0, ObjectListConverter.objConvert(false, int.class));
		assertEquals(4, ObjectListConverter.objConvert(BigInteger.valueOf(4), int.class));
	}
}
