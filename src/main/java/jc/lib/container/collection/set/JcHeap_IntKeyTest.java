/*
 * Checks that JcHeap_IntKey returns values in ascending key order. Three rounds each add five
 * random keys below 100, stored with their decimal string as the value, then drain the heap and
 * flag any value smaller than the previous one.
 */
package jc.lib.container.collection.set;

public class JcHeap_IntKeyTest {



	public static void main(String[] args) {

		JcHeap_IntKey<String> heap = new JcHeap_IntKey<>();

		{
			// Not reset between rounds, so one bad round also prints the message at the end of
			// each later round.
			boolean error = false;
			for (int d=0; d<3; d++) {
				for (int c=0; c<5; c++) {
					final int key = (int) (Math.random()*100);
					heap.addItem(key, ""+key);
				}
				// Starts below every possible key, so the first value of a round never counts as
				// out of order.
				int last = -30;
				while (true) {
					if (heap.isEmpty()) {
						if (error)
							System.err.println("FEHLER!");
						break;
					}

					final String val = heap.popValue();
					final int value = Integer.parseInt(val);
					if (value < last)
						error = true;
					last = value;
				}
			}
			if (error)
				System.err.println("FEHLER!");
		}
	}
}
