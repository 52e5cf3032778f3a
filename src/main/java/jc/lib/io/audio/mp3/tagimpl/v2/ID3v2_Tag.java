package jc.lib.io.audio.mp3.tagimpl.v2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jc.lib.exception.notimplemented.JcNotImplementedCaseException;
import jc.lib.io.audio.mp3.TagIf;
import jc.lib.io.audio.mp3.tagimpl.ID3Lib;
import jc.lib.io.audio.mp3.tagimpl.v2.v0.ID3v2_0_Frame;
import jc.lib.io.audio.mp3.tagimpl.v2.v3.ID3v2_3_Frame;
import jc.lib.io.files.JcRandomAccessFile;
import jc.lib.math.conversion.JcConverter;

public class ID3v2_Tag implements TagIf {
    public static ID3v2_Tag readTag(final JcRandomAccessFile pRaf, final File pFile) throws IOException {
        // The tag is looked for only at the start of the file. Without the "ID3" marker this
        // returns null, not an exception.
        pRaf.seek(0);
        if (!TagIf.isValid(pRaf, 'I', 'D', '3')) {
            return null;
        }

        // Byte 3-4: Version
        final short versionMajor = pRaf.readByte();
        final byte versionMinor = pRaf.readByte();

        // Byte 5: Flags
        final int flagsByte = pRaf.readByte();
        final boolean flagUnsync = JcConverter.Byte.testBit(flagsByte, 7);           // Bit 7: Unsynchronization
        final boolean flagExtHeader = JcConverter.Byte.testBit(flagsByte, 6);        // Bit 6: hasExtHeader
        final boolean flagExperimentalIndicator = JcConverter.Byte.testBit(flagsByte, 5);// Bit 5: Experimental indicator
        final boolean flagFooterPresent = JcConverter.Byte.testBit(flagsByte, 4);    // Bit 4: Footer present

        // Byte 6-9: Size
        final int tagSize = ID3Lib.readSyncSafeInt(pRaf);

        // The extended header is read only to move past it to the first frame. Its size value is
        // not used.
        if (flagExtHeader) {
            ID3Lib.readSyncSafeInt(pRaf); //int headerSize
            final byte numberOfFlagBytes = pRaf.readByte();
            for (int i = 0; i < numberOfFlagBytes; ++i) {
                pRaf.readByte();
            }
        }

        // pos counts only frame bytes, including each frame's own header. The 10-byte tag header
        // and any extended header are not counted, which matches how tagSize is measured.
        int pos = 0;
        final ArrayList<ID3v2_Frame> frames = new ArrayList<>();
        while (pos < tagSize) {
            final ID3v2_Frame f;
            // Versions 0–2 share one frame reader and 3–4 share another, which is told whether the
            // tag is v4. Any other major version throws, so callers get an exception rather than
            // null.
            switch (versionMajor) {
                case 0:
                case 1:
                case 2:
                    f = ID3v2_0_Frame.readFrame(pRaf, pFile);
                    break;
                case 3:
                case 4:
                    f = ID3v2_3_Frame.readFrame(pRaf, pFile, versionMajor == 4);
                    break;
                default:
                    throw new JcNotImplementedCaseException(new StringBuilder().append(versionMajor).toString());
            }
            if (f == null) break; // no further frame
            pos += f.getSizeInclHeader();
            frames.add(f);
        }

        return new ID3v2_Tag(
                versionMajor, versionMinor
                , flagUnsync, flagExtHeader, flagExperimentalIndicator
                , tagSize
                , frames
        );
    }

    private final ArrayList<ID3v2_Frame> mFrames = new ArrayList<>();
    private final short mVersionMajor;
    private final byte mVersionMinor;
    private final boolean mFlagUnsync;                  // Bit 7: Unsynchronization
    private final boolean mFlagExtHeader;               // Bit 6: hasExtHeader
    private final boolean mFlagExperimentalIndicator;   // Bit 5: Experimental indicator
    private final int mTagSize;

    private ID3v2_Tag(final short pVersionMajor, final byte pVersionMinor, final boolean pFlagUnsync, final boolean pFlagExtHeader, final boolean pFlagExperimentalIndicator, final int pTagSize, final ArrayList<ID3v2_Frame> pFrames) {
        mVersionMajor = pVersionMajor;
        mVersionMinor = pVersionMinor;
        mFlagUnsync = pFlagUnsync;
        mFlagExtHeader = pFlagExtHeader;
        mFlagExperimentalIndicator = pFlagExperimentalIndicator;
        mTagSize = pTagSize;
        // The frames are copied into this tag's own list, so later changes to the caller's list do
        // not show up here.
        for (final ID3v2_Frame f : pFrames) {
            mFrames.add(f);
        }
    }

    @Override
    public String getTitle() {
        // The first frame type found wins, so list order sets priority. Each pair names the
        // four-letter ID first, then the three-letter ID used by versions 0–2.
        return getValidValue(
                ID3v2_FrameType.TIT2, ID3v2_FrameType.TT2
                , ID3v2_FrameType.TIT1, ID3v2_FrameType.TT1
                , ID3v2_FrameType.TIT3, ID3v2_FrameType.TT3
        );
    }
    @Override
    public String getArtist() {
        return getValidValue(
                ID3v2_FrameType.TPE1, ID3v2_FrameType.TP1
                , ID3v2_FrameType.TPE2, ID3v2_FrameType.TP2
                , ID3v2_FrameType.TPE3, ID3v2_FrameType.TP3
                , ID3v2_FrameType.TPE4, ID3v2_FrameType.TP4
        );
    }
    @Override
    public String getAlbum() {
        return getValidValue(
                ID3v2_FrameType.TALB, ID3v2_FrameType.TAL
        );
    }
    @Override
    public int getTrackNumber() {
        try {
            final String v = getValidValue(
                    ID3v2_FrameType.TRCK, ID3v2_FrameType.TRK
            );
            // A value like "3/12" gives 3. A missing frame or non-numeric text gives -1.
            return Integer.parseInt(v.split("/")[0].trim());
        } catch (final Exception e) {
            return -1;
        }
    }
    @Override
    public int getVersionMajor() {
        return mVersionMajor;
    }
    @Override
    public int getVersionMinor() {
        return mVersionMinor;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TAG@ID3v" + mVersionMajor + "_" + mVersionMinor+"[")
            .append("Title=" +    getTitle()+";")
            .append("Artist=" +   getArtist()+";")
            .append("Album=" +    getAlbum()+";")
            .append("Track#=" +   getTrackNumber()+"]")
        ;
        for (final ID3v2_Frame f : mFrames) {
            sb.append("\t\t\t"+f+"\n");
        }
        return sb.toString();
    }

    /**
     * Returns null when none of the types is present. For each type, the earliest matching frame
     * in file order is used.
     */
    private String getValidValue(final ID3v2_FrameType... pTypes) {
        for (final ID3v2_FrameType type : pTypes) {
            final ID3v2_Frame value = getFrameByType(mFrames, type);
            if (value != null) {
                return value.getValue();
            }
        }
        return null;
    }

    private static ID3v2_Frame getFrameByType(final ArrayList<ID3v2_Frame> pFrames, final ID3v2_FrameType pType) {
        for (final ID3v2_Frame f : pFrames) {
            if (f.getFrameType() == pType) return f;
        }
        return null;
    }

}
