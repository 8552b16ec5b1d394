// Stand-in for Calio's SerializableData.
package io.github.apace100.calio.data;

import com.google.gson.JsonObject;

import java.util.*;

public class SerializableData {
	private final Map<String, SerializableDataType<?>> fields = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new HashMap<>();
	public SerializableData add(String name, SerializableDataType<?> type) {
		fields.put(name, type);
		return this;
	}
	public <T> SerializableData add(String name, SerializableDataType<T> type, T defaultValue) {
		defaults.put(name, defaultValue);
		return add(name, type);
	}
	public Instance read(JsonObject json) {
		Instance instance = new Instance();
		fields.forEach((name, type) -> {
			if (json.has(name))
				instance.values.put(name, type.read(json.get(name)));
			else if (defaults.containsKey(name))
				instance.values.put(name, defaults.get(name));
			else
				throw new IllegalArgumentException("JSON requires field: " + name);
		});
		return instance;
	}
	public static class Instance {
		private final Map<String, Object> values = new HashMap<>();
		@SuppressWarnings("unchecked")
		public <T> T get(String name) { return (T) values.get(name); }
		public int getInt(String name) { return get(name); }
		public boolean getBoolean(String name) { return get(name); }
	}
}
