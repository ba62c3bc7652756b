/*
 * Immutable holder that pairs one FirstPart value with one SecondPart value, exposing both as
 * public final fields.
 */
package app.pair;

/**
 * Holds two values.
 */
public final class Pair {
	public final FirstPart first;
	public final SecondPart second;

	public Pair(FirstPart first, SecondPart second) {
		this.first = first;
		this.second = second;
	}
}
