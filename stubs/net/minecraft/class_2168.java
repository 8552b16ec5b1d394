// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public record class_2168(class_3218 world, int permissionLevel, List<String> feedback) {
	public class_2168(class_3218 world, int permissionLevel) { this(world, permissionLevel, new ArrayList<>()); }
	/**
	 * Only records the text, and broadcastToOps is ignored here.
	 */
	public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) { feedback.add(feedbackSupplier.get().getString()); }
	public boolean method_9259(int level) { return permissionLevel >= level; }
}
