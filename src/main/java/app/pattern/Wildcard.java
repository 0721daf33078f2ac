/*
 * Stateless marker whose instances all compare equal and print as an underscore.
 */
package app.pattern;

public final class Wildcard {

	@Override
	public final boolean equals(Object obj) {
		return this == obj || obj instanceof Wildcard;
	}

	@Override
	public final int hashCode() {
		// Constant hash keeps equal instances consistent in hashed collections.
		return '_';
	}

	@Override
	public final String toString() {
		return "_";
	}
}
