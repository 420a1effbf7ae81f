package de.peldedor.basedispenser;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Mod configuration (Forge config system).
 *
 * <ul>
 *   <li>Server config: terminal and deposit limits, remote behaviour, and which blocks count as
 *       storage.</li>
 *   <li>Client config: your personal quick-deposit radius.</li>
 * </ul>
 *
 * <p>Radius values set in the terminal are clamped by {@link #TERMINAL_MAX_RADIUS}.
 */
public final class Config {

    public static final ForgeConfigSpec SERVER_SPEC;
    public static final ForgeConfigSpec CLIENT_SPEC;

    // ── Terminal ──────────────────────────────────────────────────────────────────────────────────
    /** Largest radius (blocks, cube around the dispenser) players can set in the terminal. */
    public static final ForgeConfigSpec.IntValue TERMINAL_MAX_RADIUS;
    /** Radius of a freshly placed dispenser. */
    public static final ForgeConfigSpec.IntValue TERMINAL_DEFAULT_RADIUS;

    // ── Quick-deposit ─────────────────────────────────────────────────────────────────────────────
    /** Largest radius (blocks, cube around the player) for quick-deposit. */
    public static final ForgeConfigSpec.IntValue DEPOSIT_MAX_RADIUS;
    /** Whether quick-deposit also empties the hotbar (locked slots and kept items are always skipped). */
    public static final ForgeConfigSpec.BooleanValue DEPOSIT_INCLUDE_HOTBAR;

    // ── Remote ────────────────────────────────────────────────────────────────────────────────────
    /** Whether a bound remote opens its dispenser from another dimension. */
    public static final ForgeConfigSpec.BooleanValue REMOTE_CROSS_DIMENSION;

    // ── Storage detection ─────────────────────────────────────────────────────────────────────────
    /** Block ids to treat as storage (in addition to tag {@code basedispenser:storage}). */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_STORAGE_BLOCKS;

    // ── Client ────────────────────────────────────────────────────────────────────────────────────
    /** Personal quick-deposit radius (client-local, capped by the server's maximum). */
    public static final ForgeConfigSpec.IntValue DEPOSIT_RADIUS;

    static {
        ForgeConfigSpec.Builder server = new ForgeConfigSpec.Builder();

        // push/pop nest keys, so this value lives at terminal.maxRadius. Renaming a section or key
        // moves the value, and existing config files then fall back to defaults.
        server.push("terminal");
        TERMINAL_MAX_RADIUS = server.comment("Largest radius (blocks, cube around the dispenser) players can set in the terminal.")
                .defineInRange("maxRadius", 32, 1, 64);
        // This range allows values above the current maxRadius. The effective radius is capped
        // later, so defaultRadius 40 with maxRadius 32 yields 32.
        TERMINAL_DEFAULT_RADIUS = server.comment("Radius of a freshly placed dispenser.")
                .defineInRange("defaultRadius", 16, 1, 64);
        // Although documented as a remote setting, this sits inside the terminal section:
        // terminal.remoteCrossDimension.
        REMOTE_CROSS_DIMENSION = server.comment("Whether a bound remote opens its dispenser from another dimension.")
                .define("remoteCrossDimension", true);
        server.pop();

        server.push("deposit");
        // Same key name as the terminal limit, but a separate path: deposit.maxRadius.
        DEPOSIT_MAX_RADIUS = server.comment("Largest radius (blocks, cube around the player) for quick-deposit.")
                .defineInRange("maxRadius", 16, 1, 48);
        DEPOSIT_INCLUDE_HOTBAR = server.comment("Whether quick-deposit also empties the hotbar (locked slots and kept items are always skipped).")
                .define("includeHotbar", false);
        server.pop();

        server.push("storage");
        // An empty list is valid. The validator only checks that each entry is a string, not that
        // it names an existing block.
        EXTRA_STORAGE_BLOCKS = server.comment(
                        "Extra block ids that count as storage, in addition to the block tag basedispenser:storage",
                        "(which covers #forge:chests, #forge:barrels and shulker boxes). Example: [\"somemod:crate\"]")
                .defineListAllowEmpty("extraStorageBlocks", List.of(), o -> o instanceof String);
        server.pop();

        // Build only after every push has been popped; nothing defined after this point is part of
        // the spec.
        SERVER_SPEC = server.build();

        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        // The upper bound 48 matches the highest value deposit.maxRadius accepts. A lower server
        // setting is not enforced by this range.
        DEPOSIT_RADIUS = client.comment("Your quick-deposit radius (blocks). The server caps it at its deposit.maxRadius.")
                .defineInRange("depositRadius", 12, 1, 48);
        CLIENT_SPEC = client.build();
    }

    private Config() {}
}
