/*
 * Stores the loaded rituals by id and picks one for a player at an altar. Registering an id a
 * second time replaces the earlier ritual.
 */
package eu.ralbedor.ritualthingy;

import java.util.HashMap;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class RitualRegistry {
	private static final HashMap<class_2960, Ritual> REGISTRY = new HashMap<>();

	public static void register(Ritual ritual) {
		// A ritual whose altar needs Patchouli is skipped with a warning unless PATCHOULI is true.
		if (ritual.getAltar().patchouli() && !RitualThingy.PATCHOULI) {
			RitualThingy.LOGGER.warn("Tried to load a patchouli-dependent ritual " + ritual.getId().toString() + " without patchouli! Skipping.");
			return;
		}
		REGISTRY.put(ritual.getId(), ritual);
	}

	public static void clear() {
		REGISTRY.clear();
	}

	public static int size() {
		return REGISTRY.size();
	}

	/**
	 * Returns null if no ritual matches. If several match, the one chosen follows HashMap
	 * iteration order, not the order of registration.
	 */
	public static Ritual getFirstValid(class_1657 player, class_2338 altarPos, class_3218 world) {
		return REGISTRY.values().stream().filter(ritual -> ritual.isValid(player, altarPos, world)).findFirst().orElse(null);
	}
}
