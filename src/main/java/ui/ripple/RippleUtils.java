package ui.ripple;

public abstract class RippleUtils {
    // Used to calculate the radius of the ripple if a radius is not provided
    public static final float radiusPadding;

    static {
        // The padding is converted through density.m0 on every call, so the added pixels scale
        // with the density passed in.
        radiusPadding = 10;
    }

    /**
     * Half the diagonal of the given size; bounded ripples add the padding on top.
     */
    public static final float calculateRippleRadius(u3.c_2 density, boolean bounded, long size) {
        // Bounded ripples add the converted padding. Unbounded ripples return the base value
        // unchanged.
        float unboundedRadius = D2.b_2.d(G7.e.j(D2.e.d(size), D2.e.b(size))) / 2.0F;
        return bounded ? unboundedRadius + density.m0(radiusPadding) : unboundedRadius;
    }
}
