// Stand-in for Calio's SerializableDataTypes.
package io.github.apace100.calio.data;

import com.google.gson.JsonElement;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class SerializableDataTypes {
	public static final SerializableDataType<Integer> INT = new SerializableDataType<>(Integer.class, JsonElement::getAsInt);
	public static final SerializableDataType<Boolean> BOOLEAN = new SerializableDataType<>(Boolean.class, JsonElement::getAsBoolean);
	public static final SerializableDataType<class_2960> IDENTIFIER = new SerializableDataType<>(class_2960.class, json -> new class_2960(json.getAsString()));
	/**
	 * Handles plain strings and the translate and text keys only, not full JSON text as Calio
	 * does.
	 */
	public static final SerializableDataType<class_2561> TEXT = new SerializableDataType<>(class_2561.class, json -> json.isJsonPrimitive() ? class_2561.method_43470(json.getAsString())
			: json.getAsJsonObject().has("translate") ? class_2561.method_43471(json.getAsJsonObject().get("translate").getAsString()) : class_2561.method_43470(json.getAsJsonObject().get("text").getAsString()));
	/**
	 * Ignores any tag key, which Calio reads into the stack's NBT.
	 */
	public static final SerializableDataType<class_1799> ITEM_STACK = new SerializableDataType<>(class_1799.class, json -> new class_1799(new class_2960(json.getAsJsonObject().get("item").getAsString()), json.getAsJsonObject().has("amount") ? json.getAsJsonObject().get("amount").getAsInt() : 1));
	/**
	 * Only item entries count; vanilla ingredients also accept tag entries.
	 */
	public static final SerializableDataType<class_1856> INGREDIENT = new SerializableDataType<>(class_1856.class, json -> new class_1856((json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)).stream().map(e -> new class_2960(e.getAsJsonObject().get("item").getAsString())).toList()));
	public static final SerializableDataType<class_3414> SOUND_EVENT = new SerializableDataType<>(class_3414.class, json -> new class_3414(new class_2960(json.getAsString())));
	public static final SerializableDataType<class_1299<?>> ENTITY_TYPE = SerializableDataType.registry(null, class_1299.REGISTRY);
	public static final SerializableDataType<class_2487> NBT = new SerializableDataType<>(class_2487.class, json -> {
		class_2487 nbt = new class_2487();
		json.getAsJsonObject().entrySet().forEach(e -> nbt.method_10566(e.getKey(), e.getValue().isJsonObject() ? SerializableDataTypes.NBT.read(e.getValue()) : e.getValue().getAsJsonPrimitive().isNumber() ? e.getValue().getAsNumber() : e.getValue().getAsString()));
		return nbt;
	});
	public static final SerializableDataType<class_5321<class_1937>> DIMENSION = new SerializableDataType<>(null, json -> class_5321.method_29179(class_7924.field_41223, new class_2960(json.getAsString())));
}
