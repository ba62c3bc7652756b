/*
 * Serves eleven colors through the ColorTokens accessors, each copied from a Palette field when
 * the object is built. Each accessor returns one stored field, in an order that does not follow
 * the tone numbering. LightColorTokens uses the same accessor-to-field mapping, so the two classes
 * can stand in for each other behind ColorTokens. Only the Palette entries read in the constructor
 * differ.
 */
package app.theme;

import cb.Palette;

import theme.ColorTokens;

public final class DarkColorTokens implements ColorTokens {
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
   * Each field is a long, so it is copied here once. Later changes to the Palette fields do not
   * reach an existing instance.
   */
  public DarkColorTokens() {
    int paletteInit = Palette.z;
    this.tone1 = Palette.b;
    this.tone2 = Palette.d;
    this.tone3 = Palette.f;
    this.tone4 = Palette.h;
    this.tone5 = Palette.k;
    this.tone6 = Palette.m;
    this.tone7 = Palette.p;
    this.tone8 = Palette.q;
    this.tone9 = Palette.s;
    this.tone10 = Palette.t;
    this.tone11 = Palette.u;
  }

  /**
   * The mapping is a→tone6, b→tone7, c→tone4, d→tone3, e→tone9, f→tone10, g→tone1, h→tone2,
   * i→tone8, j→tone11 and k→tone5, the same as in LightColorTokens.
   */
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
