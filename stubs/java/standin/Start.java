// Stand-in for the loaders' and the game's start: starts the mod as Fabric ("fabric") or NeoForge
// ("neoforge") does, opens its settings screen over a parent screen, then shows three mobs of a
// server-side level: their idle sound timer, and the volume their sound plays at.
package standin;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.zennonor.lessvillagerchatter.neoforge.LessVillagerChatterNeoForge;
import net.zennonor.lessvillagerchatter.neoforge.LessVillagerChatterNeoForgeClient;

public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        Minecraft minecraft = start(args[0]);
        Level level = new Level(false);
        show(new Villager(EntityType.VILLAGER, level), "entity.villager.ambient");
        show(new WanderingTrader(EntityType.WANDERING_TRADER, level), "entity.wandering_trader.ambient");
        show(new Pig(EntityType.PIG, level), "entity.pig.ambient");
        for (AbstractWidget widget : minecraft.screen.children()) {
            System.out.println("[screen] " + widget.getMessage().getString());
        }
    }

    /** The client, showing the mod's settings screen. */
    public static Minecraft start(String loader) {
        Minecraft minecraft = new Minecraft();
        // A blank screen stands in for the mods list that is the real parent.
        Screen parent = new Screen(Component.literal("Mods")) {
        };
        minecraft.setScreen(parent);
        if (loader.equals("neoforge")) {
            new LessVillagerChatterNeoForge();
            ModContainer container = new ModContainer();
            new LessVillagerChatterNeoForgeClient(container);
            minecraft.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, parent));
        } else {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            minecraft.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                    .getModConfigScreenFactory().create(parent));
        }
        return minecraft;
    }

    private static void show(Mob mob, String sound) {
        int start = mob.ambientSoundTime;
        // The game resets this timer only in a mob's tick, after a random roll lets an idle sound
        // play; here it is reset once, with no tick and no roll.
        mob.resetAmbientSoundTime();
        float volume = mob.getSoundVolume();
        float played = new SoundEngine().play(new SimpleSoundInstance(Identifier.parse(sound), SoundSource.NEUTRAL, volume));
        System.out.printf("%s: interval %d ticks, started at %d, after a reset %d, volume %.2f, plays at %.2f%n",
                mob.getClass().getSimpleName(), mob.getAmbientSoundInterval(), start, mob.ambientSoundTime, volume, played);
    }
}
