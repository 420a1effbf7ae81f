// Minecraft/Forge stand-in.
package net.minecraft.world;

import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;

public class InteractionResultHolder<T> {
    private final InteractionResult result;

    /**
     * The object argument is dropped, unlike the game's holder, which keeps it for getObject; only
     * the result survives here.
     */
    public InteractionResultHolder(InteractionResult result, T object) { this.result = result; }

    public static <T> InteractionResultHolder<T> m_19090_(T o) { return new InteractionResultHolder<>(SUCCESS, o); }

    public static <T> InteractionResultHolder<T> m_19096_(T o) { return new InteractionResultHolder<>(CONSUME, o); }

    public static <T> InteractionResultHolder<T> pass(T o) { return new InteractionResultHolder<>(PASS, o); }

    public static <T> InteractionResultHolder<T> m_19100_(T o) { return new InteractionResultHolder<>(FAIL, o); }

    public InteractionResult getResult() { return result; }
}
