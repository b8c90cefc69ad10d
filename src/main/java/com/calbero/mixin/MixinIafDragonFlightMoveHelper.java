package com.calbero.mixin;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.calbero.entity.EntityReaperDragon;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Widens Reaper Dragons' turns by halving the turn-rate argument (index 2) passed to
 * {@code IafDragonFlightManager.approachDegrees} inside {@code FlightMoveHelper.tick}.
 * Other dragons are left untouched.
 */
@Mixin(targets = "com.github.alexthe666.iceandfire.entity.IafDragonFlightManager$FlightMoveHelper")
public abstract class MixinIafDragonFlightMoveHelper {

    @Unique private static final Logger CALBERO$TURN_LOG =
        LoggerFactory.getLogger("calbero_turn");
    @Shadow @Final private EntityDragonBase dragon;

    /** Only log the first applied scale, otherwise it's a wall of identical lines. */
    @Unique private boolean calbero$loggedTurnScale = false;

    @ModifyArg(
        method = "tick",
        at = @At(value = "INVOKE",
            target = "Lcom/github/alexthe666/iceandfire/entity/IafDragonFlightManager;approachDegrees(FFF)F"),
        index = 2
    )
    private float calbero$widenReaperTurn(float turnSpeed) {
        if (this.dragon instanceof EntityReaperDragon) {
            float scaled = turnSpeed * EntityReaperDragon.WILD_TURN_RATE_FACTOR;
            if (!calbero$loggedTurnScale) {
                calbero$loggedTurnScale = true;
                CALBERO$TURN_LOG.info(
                    "[CalbeRo] Reaper wild turn rate scaled: {} -> {} deg/tick (mixin active)",
                    turnSpeed, scaled);
            }
            return scaled;
        }
        return turnSpeed;
    }
}
