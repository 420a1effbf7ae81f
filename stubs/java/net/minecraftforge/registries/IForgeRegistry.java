// Minecraft/Forge stand-in: the registry itself, a class here.
package net.minecraftforge.registries;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new IdentityHashMap<>();

    public ResourceLocation getKey(V value) { return ids.get(value); }

    public V getValue(ResourceLocation id) { return byId.get(id); }

    /**
     * Never frozen, and a reused id silently replaces the old value, whereas Forge rejects both.
     */
    public void register(ResourceLocation id, V value) {
        byId.put(id, value);
        ids.put(value, id);
    }

    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byId.keySet()); }
}
