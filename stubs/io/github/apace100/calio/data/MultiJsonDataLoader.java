// Stand-in for Calio's MultiJsonDataLoader.
package io.github.apace100.calio.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;

public abstract class MultiJsonDataLoader {
	private final Gson gson;
	private final String dataType;
	public MultiJsonDataLoader(Gson gson, String dataType) {
		this.gson = gson;
		this.dataType = dataType;
	}
	/**
	 * Reads every pack and applies the result in one step on the calling thread, where Calio, as a
	 * resource reloader, prepares off the main thread.
	 */
	public void reload(class_3300 manager) {
		Map<class_2960, List<JsonElement>> prepared = new LinkedHashMap<>();
		Pattern dataFile = Pattern.compile("data/([^/]+)/" + dataType + "/(.+)\\.json");
		for (Path pack : manager.packs())
			try (Stream<Path> files = Files.walk(pack)) {
				for (Path file : files.sorted().toList()) {
					Matcher path = dataFile.matcher(pack.relativize(file).toString());
					if (path.matches())
						prepared.computeIfAbsent(new class_2960(path.group(1), path.group(2)), id -> new ArrayList<>()).add(gson.fromJson(Files.readString(file), JsonElement.class));
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		apply(prepared, manager, new class_3695() {});
	}
	protected abstract void apply(Map<class_2960, List<JsonElement>> prepared, class_3300 manager, class_3695 profiler);
}
