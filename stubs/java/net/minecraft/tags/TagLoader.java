// Minecraft/Forge stand-in.
package net.minecraft.tags;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public final class TagLoader {
    private static final Map<ResourceLocation, Set<ResourceLocation>> TAGS = new ConcurrentHashMap<>();

    public static Set<ResourceLocation> blockTag(ResourceLocation tag) {
        Set<ResourceLocation> ids = TAGS.get(tag);
        if (ids != null) return ids;
        ids = new HashSet<>();
        String file = "data/" + tag.m_135827_() + "/tags/blocks/" + tag.m_135815_() + ".json";
        try {
            for (var url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(file))) {
                try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    // All matching files on the classpath are merged and their "replace" flag is
                    // ignored, unlike the game, where a later tag file with replace set to true
                    // discards the entries loaded before it.
                    for (var value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        String entry = (value.isJsonObject() ? value.getAsJsonObject().get("id") : value).getAsString();
                        if (entry.startsWith("#")) ids.addAll(blockTag(new ResourceLocation(entry.substring(1))));
                        else ids.add(new ResourceLocation(entry));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        TAGS.put(tag, Set.copyOf(ids));
        return TAGS.get(tag);
    }
}
