/*
 * Maps an input of one type to an output of another; both nested resolvers return the item's
 * toString text, or an empty string for null.
 */
package jc.lib.java;

public interface IJcResolver <Tin,Tout> {
	public Tout resolve(Tin pItem);

	public static class JcArrayResolver<T> implements IJcResolver<T, String> {
		@Override
		public String resolve(T pItem) { // ToString
			if (pItem == null) return "";
			else return pItem.toString();
		}
	}
	public static class JcDefaultResolver<T> implements IJcResolver<T, String> {
		@Override
		public String resolve(T pItem) { // ToString
			if (pItem == null) return "";
			else return pItem.toString();
		}
	}
}
