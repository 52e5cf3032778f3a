/*
 * Plays an audio resource once, in the background. The constructor opens a Clip on the URL's audio
 * stream and starts it. A line listener closes the clip and the stream when playback stops. play
 * wraps playEx and swallows its exceptions.
 */
package jc.lib.io.sound;

import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import jc.lib.io.stream.JcUStream;

public class JcSound {
	private final URL mResourceURL;
	private final AudioInputStream mAudioIn;
	private final Clip mClip;

	public static void playEx(URL pResourceURL) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		new JcSound(pResourceURL);
	}

	/** Plays the sound, silently ignoring any errors. */
	public static void play(URL pResourceURL) {
		try {
			playEx(pResourceURL);
		} catch (final Exception e) {}
	}

	public JcSound(URL pResourceURL) throws UnsupportedAudioFileException, IOException, LineUnavailableException {
		mResourceURL = pResourceURL;
		mAudioIn = AudioSystem.getAudioInputStream(mResourceURL);
		mClip = AudioSystem.getClip();
		// The listener is added before open and start, so the STOP event is caught.
		mClip.addLineListener(e -> event(e));
		mClip.open(mAudioIn);
		mClip.start();
	}

	private void event(LineEvent pEvent) {
		if (pEvent.getType() == LineEvent.Type.STOP) {
			// Frees the clip and the stream once playback stops.
			JcUStream.close(mClip, mAudioIn);
		}
	}

}
