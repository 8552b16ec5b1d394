// Stand-in for Minecraft's ResourceManager.
package net.minecraft;

import java.nio.file.Path;
import java.util.List;

public record class_3300(List<Path> packs) {}
