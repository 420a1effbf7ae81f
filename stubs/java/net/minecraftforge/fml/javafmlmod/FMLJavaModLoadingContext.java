// Minecraft/Forge stand-in.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modBus;

    private FMLJavaModLoadingContext(IEventBus modBus) { this.modBus = modBus; }

    public static FMLJavaModLoadingContext get() { return current; }

    public IEventBus getModEventBus() { return modBus; }

    /**
     * Forge has no setCurrent, since its loader supplies this context itself.
     */
    public static void setCurrent(IEventBus modBus) {
        current = modBus == null ? null : new FMLJavaModLoadingContext(modBus);
    }
}
