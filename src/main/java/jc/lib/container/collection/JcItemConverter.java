package jc.lib.container.collection;

/**
 * Converts items of one type into items of another type.
 *
 * @param <T> OLD
 * @param <U> NEW
 */
public abstract class JcItemConverter<T,U>{
	/** implement by yourself. Converts a single item. */
	public abstract U convert(T pItem);

	/** Default implementation. */
	public JcLinkedList<U> convertAll(AJcCollection<T> pOld) {
		JcLinkedList<U> ret = new JcLinkedList<U>();
		for (T t: pOld) {
			U item = convert(t);
			ret.add(item);
		}
		return ret;
	}

	/** Default implementation. */
	public JcLinkedList<U> convertAll(T[] pOld) {
		JcLinkedList<U> ret = new JcLinkedList<U>();
		for (T t: pOld) {
			U item = convert(t);
			ret.add(item);
		}
		return ret;
	}
}
