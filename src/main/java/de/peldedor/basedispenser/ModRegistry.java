/*
 * Declares deferred registers for blocks, items, block entity types and menu types, then declares
 * the mod's game objects as suppliers that Forge runs later during its registry events. The item
 * and block entity suppliers call DISPENSER.get(), so they depend on the block register having
 * been filled first, which Forge's registry order provides. register must run once, during mod
 * construction, so every register and the creative-tab listener are attached before those events
 * fire.
 */
package de.peldedor.basedispenser;

import de.peldedor.basedispenser.block.DispenserBlock;
import de.peldedor.basedispenser.block.DispenserBlockEntity;
import de.peldedor.basedispenser.item.RemoteItem;
import de.peldedor.basedispenser.menu.TerminalMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Central point for all deferred game-object registrations.
 */
public final class ModRegistry {

    /**
     * Each register uses the mod id as namespace, so the "dispenser" name becomes
     * basedispenser:dispenser in each of the block, item and block entity registries without
     * clashing.
     */
    private static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, BaseDispenser.MOD_ID);

    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, BaseDispenser.MOD_ID);

    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, BaseDispenser.MOD_ID);

    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, BaseDispenser.MOD_ID);

    /** The dispenser block itself. */
    public static final RegistryObject<Block> DISPENSER = BLOCKS.register("dispenser",
            () -> new DispenserBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60913_(2.5f, 6.0f)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()));

    /** Item form of the dispenser block. */
    public static final RegistryObject<Item> DISPENSER_ITEM = ITEMS.register("dispenser",
            () -> new BlockItem(DISPENSER.get(), new Item.Properties()));

    /** The remote item; does not stack. */
    public static final RegistryObject<Item> REMOTE = ITEMS.register("remote",
            () -> new RemoteItem(new Item.Properties().m_41487_(1)));

    /** Block entity backing the dispenser block. */
    public static final RegistryObject<BlockEntityType<DispenserBlockEntity>> DISPENSER_BE =
            BLOCK_ENTITIES.register("dispenser", () -> BlockEntityType.Builder
                    .m_155273_(DispenserBlockEntity::new, DISPENSER.get())
                    .m_58966_(null));

    /**
     * The storage terminal menu type. {@code IForgeMenuType} (via {@link TerminalMenu#fromNetwork})
     * reads the extra data written when the terminal is opened.
     */
    public static final RegistryObject<MenuType<TerminalMenu>> TERMINAL_MENU =
            MENUS.register("terminal", () -> IForgeMenuType.create(TerminalMenu::fromNetwork));

    /**
     * Only holds static registrations, so it is never instantiated.
     */
    private ModRegistry() {}

    /** Hooks all deferred registers into the mod event bus. Called once from the mod constructor. */
    static void register(IEventBus modBus) {
        // Attaching a register to the mod bus is what makes its suppliers run; a register left
        // unattached would leave its RegistryObjects without a value.
        BLOCKS.register(modBus);
        ITEMS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        MENUS.register(modBus);
        // The listener is called once for each creative tab being built and decides per tab what
        // to add.
        modBus.addListener(ModRegistry::addToCreativeTabs);
    }

    private static void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Tab keys are compared by reference; the dispenser item goes to the first tab and the
        // remote to the second, and any other tab receives nothing from this mod.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(DISPENSER_ITEM);
        } else if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(REMOTE);
        }
    }
}
