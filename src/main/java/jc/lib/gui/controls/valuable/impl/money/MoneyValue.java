package jc.lib.gui.controls.valuable.impl.money;

/**Stores MoneyValues for the following currencies: EUR, USD*/
public abstract class MoneyValue  {

	/**Amount of money stored in cents*/
	protected long mCents;

	/**Create an instance of a MoneyValue with the value of pCents*/
	public MoneyValue(long pCents) {
		mCents = pCents;
	}

	/**Create an instance of a MoneyValue from a String representation of the amount of money*/
	public MoneyValue(String pMoney) {
		mCents = parseMoneyValue(pMoney);
	}

	/**Returns the currency value in cents*/
	public long getCents() {
		return mCents;
	}

	/**Adds a MoneyValue to this MoneyValue*/
	public void add(MoneyValue pOther) {
		mCents += pOther.mCents;
	}

	/**Subtracts a MoneyValue from this MoneyValue*/
	public void subst(MoneyValue pOther) {
		mCents -= pOther.mCents;
	}

	/**Parses a MoneyValue from a string.*/
	abstract long parseMoneyValue(String pMoney);

	/**Creates a human readable string of the MoneyValue without currency symbol*/
	@Override
	public abstract String toString();
}
