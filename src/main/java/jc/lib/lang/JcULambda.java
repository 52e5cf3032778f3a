/*
 * Collects functional interfaces for callbacks with various argument and return shapes, some
 * allowed to throw checked exceptions. It also holds wrappers that take equality or hashing from a
 * lambda, and loop helpers that feed an Iterable's items to such callbacks. The loop helpers do
 * nothing for a null Iterable. The abortable ones stop as soon as the callback returns false, and
 * the counting ones pass a zero-based position alongside each item.
 */
package jc.lib.lang;

public class JcULambda {

	public static interface JcLambda_Ex						{	void run() throws Exception; }
	public static interface JcLambda						{	void run(); }
	public static interface JcLambda_T<T>					{	void run(T pItem); }
	public static interface JcLambda_T_Ex<T>				{	void run(T pItem) throws Exception; }
	public static interface JcLambda_TU<T,U>				{	void run(T pT, U pU); }
	public static interface JcLambda_TUV<T,U,V>				{	void run(T pT, U pU, V pV); }
	public static interface JcLambda_TUVrW<T,U,V,W>			{	W run(T pT, U pU, V pV); }

	public static interface JcLambda_rT<T> { T run(); }
	public static interface JcLambda_rT_Ex<T> { T run() throws Exception; }

	public static interface JcLambda_rInt { int run(); }
	public static interface JcLambda_rByte { byte run(); }
	public static interface JcLambda_rShort { short run(); }
	public static interface JcLambda_rLong { long run(); }
	public static interface JcLambda_rFloat { float run(); }
	public static interface JcLambda_rDouble { double run(); }
	public static interface JcLambda_rBool { boolean run(); }

	public static interface JcLambda_rInt_Ex { int run() throws Exception; }
	public static interface JcLambda_rByte_Ex { byte run() throws Exception; }
	public static interface JcLambda_rShort_Ex { short run() throws Exception; }
	public static interface JcLambda_rLong_Ex { long run() throws Exception; }
	public static interface JcLambda_rFloat_Ex { float run() throws Exception; }
	public static interface JcLambda_rDouble_Ex { double run() throws Exception; }
	public static interface JcLambda_rBool_Ex { boolean run() throws Exception; }

	public static interface JcLambda_TrT<T>					{	public T run(T pItem); }
	public static interface JcLambda_TrInt<T>				{	public int run(T pItem); }
	public static interface JcLambda_TrDouble<T>				{	public double run(T pItem); }
	public static interface JcLambda_TrU<T,U>				{	public U run(T pT); }
	public static interface JcLambda_TrBool<T>				{	T run(T pItem); }

	public static interface JcLambda_TUrBool<T,U>			{	public boolean run(T pT, U pU); }
	public static interface JcLambda_TUrV<T,U,V>			{	public V run(T pT, U pU); }
	public static interface JcLambda_TUrV_Ex<T,U,V>			{	public V run(T pT, U pU) throws Exception; }

	public static interface JcLambda_TTrLong<T>				{	public long run(T pT1, T pT2); }
	public static interface JcLambda_TTrT<T>				{	public T run(T pT1, T pT2); }
	public static interface JcLambda_TTrBool<T>				{	public boolean run(T pT1, T pT2); }
	public static interface JcLambda_TTrU<T,U>				{	public U run(T pT1, T pT2); }

	public static interface JcProgressParam<T>				{	void run(T pItem, int pCurrentProgress2, int pMaxProgress3); }
	public static interface JcSourceParam<T, U>				{	void run(T pSource1, U pCustomParam2); }

	public static interface JcLambda_Generic2Int<T>			{	int get(T pItem); }

	/**
	 * Wraps an item so equals() is decided by the supplied lambda rather than by the item itself.
	 */
	public static class JcLambdaEqualsWrapper<T> {
		private final JcLambda_TTrBool<T> mEqualsLambda;
		public final T mItem;

		public JcLambdaEqualsWrapper(final T pItem, final JcLambda_TTrBool<T> pEqualsLambda) {
			super();
			this.mItem = pItem;
			this.mEqualsLambda = pEqualsLambda;
		}

