// Minecraft/Forge stand-in.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new LinkedHashMap<>();
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    public static synchronized void load() {
        if (!MOD_BUSES.isEmpty()) return;
        registerFields(ForgeRegistries.BLOCKS, Blocks.class, Block.class);
        registerFields(ForgeRegistries.ITEMS, Items.class, Item.class);
        registerFields(ForgeRegistries.BLOCK_ENTITY_TYPES, BlockEntityType.class, BlockEntityType.class);
        var loader = Thread.currentThread().getContextClassLoader();
        loader.resources("META-INF/mods.toml").forEach(url -> {
            var root = Path.of(URI.create(url.toString())).getParent().getParent();
            for (Config mod : TomlFormat.instance().createParser().parse(url).<List<Config>>get("mods")) {
                String modId = mod.get("modId");
                var modClass = findModClass(root, modId, loader);
                var modBus = new EventBus();
                MOD_BUSES.put(modId, modBus);
                ModLoadingContext.get().setActiveMod(modId);
                FMLJavaModLoadingContext.setCurrent(modBus);
                try {
                    modClass.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not construct mod " + modId, e);
                } finally {
                    FMLJavaModLoadingContext.setCurrent(null);
                }
            }
        });
        Stream.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES,
                ForgeRegistries.MENU_TYPES).forEach(registry -> post(new RegisterEvent(registry)));
        Language.load(Stream.concat(Stream.of("minecraft"), MOD_BUSES.keySet().stream()).toList());
        loadConfigs();
        // The setup event runs on the calling thread, one mod bus after another, whereas Forge
        // dispatches it to mods in parallel.
        var setup = new FMLClientSetupEvent();
        post(setup);
        setup.runEnqueuedWork();
        post(new RegisterKeyMappingsEvent(Minecraft.KEY_MAPPINGS));
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
            var event = new BuildCreativeModeTabContentsEvent(tab);
            post(event);
            TAB_CONTENTS.put(tab, event.getEntries());
        }
    }

    public static Set<String> modIds() { return MOD_BUSES.keySet(); }

    /**
     * Config files resolve against the working directory, whereas Forge keeps them under its
     * config folder.
     */
    public static void loadConfigs() {
        for (var c : ModLoadingContext.get().getConfigs()) c.getSpec().load(Path.of(c.getFileName()));
    }

    private static void post(Event event) { MOD_BUSES.values().forEach(bus -> bus.post(event)); }

    @SuppressWarnings("unchecked")
    private static <T> void registerFields(IForgeRegistry<T> registry, Class<?> holder, Class<?> type) {
        for (var field : holder.getFields()) {
            if (!type.isAssignableFrom(field.getType())) continue;
            try {
                registry.register(new ResourceLocation(field.getName().toLowerCase(Locale.ROOT)), (T) field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Class<?> findModClass(Path root, String modId, ClassLoader loader) {
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(root::relativize).map(Path::toString).filter(n -> n.endsWith(".class")).map(n -> {
                try {
                    return Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    return Object.class;
                }
            }).filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
