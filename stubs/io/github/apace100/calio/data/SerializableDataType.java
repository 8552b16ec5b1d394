// Stand-in for Calio's SerializableDataType.
package io.github.apace100.calio.data;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class SerializableDataType<T> {
	private final Function<JsonElement, T> reader;
	/**
	 * dataClass is ignored and only JSON reading exists; Calio's types also write JSON and network
	 * packets.
	 */
	public SerializableDataType(Class<T> dataClass, Function<JsonElement, T> reader) { this.reader = reader; }
	public T read(JsonElement json) { return reader.apply(json); }
	public static <T> SerializableDataType<T> compound(Class<T> dataClass, SerializableData data, Function<SerializableData.Instance, T> toInstance) {
		return new SerializableDataType<>(dataClass, json -> toInstance.apply(data.read(json.getAsJsonObject())));
	}
	public static <T> SerializableDataType<List<T>> list(SerializableDataType<T> type) {
		return new SerializableDataType<>(null, json -> json.isJsonArray() ? json.getAsJsonArray().asList().stream().map(type::read).toList() : List.of(type.read(json)));
	}
	public static <T> SerializableDataType<T> registry(Class<T> dataClass, class_2378<T> registry) {
		return new SerializableDataType<>(dataClass, json -> {
			T entry = registry.method_10223(new class_2960(json.getAsString()));
			if (entry == null)
				throw new IllegalArgumentException("Unknown id " + json);
			return entry;
		});
	}
}
