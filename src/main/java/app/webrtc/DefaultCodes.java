/*
 * Holds six shared Ec.a_2 constants, built once when the class loads from the consecutive values 6
 * through 11.
 */
package app.webrtc;

public abstract class DefaultCodes {

    public static final Ec.a_2 CODE_A = new Ec.a_2(6);

    public static final Ec.a_2 CODE_B = new Ec.a_2(7);

    public static final Ec.a_2 CODE_C = new Ec.a_2(8);

    public static final Ec.a_2 CODE_D = new Ec.a_2(9);

    public static final Ec.a_2 CODE_E = new Ec.a_2(10);

    public static final Ec.a_2 CODE_F = new Ec.a_2(11);
}
