// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

public class class_1309 extends class_1297 {
	private float health;
	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
		health = method_6063();
	}
	public float method_6032() { return health; }
	public void method_6033(float health) { this.health = class_3532.method_15363(health, 0, method_6063()); }
	/**
	 * Taken from the type here, not from the game's max health attribute.
	 */
	public float method_6063() { return method_5864().maxHealth(); }
	@Override
	public void method_5651(class_2487 nbt) {
		if (nbt.method_10545("Health"))
			method_6033(nbt.method_10583("Health"));
	}
}
