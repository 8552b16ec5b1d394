// Stand-in for Minecraft's ItemEntity.
package net.minecraft;

public class class_1542 extends class_1297 {
	public final class_1799 stack;
	/**
	 * Velocity arguments are ignored here.
	 */
	public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double velocityX, double velocityY, double velocityZ) {
		super(class_1299.field_6052, world);
		method_23327(x, y, z);
		this.stack = stack;
	}
}
