/*
 * Euro amount stored as whole cents, parsed from text and printed with a comma before two cent
 * digits. Parsing accepts an optional sign, then digits alone, or digits with a comma or dot
 * followed by two digits or "--".
 */
package jc.lib.gui.controls.valuable.impl.money;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Euro extends MoneyValue {

	/**Creates a Euro instance with the specified value*/
	public Euro (long pCents) {
		super(pCents);
	}

	/**Creates a Euro instance with the specified value*/
	public Euro (String pMoney) {
		super(pMoney);
	}

	@Override
	public String toString() {
		// Works on the decimal digits of the cent count. For example, 5 becomes "0,05" and -325
		// becomes "-3,25". The sign is split off first so the zero padding goes after it.
		String ret = mCents + "";
		String sign = "";
		if (ret.startsWith("-")) {
			sign = "-";
			ret = ret.substring(1);
		}
		int l = ret.length();
		switch (l) {
			case 0: return "0,00";
			case 1: return sign + "0,0" + ret;
			case 2: return sign + "0," + ret;
			default:
			break;
		}
		return sign + ret.substring(0,l-2) + "," + ret.substring(l-2,l);
	}

	@Override
	long parseMoneyValue(String pMoney) {
		if (pMoney == null || pMoney.length() == 0) return 0;
		final Pattern pattern = Pattern.compile("(|\\+|\\-)(\\d*|\\d+(\\,|\\.)(\\d\\d|\\-\\-))");
		final Matcher matcher = pattern.matcher(pMoney);
		boolean bMatches = matcher.matches();
		if (!bMatches) throw new NumberFormatException("String <" + pMoney + "> does not match the pattern <" + pattern + ">");
		long cents = 0;
		// Both separators become a dot and "--" becomes "00", so dropping the dot leaves the
		// cents: "3,25" gives 325 and "12,--" gives 1200. Text without a separator counts as whole
		// euros, so "7" gives 700.
		String money = pMoney.replace(',', '.');
		money = money.replace(".--",".00");
		if(money.contains(".")) {
			money = money.replace(".", "");
			cents = Long.parseLong(money);
		} else {
			cents = Long.parseLong(money)*100;
		}
		return cents;
	}

	public static void main(String[] args) {
		final String pMoney = "-3.25";
		final Pattern pattern = Pattern.compile("(|\\+|\\-)(\\d*|\\d+(\\,|\\.)(\\d\\d|\\-\\-))");
		final Matcher matcher = pattern.matcher(pMoney);
		boolean bMatches = matcher.matches();
		if (!bMatches) throw new NumberFormatException("String <" + pMoney + "> does not match the pattern <" + pattern + ">");
		System.out.println("Success!");
	}
}
