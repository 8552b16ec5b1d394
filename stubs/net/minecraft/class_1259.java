// Stand-in for Minecraft's BossBar.
package net.minecraft;

import java.util.Arrays;

public class class_1259 {
	public enum class_1260 {
		field_5788("pink"), field_5780("blue"), field_5784("red"), field_5785("green"), field_5782("yellow"), field_5783("purple"), field_5786("white");
		private final String name;
		class_1260(String name) { this.name = name; }
		public String method_5421() { return name; }
		public static class_1260 method_5422(String name) { return Arrays.stream(values()).filter(c -> c.name.equals(name)).findFirst().orElse(field_5786); }
	}
	public enum class_1261 {
		field_5795
	}
}
