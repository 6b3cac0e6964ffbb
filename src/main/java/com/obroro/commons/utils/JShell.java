package com.obroro.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class JShell {
	private JShell() {
		throw new AssertionError();
	}
	
	public static boolean sh(String cmd) {
		int exit;
		try {
			// Runs without a shell: the command is split on whitespace, so quotes and pipes are
			// not interpreted.
			final Process proc = Runtime.getRuntime().exec(cmd);
			drain(proc.getInputStream());
			drain(proc.getErrorStream());
			exit = proc.waitFor();
		} catch (Exception e) {
			exit = -1;
		}
		
		return exit == 0;
	}
	
	public static String exec(String cmd) {
		final StringBuilder sb = new StringBuilder();
		int exit;
		try {
			final Process proc = Runtime.getRuntime().exec(cmd);
			drain(proc.getErrorStream());
			final Scanner s = new Scanner(proc.getInputStream());
			
			while (s.hasNext()) sb.append(s.nextLine()).append('\n');
			s.close();
			
			exit = proc.waitFor();
		} catch (Exception e) {
			exit = -1;
		}
		
		if (exit != 0)
			throw new IllegalArgumentException("exit " + exit + " for '" + cmd + "'");
		
		return sb.toString();
	}
	
	/**
	 * Reads a stream of the child to its end on another thread, so that the child never blocks on
	 * a full pipe.
	 */
	private static void drain(final InputStream in) {
		final Thread t = new Thread(() -> {
			try {
				while (in.read() != -1);
			} catch (IOException e) {
				// The child is gone.
			}
		});
		t.setDaemon(true);
		t.start();
	}
}
