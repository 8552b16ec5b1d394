// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	private final class_1299<?> type;
	private final class_1937 world;
	protected UUID uuid = UUID.randomUUID();
	public double x, y, z;
	private boolean removed;
	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}
	public UUID method_5667() { return uuid; }
	public class_2561 method_5476() { return class_2561.method_43470(type.id().toString()); }
	public class_1937 method_37908() { return world; }
	public class_1299<?> method_5864() { return type; }
	public void method_23327(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	/**
	 * Reads nothing here, while the game restores position, UUID and more.
	 */
	public void method_5651(class_2487 nbt) {}
	public boolean method_31481() { return removed; }
	public void method_5768() { removed = true; }
}
