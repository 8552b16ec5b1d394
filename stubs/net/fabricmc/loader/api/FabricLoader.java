// Stand-in for Fabric loader's FabricLoader.
package net.fabricmc.loader.api;

import java.util.*;

public class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	public final Set<String> loadedMods = new HashSet<>();
	public static FabricLoader getInstance() { return INSTANCE; }
	/**
	 * Only ids added to loadedMods count as loaded.
	 */
	public boolean isModLoaded(String id) { return loadedMods.contains(id); }
}
