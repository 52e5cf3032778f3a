package jc.lib.gui.layout;

import jc.lib.container.collection.array.JcArrayList;

public class JcBoxLayout {

	public static JcArrayList<JcLayoutItem> doTheLayoutCalc(final JcArrayList<JcLayoutItem> pItems, final int pPrimSize, final int pSecSize) {
		/// CHECK PRIMARY AXIS

		// subtract the minimum sizes of all items from the available size
		int primLeft = pPrimSize;
		for (final JcLayoutItem i : pItems) {
			primLeft -= i.getMinPrim();
		}

		// if "size left" is positive, distribute over the components
		if (primLeft > 0) {
			// add up all [PrefPrim - minPrim]
			int totalOverPref = 0;
			for (final JcLayoutItem i : pItems) {
				totalOverPref += i.getOverPrefPrim();
			}

			// each item gets a share of the remaining size proportional to its overPref part
			if (totalOverPref > 0) {
				for (final JcLayoutItem i : pItems) {
					final float part = (float) i.getOverPrefPrim() / totalOverPref;
					final int plus = (int) (primLeft * part);
					i.setPrim(i.getPrim() + plus);
				}
			}
		}

		/// CHECK SECONDARY AXIS
		final int maxSec = pSecSize;
		for (final JcLayoutItem i : pItems) {

			int secSize = i.getMinSec();
			
			if (i.getPrefSec() < maxSec) {
				// set secPos = align * [maxSize - secSize]
				secSize = i.getPrefSec();
				final int secLeft = pSecSize - secSize;
				final float secAlign = i.getSecAlign();
				final int secPos = (int) (secLeft * secAlign);

				i.setSecPos(secPos);
				i.setSec(secSize);
			} else {
				secSize = Math.min(maxSec, i.getPrefSec());
				i.setSecPos(0);
				i.setSec(secSize);
			}				
		}
		
		return pItems;
		
	}

}
