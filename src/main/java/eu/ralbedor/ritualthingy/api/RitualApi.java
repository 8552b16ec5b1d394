/*
 * Holds the registries that item actions and item conditions register into, plus helpers that read
 * and change a player's per-ritual use count through the RITUAL_USES component. An interface
 * constant's registration call initialises this class first, so both registries exist before
 * anything is added.
 */
package eu.ralbedor.ritualthingy.api;

import eu.ralbedor.ritualthingy.RitualThingy;
import eu.ralbedor.ritualthingy.RitualUsesComponent;

import net.fabricmc.fabric.api.event.registry.FabricRegistryBuilder;
import net.minecraft.class_1657;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class RitualApi {
	private static final class_5321<class_2378<ItemActionConsumer>> ITEM_ACTION_CONSUMER_REGISTRY_KEY = class_5321.method_29180(RitualThingy.id("item_action_consumer"));
	public static final class_2378<ItemActionConsumer> ITEM_ACTION_CONSUMER_REGISTRY = FabricRegistryBuilder.createSimple(ITEM_ACTION_CONSUMER_REGISTRY_KEY).buildAndRegister();
	private static final class_5321<class_2378<ItemConditionPredicate>> ITEM_CONDITION_PREDICATE_REGISTRY_KEY = class_5321.method_29180(RitualThingy.id("item_condition_predicate"));
	public static final class_2378<ItemConditionPredicate> ITEM_CONDITION_PREDICATE_REGISTRY = FabricRegistryBuilder.createSimple(ITEM_CONDITION_PREDICATE_REGISTRY_KEY).buildAndRegister();

	/**
	 * Returns the registered predicate itself, which lets interface constants register and assign
	 * in one expression.
	 */
	public static ItemConditionPredicate registerItemCondition(class_2960 id, ItemConditionPredicate predicate) {
		return class_2378.method_10230(ITEM_CONDITION_PREDICATE_REGISTRY, id, predicate);
	}

	public static ItemActionConsumer registerItemAction(class_2960 id, ItemActionConsumer consumer) {
		return class_2378.method_10230(ITEM_ACTION_CONSUMER_REGISTRY, id, consumer);
	}

	/**
	 * If the player has no RITUAL_USES component, a new RitualUsesComponent for that player
	 * answers instead. The reset and increment helpers below use the same fallback.
	 */
	public static int getRitualUses(class_2960 ritual, class_1657 player) {
		return RitualThingy.RITUAL_USES.maybeGet(player).orElse(new RitualUsesComponent(player)).get(ritual);
	}

	public static void resetRitualUses(class_2960 ritual, class_1657 player) {
		RitualThingy.RITUAL_USES.maybeGet(player).orElse(new RitualUsesComponent(player)).reset(ritual);
	}

	public static void incrementRitualUses(class_2960 ritual, class_1657 player) {
		RitualThingy.RITUAL_USES.maybeGet(player).orElse(new RitualUsesComponent(player)).increment(ritual);
	}
}
