/*
 * Checks that JcMultiMap keeps every value put under a key, duplicates included, and that it
 * accepts a null key. putUnique skips a value already held. Removing one value differs from
 * removing a key, and with true the map sorts its keys.
 */
package jc.lib.collection.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class JcMultiMapTest {

	@Test
	void keepsAllValuesPerKeyIncludingNullKey() {
		final JcMultiMap<String, String> map = new JcMultiMap<>();
		map.put("Miller", "Anna");
		map.put("Miller", "Ben");
		map.put("Miller", "Anna");
		map.put(null, "Karl");
		map.putUnique("Carter", "Emil");
		map.putUnique("Carter", "Emil");

		// size counts keys (Miller, null, Carter = 3); getItemCount counts values (3 + 1 + 1 = 5).
		assertEquals(3, map.size());
		assertEquals(5, map.getItemCount());
		assertEquals(3, map.getValues("Miller").getItemCount());
		// Miller holds Anna twice, so its unique values are Anna and Ben.
		assertEquals(2, map.getUniqueValues("Miller").size());
		// The second putUnique found Emil already under Carter and added nothing.
		assertEquals(1, map.getValues("Carter").getItemCount());
		assertEquals("Karl", map.getFirstValue(null));
		assertNull(map.getFirstValue("nobody"));
		assertTrue(map.containsValue("Ben"));

		// Only one of the two Anna entries is removed, so Miller goes from 3 values to 2.
		map.removeItem("Miller", "Anna");
		assertEquals(2, map.getValues("Miller").getItemCount());
		map.removeKey("Miller");
		assertFalse(map.containsKey("Miller"));
	}

	@Test
	void treeBackingMapSortsKeys() {
		// true selects a sorted backing map, so keys come out as a, b, c whatever the order they
		// were put in.
		final JcMultiMap<String, Integer> map = new JcMultiMap<>(true);
		map.put("b", Integer.valueOf(2));
		map.put("a", Integer.valueOf(1));
		map.put("c", Integer.valueOf(3));
		assertEquals("a: [1]\nb: [2]\nc: [3]", map.toString());
	}
}
