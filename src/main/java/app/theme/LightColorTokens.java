/*
 * Supplies the ColorTokens colors that DefaultProvider builds for case 0. The accessor-to-field
 * mapping matches DarkColorTokens exactly, so code that reads an accessor gets the matching slot
 * from either class. Only the Palette entries chosen in the constructor set them apart.
 */
package app.theme;

import cb.Palette;

import theme.ColorTokens;

/**
 * Eleven tone values copied from Palette at construction. The ColorTokens accessors return them in a fixed
 * order that does not follow the tone numbering.
 */
public final class LightColorTokens implements ColorTokens {
  public final long tone1;

  public final long tone2;

  public final long tone3;

  public final long tone4;

  public final long tone5;

  public final long tone6;

  public final long tone7;

  public final long tone8;

  public final long tone9;

  public final long tone10;

  public final long tone11;

  /**
   * tone9 and tone11 take Palette.u and Palette.s here, the reverse of DarkColorTokens. tone10
   * reads Palette.t in both classes.
   */
  public LightColorTokens() {
    int paletteInit = Palette.z;
    this.tone1 = Palette.e;
    this.tone2 = Palette.c;
    this.tone3 = Palette.l;
    this.tone4 = Palette.k;
    this.tone5 = Palette.h;
    this.tone6 = Palette.r;
    this.tone7 = Palette.o;
    this.tone8 = Palette.n;
    this.tone9 = Palette.u;
    this.tone10 = Palette.t;
    this.tone11 = Palette.s;
  }

  @Override
  public final long a() {
    return this.tone6;
  }

  @Override
  public final long b() {
    return this.tone7;
  }

  @Override
  public final long c() {
    return this.tone4;
  }

  @Override
  public final long d() {
    return this.tone3;
  }

  @Override
  public final long e() {
    return this.tone9;
  }

  @Override
  public final long f() {
    return this.tone10;
  }

  @Override
  public final long g() {
    return this.tone1;
  }

  @Override
  public final long h() {
    return this.tone2;
  }

  @Override
  public final long i() {
    return this.tone8;
  }

  @Override
  public final long j() {
    return this.tone11;
  }

  @Override
  public final long k() {
    return this.tone5;
  }
}
