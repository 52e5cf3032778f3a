/*
 * Builds a shuffled queue: it copies the source, then repeatedly picks a random position in the
 * copy, appends the item found there and removes it from the copy until the copy is empty.
 */
package jc.lib.container.queue;

public class JcRandomQueue<T> extends JcQueue<T>{
	private static final long serialVersionUID = -798562730351697097L;

	public JcRandomQueue (final Iterable <T> pOriginal) {
		final JcQueue <T> tmp = new JcQueue <> (pOriginal);
		while (tmp.getItemCount () > 0) {
			// rnd lies in 0 to count-1; for example, with 4 items left and a random value of 0.6,
			// rnd is 2 and the third item is taken.
			final int rnd = (int) (Math.random () * tmp.getItemCount ());
			int index = 0;
			for (final T t : tmp) {
				if (index>=rnd) {
					addItem (t);
					tmp.removeItem (t);
					break;
				}
				index++;
			}			
		}
	}
}
