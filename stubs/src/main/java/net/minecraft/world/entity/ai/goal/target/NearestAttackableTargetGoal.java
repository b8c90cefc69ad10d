// Stand-in for Minecraft's NearestAttackableTargetGoal: only the members calbero calls or overrides.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Picks the nearest living entity of a class within follow range that the filter accepts. */
public class NearestAttackableTargetGoal extends TargetGoal {
    protected final Class<? extends LivingEntity> f_26048_;
    @Nullable
    private final Predicate<LivingEntity> filter;

    public NearestAttackableTargetGoal(Mob mob, Class<? extends LivingEntity> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<? extends LivingEntity> targetType, boolean mustSee, @Nullable Predicate<LivingEntity> filter) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.filter = filter;
    }

    @Override
    public boolean m_8036_() {
        // Minecraft reads follow range with no 16 fallback and by default searches on only a
        // random one in ten calls; this stub searches on every call.
        double range = f_26135_.m_21051_(Attributes.f_22277_) == null ? 16.0D : f_26135_.m_21133_(Attributes.f_22277_);
        f_26137_ = f_26135_.m_9236_().m_6443_(f_26048_, f_26135_.m_20191_().m_82377_(range, 4.0D, range),
                        e -> e != f_26135_ && e.m_6084_() && f_26135_.m_6779_(e) && (!f_26136_ || f_26135_.m_142582_(e)) && (filter == null || filter.test(e)))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return f_26137_ != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26137_);
    }
}
