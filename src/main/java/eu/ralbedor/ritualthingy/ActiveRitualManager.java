/*
 * Keeps the rituals that are running and advances each of them once per tick call. An owner can
 * have only one running instance, with owners matched by their method_5667 values.
 */
package eu.ralbedor.ritualthingy;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActiveRitualManager {
	private List<Ritual.ActiveInstance> instances = new LinkedList<>();

	public boolean add(Ritual.ActiveInstance instance) {
		if (instances.stream().anyMatch(i -> i.getOwner().method_5667().equals(instance.getOwner().method_5667()))) {
			return false;
		}
		instances.add(instance);
		return true;
	}

	public void tick() {
		Iterator<Ritual.ActiveInstance> iterator = instances.iterator();
		while (iterator.hasNext()) {
			Ritual.ActiveInstance instance = iterator.next();
			// Instances flagged by cancel are removed here and are not ticked again.
			if (instance.shouldRemove) {
				iterator.remove();
			} else {
				instance.tick();
			}
		}
	}
}
