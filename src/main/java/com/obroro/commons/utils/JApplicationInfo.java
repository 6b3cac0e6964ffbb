/*
 * Singleton that gathers application metadata on first use. It loads an appinfo.properties file
 * into the JVM system properties, then reads build, title, version, id and environment from those
 * properties. The version also yields a number and a beta flag, and the title names a per-user
 * directory under the home folder. setAlternativeContextPath adds a file-system location and
 * reloads everything.
 */
package com.obroro.commons.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public enum JApplicationInfo {

	INSTANCE;

	/**
	 * Field initializers run before this body, so start() overwrites their defaults rather than
	 * being overwritten by them.
	 */
	private JApplicationInfo(){
		start();
	}

	private String applicationBuild = null;
	private String applicationTitle = null;
	private String applicationVersion = null;
	private EEnvironment environment = EEnvironment.PRODUCTION;
	private String applicationId = null;
	private String alternativeContextPath = null;

	private void start(){

		setProperties();

		applicationBuild = System.getProperty("Implementation-Build");
		applicationTitle = System.getProperty("Implementation-Title");
		applicationVersion = System.getProperty("Implementation-Version");
		applicationId = System.getProperty("Implementation-Id");
		
		String env = System.getProperty("env");
		
		if( env != null ){
			// The value must match a constant name exactly; otherwise valueOf throws, and during
			// enum construction that fails initialization of the class.
			environment = EEnvironment.valueOf(env);
		}
		
	}
	
	private void setProperties(){

		// Sources are tried in order and the first one found wins: a classpath resource, a
		// loader-relative resource, then a file under alternativeContextPath. Any exception is
		// swallowed, leaving system properties as they were.
		try{

			Properties p = new Properties();

			InputStream is = getClass().getResourceAsStream("/META-INF/appinfo.properties");

			if( is != null ){

				p.load( is );
				is.close();
				setSystemProperties(p);
				return;
			}

			is = getClass().getClassLoader().getResourceAsStream("../appinfo.properties");

			if( is != null ){

				p.load( is );
				is.close();
				setSystemProperties(p);
				return;
			}

			is = new FileInputStream(alternativeContextPath+"/appinfo.properties");

            p.load( is );
			is.close();
			setSystemProperties(p);

		}catch(Exception e){
			// Propriedades vazias
		}

	}
	
	private void setSystemProperties(Properties p){
		for( String prop : p.stringPropertyNames() ){
			// File values overwrite system properties of the same name, including ones given on
			// the command line.
			System.setProperty( prop, p.getProperty(prop) );
		}
	}
	
	public void setAlternativeContextPath(String contextPath){
		alternativeContextPath = contextPath;
		start();
	}
	
	public final String getApplicationTitle(){
		
		return applicationTitle;
		
	}

	public String getApplicationVersion(){
		
		return applicationVersion;
		
	}

	public int getApplicationVersionInt(){
		// Dots are removed and the rest is parsed: "1.2.3" gives 123, while null or non-numeric
		// text such as "1.2-SNAPSHOT" gives 0.
		String digits = applicationVersion != null ? applicationVersion.replaceAll("\\.", "") : "";

		int version = 0;

		try{
			version = Integer.parseInt( digits );
		}catch( Exception e ){
			// Não fazer nada.
		}

		return version;

	}

	public String getApplicationId(){

		return applicationId;

	}

	public String getApplicationBuild(){

		return applicationBuild;

	}

	/**
	 * Retorna true se a versão for beta.
	 * 
	 * @return true se a versão for beta; false caso contrário.
	 */
	public boolean isBetaVersion(){

		int version = getApplicationVersionInt();

		// Odd numbers mean beta: 123 is beta, while 124 and 0 are not.
		return ( version % 2) != 0;
	}

	public String getApplicationHome(){

		String userhome = System.getProperty("user.home");

		return userhome + File.separator + ".obroro" + File.separator + applicationTitle;

	}

	public String getObroroHome(){

		String userhome = System.getProperty("user.home");

		return userhome + File.separator + ".obroro";

	}	
	
	public boolean makeApplicationHome(){

		File apphome = new File( getApplicationHome() );

		return apphome.mkdirs();

	}

	public static enum EEnvironment {
		DEVELOPMENT, PRODUCTION
	}

	public EEnvironment getEnvironment(){
		return environment;
	}
}
