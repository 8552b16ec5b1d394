// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_2168 {
	public final class_3218 world;
	private final int permissionLevel;
	public final List<String> feedback = new ArrayList<>();
	public class_2168(class_3218 world, int permissionLevel) {
		this.world = world;
		this.permissionLevel = permissionLevel;
	}
	public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) { feedback.add(feedbackSupplier.get().getString()); }
	public boolean method_9259(int level) { return permissionLevel >= level; }
}
