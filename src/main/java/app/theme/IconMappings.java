package app.theme;

import Rc.o_2;

import cb.p_2;

import k6.u_2;

import l2.F_2;

import l3.G_2;
import l3.s_2;
import l3.z_2;

public abstract class IconMappings {
  public static final s_2 iconMappings;

  static {
    // Entries 3 and 4 share the id 2131296265. Which icon wins for it depends on how s_2 resolves
    // the duplicate key.
    G_2[] entries = new G_2[5];
    entries[0] = u_2.a(2131296262, z_2.m0);
    entries[1] = u_2.a(2131296263, z_2.n0);
    entries[2] = u_2.a(2131296264, z_2.o0);
    entries[3] = u_2.a(2131296265, z_2.q0);
    F_2 initialized = p_2.a;
    entries[4] = u_2.a(2131296265, z_2.r0);
    iconMappings = new s_2(o_2.f0(entries));
  }
}
