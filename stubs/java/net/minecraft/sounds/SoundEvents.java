// Minecraft/Forge stand-in.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11724_ = new SoundEvent(new ResourceLocation("entity.item.pickup"));
}
