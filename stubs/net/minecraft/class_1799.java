// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(new class_2960("air"), 0);
	public final class_2960 item;
	public int count;
	public class_1799(class_2960 item, int count) {
		this.item = item;
		this.count = count;
	}
	public class_1799 method_7972() { return new class_1799(item, count); }
	public void method_7934(int amount) { count -= amount; }
	@Override
	public String toString() { return count + " " + item; }
}
