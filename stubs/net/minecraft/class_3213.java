// Stand-in for Minecraft's ServerBossBar.
package net.minecraft;

import java.util.*;

public class class_3213 extends class_1259 {
	public final class_2561 name;
	public final class_1259.class_1260 color;
	public float percent = 1;
	public final Set<class_3222> players = new HashSet<>();
	/**
	 * Style is dropped here, while the game stores it.
	 */
	public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
		this.name = name;
		this.color = color;
	}
	public void method_14088(class_3222 player) {
		players.add(player);
		player.bossBars.add(this);
	}
	public void method_14094() {
		players.forEach(p -> p.bossBars.remove(this));
		players.clear();
	}
	public void method_5408(float percent) { this.percent = percent; }
}
