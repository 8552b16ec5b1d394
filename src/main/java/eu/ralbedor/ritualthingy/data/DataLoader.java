/*
 * Reload listener that turns the JSON under the rituals data folder into Ritual objects and fills
 * RitualRegistry with them. Each id maps to a list of JSON elements, and every element becomes its
 * own ritual passed to register.
 */
package eu.ralbedor.ritualthingy.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import eu.ralbedor.ritualthingy.Ritual;
import eu.ralbedor.ritualthingy.RitualRegistry;
import eu.ralbedor.ritualthingy.RitualThingy;

import io.github.apace100.calio.data.MultiJsonDataLoader;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

public class DataLoader extends MultiJsonDataLoader implements IdentifiableResourceReloadListener {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

	public DataLoader() {
		super(GSON, "rituals");
	}

	@Override
	public class_2960 getFabricId() {
		return RitualThingy.id("rituals");
	}

	@Override
	protected void apply(Map<class_2960, List<JsonElement>> prepared, class_3300 manager, class_3695 profiler) {
		// Clearing first makes each reload replace the previous rituals instead of adding to them,
		// so rituals whose files were removed disappear.
		RitualRegistry.clear();
		prepared.forEach((identifier, jsonElements) -> jsonElements.forEach(jsonElement -> {
			// getAsJsonObject throws if an element is not a JSON object, which stops the remaining
			// registrations of this apply.
			Ritual ritual = Ritual.createFromJson(identifier, jsonElement.getAsJsonObject());
			RitualRegistry.register(ritual);
		}));
		// The registry was cleared above, so the count is what this reload registered.
		RitualThingy.LOGGER.info("Loaded " + RitualRegistry.size() + " rituals.");
	}
}
