// Stand-in for Minecraft's TranslatableContents and its language table: every
// assets/*/lang/en_us.json on the classpath; an unknown key shows as itself.
package net.minecraft.network.chat.contents;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Minecraft takes the language from the player's setting and resource packs and fills in %s
 * arguments. This stub reads only en_us files, once, keeps no arguments, and lets the last file
 * read win on a repeated key.
 */
public final class TranslatableContents {
    private static Map<String, String> language;
    private final String key;

    public TranslatableContents(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String resolve() {
        if (language == null) language = load();
        return language.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> table = new HashMap<>();
        try {
            ClassLoader loader = TranslatableContents.class.getClassLoader();
            for (URL assets : Collections.list(loader.getResources("assets"))) {
                URI uri = assets.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // Already open.
                    }
                }
                List<Path> files;
                try (Stream<Path> namespaces = Files.list(Path.of(uri))) {
                    files = namespaces.map(ns -> ns.resolve("lang").resolve("en_us.json")).filter(Files::exists).toList();
                }
                for (Path file : files) {
                    JsonParser.parseString(Files.readString(file)).getAsJsonObject()
                            .entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return table;
    }
}
