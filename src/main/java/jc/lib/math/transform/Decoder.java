package jc.lib.math.transform;

public interface Decoder {
	/***
	 * Read & decompress audio data
	 * @param s output buffer 
	 * @return number of samples copied to s
	 */
	public abstract int readSamples(float[] s);
}
