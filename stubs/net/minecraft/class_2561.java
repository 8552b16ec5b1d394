// Stand-in for Minecraft's Text.
package net.minecraft;

public record class_2561(String getString) {
	public static class_2561 method_43473() { return new class_2561(""); }
	public static class_2561 method_43470(String literal) { return new class_2561(literal); }
	// Without a translation the game shows a translatable text as its key.
	public static class_2561 method_43471(String key) { return new class_2561(key); }
	public static class_2561 method_43469(String key, Object... args) { return new class_2561(key); }
}
