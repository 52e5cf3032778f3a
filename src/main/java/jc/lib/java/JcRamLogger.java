/*
 * Writes a JVM memory and thread report to a log file at a fixed interval from its own background
 * thread. The constructor opens '<name>-jvm-ram.log' and starts that thread at once, so one
 * constructor call is all it takes. run appends the time, free, total and max memory in megabytes
 * and the active thread count, then sleeps. main shows this beside a short-lived printing thread.
 */
package jc.lib.java;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class JcRamLogger implements Runnable{
	
	public static void main(String[] args) {

		try {
			Thread depp = new Thread(new Depp());
			depp.setName("Depp");
			depp.start();
			new JcRamLogger("Peter", 1000);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	static class Depp implements Runnable{

		@Override
		public void run() {
			for(int cnt = 0; cnt < 10; cnt++){
				System.out.println("Hurahagl!");
				try {Thread.sleep(400);} catch (InterruptedException e) {}
			}
			System.out.println("End!");
		}
		
	}
	
	private final static String APPENDIX = "-jvm-ram";
	
	private final String _name;
	private final int _interval;
	private final FileOutputStream _fos;
	private boolean _mayRun = true;
	
	public JcRamLogger(String pName, int pIntervalMS) throws FileNotFoundException {
		_name = pName;
		_interval = pIntervalMS;
		// Opening without append replaces any earlier log of the same name.
		_fos = new FileOutputStream(_name + APPENDIX + ".log");
		Thread t = new Thread(this);
		t.setName(_name + APPENDIX);
		t.start();
		
	}
	
	@Override
	protected void finalize(){
		try {
			_fos.close();
			System.out.println("Closed!");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void print(String pMSG) throws IOException{
		_fos.write((pMSG + "\n").getBytes());
	}
	
	@Override
	public void run() {
		final Runtime rt = Runtime.getRuntime();
		while(_mayRun){
			try {
				print("\n" + new Date());
				// Dividing twice by 1024 gives whole megabytes, e.g. 5,242,880 bytes prints 5.
				print("Free: " + (rt.freeMemory()/1024/1024) + "\t Total: " + (rt.totalMemory()/1024/1024) + "\t Max: " + (rt.maxMemory()/1024/1024));
				print("Threads: " + Thread.activeCount());
				Thread.sleep(_interval);
				// stop once the main thread has ended and the JVM is shutting down
				if (Thread.activeCount() <= 2){
					Thread[] a = new Thread[Thread.activeCount()];
					Thread.enumerate(a);
					for(Thread t : a){
						if (t.getName().equals("DestroyJavaVM"))
							_mayRun = false;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// A failed write ends the loop, while an interrupted sleep only moves on to the
				// next cycle.
				break;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		System.out.println(_name + APPENDIX + " exiting...");
	}

}
