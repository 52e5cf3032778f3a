/*
 * Copies one file to another on a background thread and reports progress through a callback. When
 * both paths share a root, a single thread loops reading into a 100 MiB buffer and writing it out.
 * Otherwise a reader thread fills 20 MiB packets into a bounded queue, and the returned thread
 * writes them out until it takes a sentinel packet. A daemon thread prints the queue size each
 * second, and main runs a timed copy that prints a MB/s rate.
 */
package jc.lib.io.stream.fastcopy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.filechooser.FileSystemView;

import jc.lib.lang.thread.JcUThread;

public class JcUFastCopy {

    /**
     * The thread handed back to callers, so they can block on it with waitFor.
     */
    public static class CopyThread extends Thread {
        public CopyThread(Runnable pTarget) {
            super(pTarget);
        }
        /**
         * Returns false if the wait throws, for example on interrupt, and true once the thread is
         * no longer alive.
         */
        public boolean waitFor() {
            try {
                synchronized (this) {
                    // A terminating thread notifies waiters on itself
                    while (this.isAlive()) this.wait();
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    /**
     * Every call made here passes the current thread as both the reader and the writer argument.
     */
    public static interface ProgressLambda {
        /**
         * @param pException  an exception, either on the read or on the write side.
         */
        boolean progress(Thread pReader, Thread pWriter, long pBytesCopied, long pBytesTotal, Exception pException);
    }
    /**
     * @return The resulting thread. Use CopyThread.waitFor() to wait until done.
     */
    public static CopyThread copy(File pSource, File pSink, ProgressLambda pLambda) {
        final boolean sameDrive = isOnSameDrive(pSource, pSink);
        if (sameDrive) return copyOnSameDrive(pSource, pSink, pLambda);
        return copyOnDifferentDrives(pSource, pSink, pLambda);
    }
    private static CopyThread copyOnSameDrive(File pSource, File pSink, ProgressLambda pLambda) {
        CopyThread t = new CopyThread(() -> {
            copyOnSameDrive_(pSource, pSink, pLambda);
        });
        t.start();
        return t;
    }
    private static void copyOnSameDrive_(File pSource, File pSink, ProgressLambda pLambda) {
        final int SIZE          = 100 * 1024 * 1024;
        byte[]    buffer        = new byte[SIZE];
        long      bufferFilled  = 0;
        final long     total    = pSource.length();
        long      totalRead     = 0;
        // The sink is opened only after the source opens, so a missing source creates no sink; any
        // failure in open, read, write or close is reported once, with the byte count reached so
        // far.
        try (var  fis           = new FileInputStream(pSource); ) {
            try (var  fos       = new FileOutputStream(pSink); ) {
                // Stops at the length taken at start, or earlier at end of stream if the file
                // shrinks.
                while (totalRead < total) {
                    bufferFilled = fis.read(buffer);
                    if (bufferFilled == -1) break;
                    fos.write     (buffer, 0, (int)bufferFilled);
                    totalRead += bufferFilled;
                    // Called after each chunk, with no extra final call; if reads fill the buffer,
                    // a 250 MiB file gives calls at 100, 200 and 250 MiB.
                    pLambda.progress(Thread.currentThread(), Thread.currentThread(), totalRead, total, null);
                }
            }
        } catch (Exception e) {
            pLambda.progress(Thread.currentThread(), Thread.currentThread(), totalRead, total, e);
        }
    }
    private static CopyThread copyOnDifferentDrives(File pSource, File pSink, ProgressLambda pLambda) {
        // One chunk of the source, holding its buffer and the count of valid bytes in it.
        class Packet {
            final byte[] mBuffer;
            final int    mBytesUsed;
            public Packet(byte[] pBuffer, int pBytesUsed) {
                mBuffer    = pBuffer;
                mBytesUsed = pBytesUsed;
            }
        }
        // Sentinel that the writer detects by identity to end its loop.
        final Packet            NULL_PACKET    = new Packet(null, 0);
        final int               PACKET_SIZE    = 20 * 1024 * 1024;
        final int               TOTAL_SIZE     = 100 * 1024 * 1024;
        // 100 / 20 gives a queue capacity of 5, so at most 5 full packets wait, besides the one
        // being read and the one being written.
        final int               PACKETS_IN_QUEUE = TOTAL_SIZE / PACKET_SIZE;
        final long              total          = pSource.length();
        final LinkedBlockingQueue<Packet> packets = new LinkedBlockingQueue<Packet>(PACKETS_IN_QUEUE);

        Runnable reader = new Runnable() {
            @Override
            public void run() {
                long totalRead = 0;
                try (var fis = new FileInputStream(pSource);) {
                    while (true) {
                        // A fresh array is allocated for each packet, so the writer never sees a
                        // buffer that is still being refilled.
                        byte[]    buf  = new byte[PACKET_SIZE];
                        final int read = fis.read(buf); // Reads into the packet
                        if (read == -1) break; // Break when done

                        Packet p = new Packet(buf, read);
                        // put blocks while the queue is full, which holds the reader to the
                        // writer's pace.
                        packets.put(p); // Blocks until there is space available in the queue

                        totalRead += read;
                    }
                } catch (Exception e) {
                    // Read errors are reported from the reader thread, which then still queues the
                    // sentinel so the writer can finish.
                    pLambda.progress(Thread.currentThread(), Thread.currentThread(), totalRead, total, e);
                }
                try {
                    // If this put is interrupted, for example after the writer failed and
                    // interrupted the reader, the reader just stops.
                    packets.put(NULL_PACKET);
                } catch (InterruptedException e) {
                    // Abort
                }
            }
        };
        final Thread readerThread = new Thread(reader);
        Runnable writer = new Runnable() {
            @Override
            public void run() {
                long totalWritten = 0;
                try (var fos = new FileOutputStream(pSink);) {
                    while (true) {
                        // Blocks when there is currently no data in the queue
                        Packet packet = packets.take();

                        // Break when the reader signals to be done
                        if (packet == NULL_PACKET) break;

                        // Writes out the packet
                        fos.write(packet.mBuffer, 0, packet.mBytesUsed);

                        // Signal written data
                        totalWritten += packet.mBytesUsed;
                        // Reports progress after each packet is written.
                        pLambda.progress(Thread.currentThread(), Thread.currentThread(), totalWritten, total, null);
                    }
                } catch (Exception e) {
                    // Interrupting the reader ends a put that is blocked on a full queue, and
                    // clearing the queue frees both its space and its buffers; the callback then
                    // sees the exception followed by the final null call.
                    readerThread.interrupt();
                    packets.clear();
                    pLambda.progress(Thread.currentThread(), Thread.currentThread(), totalWritten, total, e);
                }

                // Signal that we're done.
                pLambda.progress(Thread.currentThread(), Thread.currentThread(), totalWritten, total, null);
            }
        };

        // The loop never exits; marking the thread as a daemon keeps it from holding the JVM open,
        // and each cross-drive copy starts one of these threads.
        Thread counter = new Thread(() -> {
            while (true) {
                System.out.println("Packets:\t" + packets.size());
                JcUThread.sleep(1000);
            }
        });
        counter.setDaemon(true);
        counter.start();

        readerThread.start();

        CopyThread t = new CopyThread(writer);
        t.start();
        return t;
    }


    /**
     * Returns null for a relative path, since such a path has no root.
     */
    public static Path getRoot(File pFile) {
        Path path = pFile.toPath();
        Path root = path.getRoot();
        return root;
    }
    /**
     * @return Returns true if both arguments reference the same drive.
     */
    public static boolean isOnSameDrive(File pSource, File pSink) {
        Path source = getRoot(pSource);
        Path sink   = getRoot(pSink);
        // Two null roots count as equal, so two relative paths take the same-drive route; on
        // systems where every absolute path has the root "/", all copies take that route.
        return Objects.equals(source, sink);
    }

    /**
     * Gives the Swing file system view's type description for the file.
     */
    public static String getRootType(File pFile) {
        FileSystemView fsv = FileSystemView.getFileSystemView();
        String driveType = fsv.getSystemTypeDescription(pFile);
        return driveType;
    }

    public static void main(String[] args) {
        final String[] sources = new String[7];
        sources[0] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s002.vmdk";
        sources[1] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s003.vmdk";
        sources[2] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s004.vmdk";
        sources[3] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s037.vmdk";
        sources[4] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s006.vmdk";
        sources[5] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s009.vmdk";
        sources[6] = "X:\\Data\\virtual\\systems\\Win10Pro_2_2018-02-20\\Win10Pro_2_2018-02-20-s017.vmdk";

        String sourceN = sources[(int)(Math.random() * sources.length)];
        sourceN = "D:\\dump.vmdk";
        System.out.println("START!");
        File source    = new File(sourceN);
        File sink      = new File("E:\\dump.vmdk");
        final long startMS   = System.currentTimeMillis();
        CopyThread thr = copy(source, sink, (JcUFastCopy.ProgressLambda) (tr, tw, d, t, e) -> {
            final long  nowMS = System.currentTimeMillis();
            // Elapsed time is clamped to at least 1000 ms, so diffMS / 1000 is never 0; after 2500
            // ms with 300 MiB copied, the result is 300 / 2 = 150, because integer division
            // truncates 2.5 to 2.
            final long diffMS = Math.max(1000, nowMS - startMS);
            final int   mbps  = (int) ((d / 1024 / 1024) / (diffMS / 1000));
            System.out.println("\t" + tr + "\t" + tw + "\t" + d + "\t" + t + "\t" + e + "\t" + mbps + " MB/s");
            return true;
        });
        System.out.println("Set up!");
        // Blocks main until the returned copying thread ends.
        thr.waitFor();
        System.out.println("END!");
    }
}
