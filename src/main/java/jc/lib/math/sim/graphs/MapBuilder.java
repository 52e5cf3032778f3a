/*
 * Builds demonstration graphs as Map instances for the spanning-tree runs. One factory places 32
 * named vertices at pixel-like coordinates and leaves edge creation to the Map; the other places
 * seven lettered vertices on a small grid and adds eleven weighted edges by hand. Each call
 * returns a new Map.
 */
package jc.lib.math.sim.graphs;

import jc.lib.math.sim.graphs.data.Edge;
import jc.lib.math.sim.graphs.data.Map;
import jc.lib.math.sim.graphs.data.Vertex;

public class MapBuilder {

	public static Map createFallout4Map() {
		final Map m = new Map();

		m.addVertex(new Vertex("Sanctuary", 333, 237));
		m.addVertex(new Vertex("Red Rocket Truck Stop", 447, 345));
		m.addVertex(new Vertex("Abernathy Farm", 375, 497));
		m.addVertex(new Vertex("Sunshine Tidings Co-op", 269, 789));
		m.addVertex(new Vertex("Nuka-World", 55, 987));
		m.addVertex(new Vertex("Starlight Drive-In", 775, 561));
		m.addVertex(new Vertex("Graygarden", 670, 1025));
		m.addVertex(new Vertex("Oberland Station", 711, 1287));
		m.addVertex(new Vertex("Hangman's Alley", 975, 1445));
		m.addVertex(new Vertex("Egret Tours Marina", 875, 1943));
		m.addVertex(new Vertex("Sommerville Place", 797, 2239));
		m.addVertex(new Vertex("Murkwater Construction Site", 1271, 2305));
		m.addVertex(new Vertex("Jamaica Plain", 1357, 1933));
		m.addVertex(new Vertex("Warwick Homestead", 1839, 2057));
		m.addVertex(new Vertex("Spectacle Island", 2041, 1885));
		m.addVertex(new Vertex("The Castle", 1745, 1749));
		m.addVertex(new Vertex("Boston Airport", 1815, 1281));
		m.addVertex(new Vertex("Nordhagen Beach", 2001, 1191));
		m.addVertex(new Vertex("The Mechanist's Lair", 1661, 1051));
		m.addVertex(new Vertex("Bunker Hill", 1411, 1073));
		m.addVertex(new Vertex("County Crossing", 1623, 875));
		m.addVertex(new Vertex("Finch Farm", 1797, 703));
		m.addVertex(new Vertex("Croup Manor", 2211, 817));
		m.addVertex(new Vertex("Kingsport Lighthouse", 2213, 569));
		m.addVertex(new Vertex("Far Harbor", 2299, 223));
		m.addVertex(new Vertex("Coastal Cottage", 2005, 241));
		m.addVertex(new Vertex("The Slog", 1805, 447));
		m.addVertex(new Vertex("Greentop Nursery", 1535, 501));
		m.addVertex(new Vertex("Taffington Boathouse", 1307, 651));
		m.addVertex(new Vertex("Covenant", 1115, 701));
		m.addVertex(new Vertex("Outpost Zimonja", 1121, 133));
		m.addVertex(new Vertex("Tenpines Bluff", 939, 205));

		// Runs only after all 32 vertices are added, so it sees every position; the coordinates
		// reach 2299 in x and 2305 in y, which OutWindow scales down to fit the screen.
		m.createEdgesByLocations();

		return m;
	}

	/**
	 * Edge weights here are set explicitly and do not follow the coordinates: A at (1,1) and B at
	 * (2,2) are about 1.41 grid units apart, yet their edge weighs 7.
	 */
	public static Map createWikiDemo() {
		final Map m = new Map();

		final Vertex a = new Vertex("A", 1, 1);
		m.addVertex(a);
		final Vertex b = new Vertex("B", 2, 2);
		m.addVertex(b);
		final Vertex c = new Vertex("C", 3, 1);
		m.addVertex(c);
		final Vertex d = new Vertex("D", 1, 3);
		m.addVertex(d);
		final Vertex e = new Vertex("E", 3, 3);
		m.addVertex(e);
		final Vertex f = new Vertex("F", 2, 4);
		m.addVertex(f);
		final Vertex g = new Vertex("G", 3, 5);
		m.addVertex(g);

		//from Wiki: 
		m.addNeighbour(new Edge(a, b, 7));
		// The coordinates span only 1 to 5, so OutWindow's scale factor spreads this small graph
		// across the whole window.
		m.addNeighbour(new Edge(a, d, 5));
		m.addNeighbour(new Edge(b, c, 8));
		m.addNeighbour(new Edge(b, d, 9));
		m.addNeighbour(new Edge(b, e, 7));
		m.addNeighbour(new Edge(c, e, 5));
		m.addNeighbour(new Edge(d, e, 15));
		m.addNeighbour(new Edge(d, f, 6));
		m.addNeighbour(new Edge(e, f, 8));
		m.addNeighbour(new Edge(e, g, 9));
		m.addNeighbour(new Edge(f, g, 11));

		return m;
	}

}
