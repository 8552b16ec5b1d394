// Stand-in for Minecraft's EntityType.
package net.minecraft;

import java.util.function.BiFunction;

public record class_1299<T extends class_1297>(class_2960 id, float width, float height, float maxHealth, BiFunction<class_1299<T>, class_1937, T> factory) {
	public static final class_2378<class_1299<?>> REGISTRY = new class_2378<>();
	public static final class_1299<class_1309> field_6051 = register("zombie", 0.6F, 1.95F, 20, class_1309::new);
	public static final class_1299<class_1657> field_6097 = register("player", 0.6F, 1.8F, 20, null);
	public static final class_1299<class_1542> field_6052 = register("item", 0.25F, 0.25F, 0, null);
	private static <T extends class_1297> class_1299<T> register(String id, float width, float height, float maxHealth, BiFunction<class_1299<T>, class_1937, T> factory) {
		return class_2378.method_10230(REGISTRY, new class_2960(id), new class_1299<>(new class_2960(id), width, height, maxHealth, factory));
	}
	/**
	 * With the null factory here, player and item types throw; the game gives null for players and
	 * builds item entities.
	 */
	public T method_5883(class_1937 world) { return factory.apply(this, world); }
	public class_238 method_17683(double x, double y, double z) { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
}
