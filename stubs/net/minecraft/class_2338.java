// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
	public class_2338(class_2338 pos) { this(pos.method_10263, pos.method_10264, pos.method_10260); }
	public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public class_2338 method_10074() { return new class_2338(method_10263, method_10264 - 1, method_10260); }
	public String method_23854() { return method_10263 + ", " + method_10264 + ", " + method_10260; }
}
