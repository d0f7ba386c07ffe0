package com.xinyan.xcom.core.session;

/**
 * Stand-in for the xcom middleware's AttributeKey: a key of a session attribute, equal only to itself.
 */
public class AttributeKey {

	public AttributeKey(Class<?> source, String name) {
	}
}
