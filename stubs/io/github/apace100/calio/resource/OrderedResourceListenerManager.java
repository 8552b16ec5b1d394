// Stand-in for Calio's OrderedResourceListenerManager.
package io.github.apace100.calio.resource;

import java.util.*;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_3264;

public class OrderedResourceListenerManager {
	public final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
	/**
	 * Ignores the resource type and keeps completion order, while Calio sorts listeners per type
	 * by their declared dependencies.
	 */
	public Registration register(class_3264 type, IdentifiableResourceReloadListener listener) { return new Registration(listeners, listener); }
	public record Registration(List<IdentifiableResourceReloadListener> listeners, IdentifiableResourceReloadListener listener) {
		public void complete() { listeners.add(listener); }
	}
}
