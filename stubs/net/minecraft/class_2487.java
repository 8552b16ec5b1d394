// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.*;

public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new HashMap<>();
	public void method_10582(String key, String value) { values.put(key, value); }
	public void method_10569(String key, int value) { values.put(key, value); }
	public void method_10566(String key, Object value) { values.put(key, value); }
	public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
	public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
	public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
	public boolean method_10545(String key) { return values.containsKey(key); }
	/**
	 * Ignores the element type, which the game checks before returning a list.
	 */
	public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 l ? l : new class_2499(); }
}
