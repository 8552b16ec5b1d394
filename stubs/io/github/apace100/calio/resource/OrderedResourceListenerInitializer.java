// Stand-in for Calio's OrderedResourceListenerInitializer.
package io.github.apace100.calio.resource;

public interface OrderedResourceListenerInitializer {
	void registerResourceListeners(OrderedResourceListenerManager manager);
}
