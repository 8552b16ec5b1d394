// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1309 {
	public class_1799 mainHand = class_1799.field_8037;
	public final List<class_1799> inventory = new ArrayList<>();
	public final List<String> messages = new ArrayList<>();
	public class_1657(class_1937 world) { super(class_1299.field_6097, world); }
	public class_1799 method_5998(class_1268 hand) { return mainHand; }
	/**
	 * Always true here, while the game can fail when the inventory is full.
	 */
	public boolean method_7270(class_1799 stack) { return inventory.add(stack); }
	public void method_7353(class_2561 message, boolean overlay) { messages.add(message.getString()); }
}
