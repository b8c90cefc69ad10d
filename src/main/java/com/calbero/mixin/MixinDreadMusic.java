/*
 * Takes over the client music manager's tick so the Dread Land gets its own looping track and
 * everything stays silent while boss music plays. Per-manager fields record whether boss or dread
 * mode is active, the current dread sound and a tick countdown to the next track. On each entry
 * into either mode, m_120186_ is called once and the countdown is reset. In both modes the vanilla
 * tick is cancelled; outside them it runs normally.
 */
package com.calbero.mixin;

import com.calbero.client.MarigoldBossMusic;
import com.calbero.registry.WaterDragonSounds;
import com.calbero.world.DreadLand;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MusicManager.class)
public abstract class MixinDreadMusic {

	@Unique
	private SoundInstance dreadMusic;
	@Unique
	private int dreadDelay = 100;
	@Unique
	private boolean dreadActive;
	@Unique
	private boolean bossMusicActive;

	@Inject(method = "tick", at = @At("HEAD"), cancellable = true)
	private void calbero$dreadMusic(CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		Player player = mc.f_91074_;

		if (MarigoldBossMusic.isActive()) {
			if (!bossMusicActive) {
				((MusicManager) (Object) this).m_120186_();
				if (dreadMusic != null) {
					mc.m_91106_().m_120399_(dreadMusic);
					dreadMusic = null;
				}
				dreadActive = false;
				dreadDelay = 100;
				bossMusicActive = true;
			}
			ci.cancel();
			return;
		}

		if (bossMusicActive) {
			bossMusicActive = false;
			// After a boss fight the wait is only 20 ticks, so dread music comes back quickly.
			dreadDelay = 20;
			// Already in dread mode, so entering it below does not put the wait back to 100.
			dreadActive = true;
		}

		boolean inDread = player != null && DreadLand.isDreadLand(player.m_9236_());

		if (!inDread) {
			if (dreadActive) {
				if (dreadMusic != null) {
					mc.m_91106_().m_120399_(dreadMusic);
				}
				dreadMusic = null;
				dreadActive = false;
				dreadDelay = 100;
			}
			return;
		}

		if (!dreadActive) {
			((MusicManager) (Object) this).m_120186_();
			dreadActive = true;
			dreadMusic = null;
			dreadDelay = 100;
		}

		ci.cancel();

		SoundManager sounds = mc.m_91106_();
		// Once the sound manager no longer reports the track, the next one waits 300 ticks.
		if (dreadMusic != null && !sounds.m_120403_(dreadMusic)) {
			dreadMusic = null;
			dreadDelay = 300;
		}

		// The decrement comes after the check, so a delay of 100 starts the track on the 101st
		// tick. The countdown only runs while no track is held.
		if (dreadMusic == null && dreadDelay-- <= 0) {
			dreadMusic = SimpleSoundInstance.m_119745_(WaterDragonSounds.MUSIC_DREAD_LAND.get());
			sounds.m_120367_(dreadMusic);
		}
	}
}
