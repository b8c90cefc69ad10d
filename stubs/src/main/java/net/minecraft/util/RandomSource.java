// Stand-in for Minecraft's RandomSource: only the members calbero calls or overrides.
package net.minecraft.util;

import java.util.Random;

/**
 * The game's source also offers setSeed, fork and a ranged nextInt; this one gives only these
 * draws.
 */
public interface RandomSource {
    static RandomSource m_216335_(long seed) {
        return new Seeded(seed);
    }

    static RandomSource m_216327_() {
        return new Seeded(new Random().nextLong());
    }

    int m_188503_(int bound);

    long m_188505_();

    boolean m_188499_();

    float m_188501_();

    double m_188500_();

    double m_188583_();

    // a seeded generator: the same seed always gives the same sequence
    class Seeded implements RandomSource {
        private final Random random;

        public Seeded(long seed) {
            this.random = new Random(seed);
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public boolean m_188499_() {
            return random.nextBoolean();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }

        @Override
        public double m_188583_() {
            return random.nextGaussian();
        }
    }
}
