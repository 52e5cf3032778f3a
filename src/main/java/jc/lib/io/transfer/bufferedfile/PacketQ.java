package jc.lib.io.transfer.bufferedfile;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The bounded queue of {@link Packet}s between {@link Reader} and {@link Writer}.
 */
class PacketQ extends LinkedBlockingQueue<Packet> {

	private static final long serialVersionUID = 1L;

	PacketQ(final int pCapacity) {
		super(pCapacity);
	}

}
