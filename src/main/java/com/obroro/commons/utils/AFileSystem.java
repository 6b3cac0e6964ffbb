/*
 * Copies, moves and deletes files by running cp, mv and rm as child processes and reporting
 * whether each exited with status 0. The abstract class holds only a factory and the process
 * helpers. LinuxFileSystem, the one implementation newFileSystem returns, builds each command as
 * an argument list, so paths are passed without a shell. Each call blocks until the command ends.
 */
package com.obroro.commons.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * FileSystem facilitates operations like:
 * <ul>
 * <li> move(src,target); </li>
 * <li> copy(src,target); </li>
 * <li> delete(file); </li>
 * </ul>
 * 
 * @see File
 */
public abstract class AFileSystem {

	/**
	 * Private, so only nested classes such as LinuxFileSystem can extend it.
	 */
	private AFileSystem(){}

	public static AFileSystem newFileSystem(){
		return new LinuxFileSystem();
	}

	public abstract boolean copy( File src, File dest ) throws IOException, InterruptedException;
	public abstract boolean copy( String src, String dest ) throws IOException, InterruptedException;

	public abstract boolean delete( File file  ) throws IOException, InterruptedException;
	public abstract boolean delete( String file  ) throws IOException, InterruptedException;

	public abstract boolean move( File src, File dest ) throws IOException, InterruptedException;
	public abstract boolean move( String src, String dest ) throws IOException, InterruptedException;

	/**
	 * Runtime.exec splits this single string on whitespace, so an argument containing spaces
	 * cannot be passed through it.
	 */
	protected boolean run( String cmd ) throws IOException, InterruptedException{
		
		Process proc = Runtime
				.getRuntime()
				.exec( cmd );
		
		return proc.waitFor() == 0;
		
	}

	/**
	 * Each list element reaches the command as one argument; true means exit status 0, and a
	 * failing command returns false rather than throwing.
	 */
	private static boolean execute( List<String> args ) throws IOException, InterruptedException{
		
		Process proc = Runtime
				.getRuntime()
				.exec( args.toArray( new String[0] ) );
		
		return proc.waitFor() == 0;
		
	}
	
	static class LinuxFileSystem extends AFileSystem {
	
		LinuxFileSystem(){}
		
		@Override
		public boolean copy( File src, File dest ) throws IOException, InterruptedException{
			
			List<String> args = new ArrayList<>();
			
			args.add( "cp" );
			
			// -R is added only for directories; a missing source is not a directory, so cp runs
			// without it and reports failure.
			if( src.isDirectory() ){
				args.add( "-R" );
			}
			
			// The -- marker ends options, so a path starting with a dash is taken as a path.
			args.add( "--" );
			args.add( src.getPath() );
			args.add( dest.getPath() );

			return execute( args );

		}
		
		@Override
		public boolean copy( String src, String dest ) throws IOException, InterruptedException{
			return copy( new File(src), new File(dest) );
		}

		@Override
		public boolean delete( File file  ) throws IOException, InterruptedException{
			
			List<String> args = new ArrayList<>();
			
			args.add( "rm" );
			
			if( file.isDirectory() ){
				args.add( "-Rf" );
			}
			
			args.add( "--" );
			args.add( file.getPath() );
			
			return execute( args );
	
		}

		@Override
		public boolean delete( String file  ) throws IOException, InterruptedException{
			return delete( new File( file ) );
		}

		@Override
		public boolean move( File src, File dest ) throws IOException, InterruptedException{
			return move( src.getAbsolutePath(), dest.getAbsolutePath() );
		}
		
		@Override
		public boolean move( String src, String dest ) throws IOException, InterruptedException{
			
			List<String> args = new ArrayList<>();
			
			args.add( "mv" );
			args.add( "--" );
			args.add( src );
			args.add( dest );
			
			return execute( args );
	
		}

	}	

}