		@SuppressWarnings("unchecked")
		@Override public boolean equals(final Object pObj) {
			if (this == pObj) return true;
			if (pObj == null) return false;
			// Requiring the exact same runtime class keeps the cast below from failing; the other
			// wrapper's lambda is ignored, and only this one's is called, with this item first and
			// the other item second.
			if (getClass() != pObj.getClass()) return false;

			final T other = ((JcLambdaEqualsWrapper<T>) pObj).mItem;
			return mEqualsLambda.run(this.mItem, other);
		}

		@Override public int hashCode() {
			return super.hashCode(); //identity hash, the lambda is only used for equals()
		}
	}

	/**
	 * Wraps an item so hashCode() comes from the supplied lambda while equals() stays
	 * identity-based.
	 */
	public static class JcLambdaHashcodeWrapper<T> {
		private final JcLambda_TrU<T, Long> mEqualsLambda;
		public final T mItem;

		public JcLambdaHashcodeWrapper(final T pItem, final JcLambda_TrU<T, Long> pHashcodeLambda) {
			super();
			this.mItem = pItem;
			this.mEqualsLambda = pHashcodeLambda;
		}

		@Override public boolean equals(final Object pObj) {
			return super.equals(pObj);
		}

		@Override public int hashCode() {
			// The Long result is cut to its low 32 bits by intValue(), e.g. 4294967297L gives 1.
			return mEqualsLambda.run(mItem).intValue();
		}
	}

	/**
	 * Turns an item into display text, giving "[ null ]" for null instead of throwing.
	 */
	public static class JcDefaultResolver<T> implements JcLambda_TrU<T, String> {
		@Override public String run(final T pItem) {
			if (pItem == null) return "[ null ]";
			return pItem.toString();
		}
	}

	public static interface JcGenericLambdaTest<T> {
		public boolean run(T pItem);
	}

	public static <T> void forEach(final Iterable<T> pIterable, final ForEachIf<T> pLambdaCode) {
		if (pIterable == null) return;
		for (final T t : pIterable) {
			pLambdaCode.run(t);
		}
	}

	/**
	 * The item for which the callback returns false is still processed; later items are never
	 * visited.
	 */
	public static <T> void forEachAbortable(final Iterable<T> pIterable, final ForEachAbortableIf<T> pLambdaCode) {
		if (pIterable == null) return;
		for (final T t : pIterable) {
			final boolean ok = pLambdaCode.run(t);
			if (!ok) break;
		}
	}

	/**
	 * Same shape as JcGenericLambdaTest: returning true continues the loop, false ends it.
	 */
	public static interface ForEachAbortableIf<T> extends JcGenericLambdaTest<T> {}

	public static interface ForEachIf<T> {
		public void run(T pItem);
	}

	/**
	 * The index counts visited items from zero, so for an Iterable of "a", "b" it calls the
	 * callback with ("a", 0) then ("b", 1).
	 */
	public static <T> void forEachCounting(final Iterable<T> pIterable, final ForEachCountingIf<T> pLambdaCode) {
		if (pIterable == null) return;
		int index = 0;
		for (final T t : pIterable) {
			pLambdaCode.run(t, index++);
		}
	}

	/**
	 * For "a", "b", "c" with a callback that returns false on "b", the calls are ("a", 0) and
	 * ("b", 1); "c" is skipped.
	 */
	public static <T> void forEachCountingAbortable(final Iterable<T> pIterable, final ForEachCountingAbortableIf<T> pLambdaCode) {
		if (pIterable == null) return;
		int index = 0;
		for (final T t : pIterable) {
			final boolean ok = pLambdaCode.run(t, index++);
			if (!ok) break;
		}
	}

	public static interface ForEachCountingAbortableIf<T> {
		public boolean run(T pItem, int pIndex);
	}

	public static interface ForEachCountingIf<T> {
		public void run(T pItem, int pIndex);
	}
}
