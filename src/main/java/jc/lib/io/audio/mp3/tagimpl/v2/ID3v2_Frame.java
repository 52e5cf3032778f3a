/*
 * Declares accessors for a frame's type, text value, and sizes with and without header.
 */
package jc.lib.io.audio.mp3.tagimpl.v2;

public interface ID3v2_Frame {
    ID3v2_FrameType getFrameType();

    String getValue();

    int getSize();
    int getSizeInclHeader();
}
