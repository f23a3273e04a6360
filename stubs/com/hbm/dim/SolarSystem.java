package com.hbm.dim;

/** Stand-in for NTM Space's solar system: its bodies, each with the dimension it is played in. */
public class SolarSystem {
    public enum Body {
        ORBIT(-1), KERBIN(0), MUN(15), MINMUS(16), DUNA(17), IKE(18), EVE(19), DRES(20), MOHO(21);

        private final int dimensionId;

        Body(int dimensionId) {
            this.dimensionId = dimensionId;
        }

        /** The body's celestial data; orbit is no body of its own. */
        public CelestialBody getBody() {
            return dimensionId < 0 ? null : new CelestialBody(dimensionId);
        }
    }

    public static final class CelestialBody {
        public final int dimensionId;

        CelestialBody(int dimensionId) {
            this.dimensionId = dimensionId;
        }
    }
}
