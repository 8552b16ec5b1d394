/*
 * Built-in actions applied to a stack for a player at a block position. Each action is registered
 * in RitualApi's action registry under its id when the interface initialises. init() has an empty
 * body, and calling it triggers that initialisation.
 */
package eu.ralbedor.ritualthingy.api;

import eu.ralbedor.ritualthingy.RitualThingy;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

@FunctionalInterface
public interface ItemActionConsumer {
	ItemActionConsumer NONE = RitualApi.registerItemAction(RitualThingy.id("none"), (stack, player, pos) -> {
	});
	ItemActionConsumer GIVE = RitualApi.registerItemAction(RitualThingy.id("give"), (stack, player, pos) -> {
		player.method_7270(stack);
	});
	ItemActionConsumer DROP = RitualApi.registerItemAction(RitualThingy.id("drop"), (stack, player, pos) -> {
		class_1542 entity = new class_1542(player.method_37908(), pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, stack, 0.0, 0.0, 0.0);

		player.method_37908().method_8649(entity);
	});
	/**
	 * Works like DROP but adds 1 on the middle coordinate. Both add 0.5 on the other two
	 * coordinates to centre the item and give it zero velocity.
	 */
	ItemActionConsumer DROP_OFFSET = RitualApi.registerItemAction(RitualThingy.id("drop_offset"), (stack, player, pos) -> {
		class_1542 entity = new class_1542(player.method_37908(), pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, stack, 0.0, 0.0, 0.0);

		player.method_37908().method_8649(entity);
	});

	static void init() {
	}

	void accept(class_1799 itemStack, class_1657 playerEntity, class_2338 blockPos);
}
