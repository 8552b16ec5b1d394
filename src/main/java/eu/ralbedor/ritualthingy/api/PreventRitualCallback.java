/*
 * Event through which listeners can forbid a ritual, given the player, world, hand and hit result.
 */
package eu.ralbedor.ritualthingy.api;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3965;

public interface PreventRitualCallback {
	/**
	 * The combined invoker asks listeners in registration order and returns false at the first
	 * refusal without calling the rest. With no listeners it returns true.
	 */
	Event<PreventRitualCallback> EVENT = EventFactory.createArrayBacked(PreventRitualCallback.class, preventRitualCallbacks -> (player, world, hand, hitResult) -> {
		for (PreventRitualCallback preventRitualCallback : preventRitualCallbacks) {
			if (!preventRitualCallback.allow(player, world, hand, hitResult)) return false;
		}
		return true;
	});

	boolean allow(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult);
}
