/*
 * Declares the Calio data types that turn ritual JSON into altar, trial, wave and entity-group
 * objects. Each compound type lists its JSON keys with a field type and, where one is given, a
 * default; a key with no default is required, and leaving it out fails the read. The types nest:
 * TRIAL reads a list of WAVE, WAVE reads a list of ENTITY_GROUP, and ALTAR holds ITEM_CONDITION
 * and DIMENSION_CONDITION. Each type is declared above the types that use it, because Java rejects
 * a forward reference in a static initializer.
 */
package eu.ralbedor.ritualthingy.data;

import eu.ralbedor.ritualthingy.altar.Altar;
import eu.ralbedor.ritualthingy.api.ItemActionConsumer;
import eu.ralbedor.ritualthingy.api.ItemConditionPredicate;
import eu.ralbedor.ritualthingy.api.RitualApi;
import eu.ralbedor.ritualthingy.trial.Trial;

import io.github.apace100.calio.data.SerializableData;
import io.github.apace100.calio.data.SerializableDataType;
import io.github.apace100.calio.data.SerializableDataTypes;

import net.minecraft.class_1259;
import net.minecraft.class_2487;

public class RitualThingyDataTypes {
	/**
	 * Reads the value with getAsString and passes that text unchanged to method_5422, so a JSON
	 * object in this place fails inside getAsString.
	 */
	public static final SerializableDataType<class_1259.class_1260> BOSS_BAR_COLOR = new SerializableDataType<>(class_1259.class_1260.class, json -> class_1259.class_1260.method_5422(json.getAsString()));

	/**
	 * Looks the action up by id in RitualApi's item-action registry, so an id that nobody
	 * registered fails the pack load; the test with 't:nope' relies on this.
	 */
	public static final SerializableDataType<ItemActionConsumer> ITEM_STACK_ACTION = SerializableDataType.registry(ItemActionConsumer.class, RitualApi.ITEM_ACTION_CONSUMER_REGISTRY);

	/**
	 * predicate defaults to ItemConditionPredicate.MAIN_HAND and decrement defaults to 0, so
	 * ingredient is the only required key. In the tests, decrement 2 with a hand of two emeralds
	 * takes both emeralds on the first click.
	 */
	public static final SerializableDataType<Altar.ItemCondition> ITEM_CONDITION = SerializableDataType.compound(Altar.ItemCondition.class, new SerializableData()
			.add("predicate", SerializableDataType.registry(ItemConditionPredicate.class, RitualApi.ITEM_CONDITION_PREDICATE_REGISTRY), ItemConditionPredicate.MAIN_HAND)
			.add("ingredient", SerializableDataTypes.INGREDIENT)
			.add("decrement", SerializableDataTypes.INT, 0),
			data -> new Altar.ItemCondition(data.get("predicate"), data.get("ingredient"), data.getInt("decrement")));

	/**
	 * allowed defaults to true. The tests show that true admits only the listed dimensions, while
	 * false refuses exactly those dimensions.
	 */
	public static final SerializableDataType<Altar.DimensionCondition> DIMENSION_CONDITION = SerializableDataType.compound(Altar.DimensionCondition.class, new SerializableData()
			.add("dimension", SerializableDataType.list(SerializableDataTypes.DIMENSION))
			.add("allowed", SerializableDataTypes.BOOLEAN, true),
			data -> new Altar.DimensionCondition(data.get("dimension"), data.getBoolean("allowed")));

	/**
	 * id and patchouli are required, and both conditions default to null; the tests show that an
	 * altar with neither condition accepts the click.
	 */
	public static final SerializableDataType<Altar> ALTAR = SerializableDataType.compound(Altar.class, new SerializableData()
			.add("id", SerializableDataTypes.IDENTIFIER)
			.add("patchouli", SerializableDataTypes.BOOLEAN)
			.add("itemCondition", ITEM_CONDITION, null)
			.add("dimensionCondition", DIMENSION_CONDITION, null),
			data -> new Altar(data.get("id"), data.getBoolean("patchouli"), data.get("itemCondition"), data.get("dimensionCondition")));

	/**
	 * tag defaults to an empty compound and count defaults to 1, so a group needs only entityType.
	 */
	public static final SerializableDataType<Trial.Wave.EntityGroup> ENTITY_GROUP = SerializableDataType.compound(Trial.Wave.EntityGroup.class, new SerializableData()
			.add("entityType", SerializableDataTypes.ENTITY_TYPE)
			.add("tag", SerializableDataTypes.NBT, new class_2487())
			.add("count", SerializableDataTypes.INT, 1),
			data -> new Trial.Wave.EntityGroup(data.get("entityType"), data.get("tag"), data.getInt("count")));

	/**
	 * bossBarText, groups and spawnRange are required; isBoss defaults to false and both sounds
	 * default to null.
	 */
	public static final SerializableDataType<Trial.Wave> WAVE = SerializableDataType.compound(Trial.Wave.class, new SerializableData()
			.add("bossBarText", SerializableDataTypes.TEXT)
			.add("bossBarColor", BOSS_BAR_COLOR, class_1259.class_1260.field_5786)
			.add("groups", SerializableDataType.list(ENTITY_GROUP))
			.add("spawnRange", SerializableDataTypes.INT)
			.add("isBoss", SerializableDataTypes.BOOLEAN, false)
			.add("startSound", SerializableDataTypes.SOUND_EVENT, null)
			.add("endSound", SerializableDataTypes.SOUND_EVENT, null),
			data -> new Trial.Wave(data.get("bossBarText"), data.get("bossBarColor"), data.get("groups"), data.getInt("spawnRange"), data.getBoolean("isBoss"), data.get("startSound"), data.get("endSound")));

	/**
	 * waves is the only required key; both tick counts default to 0.
	 */
	public static final SerializableDataType<Trial> TRIAL = SerializableDataType.compound(Trial.class, new SerializableData()
			.add("waveTickDelay", SerializableDataTypes.INT, 0)
			.add("beginningCountdown", SerializableDataTypes.INT, 0)
			.add("delayBossBarColor", BOSS_BAR_COLOR, class_1259.class_1260.field_5786)
			.add("waves", SerializableDataType.list(WAVE)),
			data -> new Trial(data.getInt("waveTickDelay"), data.getInt("beginningCountdown"), data.get("delayBossBarColor"), data.get("waves")));
}
