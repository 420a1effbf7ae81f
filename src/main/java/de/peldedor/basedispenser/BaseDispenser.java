package de.peldedor.basedispenser;

import com.mojang.logging.LogUtils;

import de.peldedor.basedispenser.client.ClientSetup;
import de.peldedor.basedispenser.network.ModNetwork;
import de.peldedor.basedispenser.player.PlayerFilters;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Entry point for the BaseDispenser mod.
 *
 * <p>The mod adds a dispenser block that opens a storage terminal, and a remote item that can
 * open a dispenser's terminal from afar.
 */
@Mod(BaseDispenser.MOD_ID)
public class BaseDispenser {

    public static final String MOD_ID = "basedispenser";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Forge constructs this class once while loading the mod, so everything registered here is
     * registered exactly once.
     */
    public BaseDispenser() {
        // The mod bus carries load-time events. The deferred registers, the config handling and
        // the client setup all hook in here, not on the game event bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Block, item, block entity and menu registrations.
        ModRegistry.register(modBus);

        // Server config (terminal / deposit / storage tuning) and client config (personal radius).
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.CLIENT_SPEC);

        ModNetwork.register();

        // Player login is a game event, so this listener goes on the Forge event bus instead of
        // the mod bus.
        MinecraftForge.EVENT_BUS.addListener(PlayerFilters::onPlayerLoggedIn);

        // Client-only setup on the mod bus.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientSetup.init(modBus));
    }
}
